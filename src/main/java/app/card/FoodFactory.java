/*
 * Builds MealItem values for meals, either from a loosely typed map with short keys or by copying
 * a Dish with a caller-chosen unit count, and provides two number helpers for portions. parseFood
 * reads every field through MapValues, so a missing or mistyped entry becomes an empty string or a
 * numeric default rather than an error. unitGrams and roundToStep are standalone pure functions
 * that share no state with the builders.
 */
package app.card;

import app.nutrition.Dish;
import app.nutrition.MealItem;
import app.nutrition.NutritionPer100;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class FoodFactory {
    /**
     * Reads keys "dish", "en", "hi", "unit", "unit_hi", "gpu", "units", "kcal", "p", "c" and "f".
     * An empty map still yields an item: one unit at gramsPerUnit 1.0 with all four nutrient
     * values 0.0. The dish id stays null unless its value is a String.
     */
    public static MealItem parseFood(Map map) {
        Object dishValue = map.get("dish");
        String dishId = null;
        if (dishValue instanceof String) {
            dishId = (String)dishValue;
        }
        String nameEn = MapValues.getString("en", map);
        String nameHi = MapValues.getString("hi", map);
        String unit = MapValues.getString("unit", map);
        String unitHi = MapValues.getString("unit_hi", map);
        double gramsPerUnit = MapValues.getDouble(map, "gpu", 1.0);
        double units = MapValues.getDouble(map, "units", 1.0);
        NutritionPer100 nutritionPer100 = new NutritionPer100(MapValues.getDouble(map, "kcal", 0.0), MapValues.getDouble(map, "p", 0.0), MapValues.getDouble(map, "c", 0.0), MapValues.getDouble(map, "f", 0.0));
        // Unlike scaleFood, this call passes the last two arguments itself, an empty list and 1.0.
        return new MealItem(dishId, nameEn, nameHi, unit, unitHi, gramsPerUnit, units, nutritionPer100, CollectionsKt.emptyList(), 1.0);
    }

    /**
     * Copies the dish's id, names, unit names, grams per unit and per-100 nutrition unchanged.
     * Only the unit count comes from the caller, so no arithmetic is done here.
     */
    public static MealItem scaleFood(Dish dish, double units) {
        String unit = dish.unit;
        String unitHi = dish.unitHi;
        NutritionPer100 nutritionPer100 = dish.per100;
        String id = dish.id;
        String nameEn = dish.nameEn;
        String nameHi = dish.nameHi;
        double gramsPerUnit = dish.gramsPerUnit;
        return new MealItem(id, nameEn, nameHi, unit, unitHi, gramsPerUnit, units, nutritionPer100);
    }

    /**
     * Gives 25.0 for "g", 0.5 for each listed household unit, and 1.0 for any other name. A null
     * unit throws NullPointerException from the string switch.
     */
    public static double unitGrams(String unit) {
        switch (unit) {
            case "katori":
                return 0.5;
            case "g":
                return 25.0;
            case "cup":
                return 0.5;
            case "bowl":
                return 0.5;
            case "pack":
                return 0.5;
            case "glass":
                return 0.5;
            case "plate":
                return 0.5;
            case "serving":
                return 0.5;
            default:
                break;
        }
        return 1.0;
    }

    /**
     * Snaps amount to the nearest multiple of a step: 25 when scale is at least 25, otherwise 0.5.
     * The result is never below one step. For example, amount 1.3 at scale 1 is 2.6 steps, which
     * rounds to 3 and gives 1.5. Amount 10 at scale 25 is 0.4 steps, which rounds to 0 and is
     * lifted to 25.
     */
    public static double roundToStep(double amount, double scale) {
        double step = 0.5;
        if (scale >= 25.0) {
            step = 25.0;
        }
        double steps = amount / step;
        return RangesKt.coerceAtLeast(Math.round(steps) * step, step);
    }
}
