/*
 * Parses a JSON document into a DayLog holding a date and its meals. The whole text is read as one
 * value, and trailing non-whitespace is rejected. Each meal keeps its id, type, time, photo and
 * review flag. Every entry in the meal's items list is turned into a food by FoodFactory.
 */
package app.card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import app.nutrition.DayLog;
import app.nutrition.Meal;
import app.nutrition.MealType;
import remote.JsonParser;

import kotlin.Result;
import kotlin.collections.CollectionsKt;

public abstract class MealLogParser {
   public static DayLog parseMealLog(String json) {
      JsonParser parser = new JsonParser(json);
      Serializable root = parser.parseValue();
      parser.skipWhitespace();
      // If fail returns, throw null still ends the branch, with a NullPointerException.
      if (parser.position != json.length()) {
         parser.fail("trailing data");
         throw null;
      } else {
         Map rootMap = MapValues.getMap(root);
         String date = MapValues.getString("date", rootMap);
         Iterable meals = MapValues.getList(rootMap.get("meals"));
         ArrayList mealList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(meals, 10));

         for (Object mealItem : meals) {
            Map mealMap = MapValues.getMap(mealItem);
            String id = MapValues.getString("id", mealMap);
            Object parsedType;
            try {
               // A type name that matches no MealType constant makes valueOf throw. The failure is
               // caught here and turned into SNACK below, so a meal typed "BRUNCH" still loads as
               // a snack instead of failing the whole log.
               parsedType = MealType.valueOf(MapValues.getString("type", mealMap));
            } catch (Throwable e) {
               parsedType = new Result.Failure(e);
            }

            MealType fallback = MealType.SNACK;
            parsedType = parsedType instanceof Result.Failure ? fallback : parsedType;
            MealType type = (MealType) parsedType;
            // The time is read as a double and cut toward zero, so 12.9 becomes 12. A missing "t"
            // gives 0.
            long time = (long) MapValues.getDouble(mealMap, "t", 0.0);
            Iterable items = MapValues.getList(mealMap.get("items"));
            ArrayList foods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));

            for (Object item : items) {
               foods.add(FoodFactory.parseFood(MapValues.getMap(item)));
            }

            // A missing key, a number or any other non-string value all leave photo null.
            Object photoValue = mealMap.get("photo");
            String photo;
            if (photoValue instanceof String) {
               photo = (String) photoValue;
            } else {
               photo = null;
            }

            // Only a value equal to Boolean.TRUE sets the flag. A missing key or the string "true"
            // leaves it false.
            boolean review = Objects.equals(mealMap.get("review"), Boolean.TRUE);
            Meal meal = new Meal(id, type, time, foods, photo, review);
            mealList.add(meal);
         }

         return new DayLog(date, mealList);
      }
   }
}
