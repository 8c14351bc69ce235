/*
 * Builds the objects behind AppContainer's Lazy fields, one per variant: shared preferences, a
 * dish index parsed from dishes.json, an ingredient search parsed from ingredients.json, a
 * FileStore over a "log" directory, and two diary stores built on that FileStore. Asset files are
 * read in full as UTF-8 text before they are parsed. Any Throwable, checked or not, leaves invoke
 * with its original type through sneakyThrow. A failing read or parse therefore surfaces at the
 * getValue call that triggered it.
 */
package app.ui;

import app.card.DishListParser;
import app.card.MapValues;
import app.nutrition.DiaryStorage;
import app.nutrition.DiaryStore;
import app.nutrition.Ingredient;
import app.nutrition.IngredientSearch;
import app.nutrition.NutritionPer100;
import remote.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

public final class DataProvider implements Function0 {
    // Selects which dependency of the container this provider creates.
    public final int variant;
    public final AppContainer container;

    public DataProvider(AppContainer appContainer, int i) {
        this.variant = i;
        this.container = appContainer;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.variant) {
                case 0:
                    // Mode 0 is Context.MODE_PRIVATE.
                    return this.container.context.getSharedPreferences("kk", 0);
                case 1:
                    InputStream open = this.container.context.getAssets().open("dishes.json");
                    BufferedReader reader = new BufferedReader(new InputStreamReader(open, Charsets.UTF_8), 8192);
                    String text;
                    try {
                        // If reading fails, the reader is closed with the exception attached and
                        // the exception is rethrown. On success, closeFinally with null closes it
                        // normally.
                        text = TextStreamsKt.readText(reader);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(reader, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(reader, null);
                    return DishListParser.parseDishes(text);
                case 2:
                    InputStream open2 = this.container.context.getAssets().open("ingredients.json");
                    BufferedReader reader2 = new BufferedReader(new InputStreamReader(open2, Charsets.UTF_8), 8192);
                    String text2;
                    try {
                        text2 = TextStreamsKt.readText(reader2);
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(reader2, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(reader2, null);
                    // The text must hold exactly one JSON value. After parsing and skipping
                    // whitespace, position must equal the text length; otherwise parsing fails
                    // with "trailing data".
                    JsonParser jsonParser = new JsonParser(text2);
                    Object parseValue = jsonParser.parseValue();
                    jsonParser.skipWhitespace();
                    if (jsonParser.position == text2.length()) {
                        // Expects a top-level object with an "items" list. Each entry supplies id,
                        // en, hi and the numbers kcal, p, c and f, and any missing number defaults
                        // to 0.0.
                        Iterable list = MapValues.getList(MapValues.getMap(parseValue).get("items"));
                        // The list is presized to the source's size when it is known, and to 10
                        // otherwise.
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                        for (Object obj : list) {
                            Map map = MapValues.getMap(obj);
                            arrayList.add(new Ingredient(MapValues.getString("id", map), MapValues.getString("en", map), MapValues.getString("hi", map), new NutritionPer100(MapValues.getDouble(map, "kcal", 0.0d), MapValues.getDouble(map, "p", 0.0d), MapValues.getDouble(map, "c", 0.0d), MapValues.getDouble(map, "f", 0.0d))));
                        }
                        return new IngredientSearch(arrayList);
                    }
                    jsonParser.fail("trailing data");
                    throw null;
                case 3:
                    File file = new File(this.container.context.getFilesDir(), "log");
                    // Creates the directory, with any parents, when it does not exist yet, so the
                    // FileStore has a place to write.
                    file.mkdirs();
                    return new FileStore(file);
                case 4:
                    // Variant 4 and the default branch (variant 5 or any other value) both take
                    // the same FileStore instance from logDir, so they share one directory.
                    return new DiaryStorage((FileStore) this.container.logDir.getValue());
                default:
                    return new DiaryStore((FileStore) this.container.logDir.getValue());
            }
        } catch (Throwable thrown) {
            // Re-raises the caught Throwable as it is, keeping its type, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
