/*
 * Parses a JSON document into a FoodIndex. The whole text is read as one value, and anything but
 * whitespace after it is rejected. Each entry in the root's "dishes" list then becomes a Dish
 * carrying its own per-100 nutrition. Numeric fields that are missing default to 0.0.
 */
package app.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import app.nutrition.Dish;
import app.nutrition.FoodIndex;
import app.nutrition.NutritionPer100;
import remote.JsonParser;

import kotlin.collections.CollectionsKt;

public abstract class DishListParser {
   public static FoodIndex parseDishes(String json) {
      JsonParser parser = new JsonParser(json);
      Serializable root = parser.parseValue();
      parser.skipWhitespace();
      // A second value or any stray character leaves position short of the length. If fail ever
      // returns, throw null still ends this branch, with a NullPointerException.
      if (parser.position != json.length()) {
         parser.fail("trailing data");
         throw null;
      } else {
         Map rootMap = MapValues.getMap(root);
         Iterable dishes = MapValues.getList(rootMap.get("dishes"));
         // collectionSizeOrDefault returns the list's size when dishes is a Collection and 10
         // otherwise. It only sets the starting capacity.
         ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dishes, 10));

         for (Object item : dishes) {
            Map map = MapValues.getMap(item);
            // The four nutrient keys are read separately, so a dish that lacks "f" still loads,
            // with fat 0.0.
            NutritionPer100 nutrition = new NutritionPer100(MapValues.getDouble(map, "kcal", 0.0), MapValues.getDouble(map, "p", 0.0), MapValues.getDouble(map, "c", 0.0), MapValues.getDouble(map, "f", 0.0));
            Dish dish = new Dish(MapValues.getString("id", map), MapValues.getString("en", map), MapValues.getString("hi", map), MapValues.getString("cat", map), MapValues.getString("unit", map), MapValues.getString("unit_hi", map), MapValues.getDouble(map, "g_per_unit", 0.0), nutrition);
            list.add(dish);
         }

         return new FoodIndex(list);
      }
   }
}
