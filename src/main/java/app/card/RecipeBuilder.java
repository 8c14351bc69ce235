/*
 * Combines ingredients with amounts into a custom Dish. The summed nutrition is normalised to a
 * per-100 basis of the total weight, and one serving is the unit.
 */
package app.card;

import app.nutrition.Dish;
import app.nutrition.Ingredient;
import app.nutrition.NutritionPer100;
import app.nutrition.NutritionTotals;
import java.util.ArrayList;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class RecipeBuilder {
    /**
     * Each part pairs an Ingredient with a Number amount. The totals add each ingredient's per100
     * values scaled by that amount.
     */
    public static Dish buildRecipeFood(String id, String name, ArrayList parts, double totalWeight, int servings) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(parts, "parts");
        NutritionTotals nutritionTotals = new NutritionTotals();
        for (Pair part : (ArrayList<Pair>)parts) {
            Ingredient ingredient = (Ingredient)part.getFirst();
            double amount = ((Number)part.getSecond()).doubleValue();
            nutritionTotals = nutritionTotals.plus(ingredient.per100.scaled(amount));
        }
        double weight = 0.0;
        // A positive totalWeight overrides the sum of the part amounts. For example, parts of 200
        // and 100 with totalWeight 0 give a weight of 300, a factor of 100/300, and with 3
        // servings a serving weight of 100.
        if (totalWeight > 0.0) {
            weight = totalWeight;
        } else {
            for (Pair part : (ArrayList<Pair>)parts) {
                weight += ((Number)part.getSecond()).doubleValue();
            }
        }
        double factor = 100.0 / weight;
        // A servings value below 1 is treated as 1, so the serving weight equals the whole weight.
        double servingWeight = weight / (servings >= 1 ? servings : 1);
        NutritionPer100 nutritionPer100 = new NutritionPer100(nutritionTotals.kcal * factor, nutritionTotals.protein * factor, nutritionTotals.carbs * factor, nutritionTotals.fat * factor);
        // The same name is passed in both name positions, followed by the fixed strings shown and
        // the computed serving weight as grams per unit.
        Dish dish = new Dish(id, name, name, "custom", "serving", "\u0938\u0930\u094d\u0935\u093f\u0902\u0917", servingWeight, nutritionPer100);
        return dish;
    }
}
