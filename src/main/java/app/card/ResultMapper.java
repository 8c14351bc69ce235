package app.card;

import app.nutrition.Dish;
import app.nutrition.FoodIndex;
import app.nutrition.ItemsResult;
import app.nutrition.LimitError;
import app.nutrition.MealItem;
import app.nutrition.ProductMissing;

import java.util.ArrayList;
import java.util.Map;

import remote.JsonParser;

/**
 * Maps the scan server's reply to a result. The reply is one JSON object, either
 * {"error": code, "limit": n} when the scan was refused or failed, or
 * {"model": name, "items": [{"dish": id, "grams": g, "alt": [id, ...]}, ...]} with the dishes
 * found, by catalogue id, and the grams of each; "alt" (optional) names other dishes it may be.
 */
public abstract class ResultMapper {
    /** Malformed JSON throws; FoodPhotoAnalyzer turns that into a "local" error. */
    public static AnalysisResult toResult(String body, FoodIndex foods) {
        JsonParser parser = new JsonParser(body);
        Map root = MapValues.getMap(parser.parseValue());
        parser.skipWhitespace();
        if (parser.position != body.length()) {
            parser.fail("trailing data");
        }
        String error = MapValues.getString("error", root);
        if (!error.isEmpty()) {
            return new LimitError((int) MapValues.getDouble(root, "limit", 0.0), error);
        }
        ArrayList items = new ArrayList();
        for (Object entry : MapValues.getList(root.get("items"))) {
            Map item = MapValues.getMap(entry);
            Dish d = foods.findDish(MapValues.getString("dish", item));
            // A dish the catalogue does not know has no nutrition to count, so it is left out.
            if (d == null) continue;
            double units = MapValues.getDouble(item, "grams", 0.0) / d.gramsPerUnit;
            items.add(new MealItem(d.id, d.nameEn, d.nameHi, d.unit, d.unitHi, d.gramsPerUnit, units,
                    d.per100, new ArrayList(MapValues.getList(item.get("alt"))), 1.0));
        }
        // Nothing recognised is the "no food" answer, not an error: the scan still counts.
        if (items.isEmpty()) return ProductMissing.INSTANCE;
        return new ItemsResult(items, MapValues.getString("model", root));
    }
}
