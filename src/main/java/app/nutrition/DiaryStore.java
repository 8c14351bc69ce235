/*
 * Loads and saves diary data as named text files in the FileStore: pending scans, weight history,
 * custom dishes, daily water counts and saved activity lists. Each list loader reads one file,
 * parses it as JSON, checks that nothing but whitespace follows, and maps each object to a record.
 * If the file is missing or any step throws, the loader returns an empty list. removePending and
 * saveWeight load the current list, change it in memory and write the whole list back, so they
 * rely on their loader reading back what they wrote.
 */
package app.nutrition;

import app.card.DishListParser;
import app.card.MapValues;
import app.card.MapWriter;
import app.ui.FileStore;
import remote.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

// Reads and writes the saved diary files through the file store.
public final class DiaryStore {
    /**
     * Every read and write goes through this store, keyed by a plain file name.
     */
    public final FileStore store;

    public DiaryStore(FileStore store) {
        Intrinsics.checkNotNullParameter(store, "store");
        this.store = store;
    }

    /**
     * Any exception while parsing or mapping an element makes the whole result empty, rather than
     * returning the entries read so far.
     */
    public final List<PendingScan> loadPending() {
        String text = this.store.read("pending.json");
        if (text != null) {
            Object parsed;
            try {
                JsonParser parser = new JsonParser(text);
                Serializable value = parser.parseValue();
                parser.skipWhitespace();
                // Any non-whitespace text after the JSON value makes the file count as unreadable,
                // so the method returns an empty list.
                if (parser.position != text.length()) {
                    parser.fail("trailing data");
                    throw null;
                }
                Iterable array = MapValues.getList(value);
                ArrayList records = new ArrayList(CollectionsKt.collectionSizeOrDefault(array, 10));
                parsed = records;
                for (Object element : array) {
                    Map obj = MapValues.getMap(element);
                    // t is read with a default of 0.0 and cast to long, which drops any fraction,
                    // e.g. 1.9 becomes 1.
                    records.add(new PendingScan(MapValues.getString("id", obj), MapValues.getString("photo", obj), MapValues.getString("date", obj),
                            (long) MapValues.getDouble(obj, "t", 0.0)));
                }
            } catch (Throwable e) {
                parsed = new Failure(e);
            }
            // A Failure becomes null here, so a failed parse falls through to the empty list
            // below.
            List list = (List) (!(parsed instanceof Failure) ? parsed : null);
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Drops every entry whose id equals id and writes the rest back; with no match, the same
     * entries are rewritten. If loadPending returned an empty list because the file was
     * unreadable, the rewrite stores an empty list.
     */
    public final void removePending(String id) {
        Intrinsics.checkNotNullParameter(id, "");
        Iterable iterable = loadPending();
        ArrayList kept = new ArrayList();
        for (Object element : iterable) {
            if (!Intrinsics.areEqual(((PendingScan) element).id, id)) {
                kept.add(element);
            }
        }
        ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(kept, 10));
        for (Object item : kept) {
            PendingScan entry = (PendingScan) item;
            rows.add(entry.toMap());
        }
        StringBuilder builder = new StringBuilder();
        // MapWriter serialises the maps into the builder, and that text replaces the whole file.
        MapWriter.write(builder, rows);
        String value = builder.toString();
        Intrinsics.checkNotNullExpressionValue(value, "toString(...)");
        store.write("pending.json", value);
    }

    /**
     * Returns the saved weights; kg is read with a default of 0.0, and any failure gives an empty
     * list.
     */
    public final List loadWeights() {
        String text = this.store.read("weights.json");
        if (text != null) {
            Object parsed;
            try {
                JsonParser parser = new JsonParser(text);
                Serializable value = parser.parseValue();
                parser.skipWhitespace();
                if (parser.position != text.length()) {
                    parser.fail("trailing data");
                    throw null;
                }
                Iterable array = MapValues.getList(value);
                ArrayList records = new ArrayList(CollectionsKt.collectionSizeOrDefault(array, 10));
                parsed = records;
                for (Object element : array) {
                    Map obj = MapValues.getMap(element);
                    records.add(new WeightEntry(MapValues.getString("date", obj), MapValues.getDouble(obj, "kg", 0.0)));
                }
            } catch (Throwable e) {
                parsed = new Failure(e);
            }
            List list = (List) (!(parsed instanceof Failure) ? parsed : null);
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    }

    public final void saveWeight(String date, double weight) {
        Iterable iterable = loadWeights();
        ArrayList kept = new ArrayList();
        for (Object element : iterable) {
            // The date strings are compared with equals, so after a save only the new entry exists
            // for that date.
            if (!((WeightEntry) element).date.equals(date)) {
                kept.add(element);
            }
        }
        // The new entry replaces any other on the same date; at most 400 entries are kept.
        Iterable entries = CollectionsKt.takeLast(CollectionsKt.sortedWith(CollectionsKt.plus(kept, new WeightEntry(date, weight)), new SortComparator(3)), 400);
        // entries holds at most 400 items: 400 stored entries on other dates plus the new one make
        // 401, and takeLast drops the first in SortComparator(3) order.
        ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Object item : entries) {
            WeightEntry entry = (WeightEntry) item;
            // The keys date and kg are the ones loadWeights reads back.
            rows.add(MapsKt.mapOf(new Pair[]{new Pair("date", entry.date), new Pair("kg", entry.weight)}));
        }
        StringBuilder builder = new StringBuilder();
        MapWriter.write(builder, rows);
        String value = builder.toString();
        Intrinsics.checkNotNullExpressionValue(value, "toString(...)");
        store.write("weights.json", value);
    }

    /** Dishes saved in custom_dishes.json; empty when missing or unreadable. */
    public final List<Dish> loadCustomDishes() {
        String text = this.store.read("custom_dishes.json");
        if (text != null) {
            Object result;
            try {
                // Any exception thrown by DishListParser gives an empty list instead of
                // propagating.
                result = DishListParser.parseDishes(text).dishes;
            } catch (Throwable e) {
                result = new Failure(e);
            }
            List items = (List) (result instanceof Failure ? null : result);
            if (items != null) {
                return items;
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Each day has its own file, water_<date>.txt, and the count is clamped to 0..30: 35 is saved
     * as 30 and -2 as 0.
     */
    public final void saveWater(int glasses, String date) {
        String name = "water_" + date + ".txt";
        String value = String.valueOf(RangesKt.coerceIn(glasses, 0, 30));
        store.write(name, value);
    }

    /** Glasses of water saved for `date`, or zero when nothing valid is saved. */
    public final int loadWater(String date) {
        // Surrounding whitespace is trimmed before parsing, so "7\n" gives 7; text that is not an
        // integer gives 0.
        String text = store.read("water_" + date + ".txt");
        if (text == null) {
            return 0;
        }
        String trimmed = StringsKt.trim(text).toString();
        if (trimmed == null) {
            return 0;
        }
        Integer glasses = StringsKt.toIntOrNull(trimmed);
        return glasses != null ? glasses : 0;
    }

    /** Activities saved under `name`; empty when none are stored or the file is invalid. */
    public final List loadRecipe(String name) {
        // Each name has its own file, ex_<name>.json.
        String key = "ex_" + name + ".json";
        String text = store.read(key);
        if (text != null) {
            Object parsed;
            try {
                JsonParser parser = new JsonParser(text);
                Serializable value = parser.parseValue();
                parser.skipWhitespace();
                if (parser.position != text.length()) {
                    parser.fail("trailing data");
                    throw null;
                }
                Iterable iterable = MapValues.getList(value);
                ArrayList records = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                parsed = records;
                for (Object element : iterable) {
                    Map obj = MapValues.getMap(element);
                    Object type;
                    try {
                        // Enum valueOf needs the exact constant name, so a type spelled in another
                        // case also falls back to WALK.
                        type = ActivityType.valueOf(MapValues.getString("type", obj));
                    } catch (Throwable e) {
                        type = new Failure(e);
                    }
                    // Unknown types fall back to walking.
                    if (type instanceof Failure) {
                        type = ActivityType.WALK;
                    }
                    ActivityType activityType = (ActivityType) type;
                    // min and kcal default to 0.0 and are cast to int, which truncates toward
                    // zero, e.g. 29.7 becomes 29.
                    int min = (int) MapValues.getDouble(obj, "min", 0.0);
                    int kcal = (int) MapValues.getDouble(obj, "kcal", 0.0);
                    records.add(new Exercise(activityType, min, kcal));
                }
            } catch (Throwable e) {
                // Only a bad type falls back to a default; any other exception empties the whole
                // list.
                parsed = new Failure(e);
            }
            List list = (List) (!(parsed instanceof Failure) ? parsed : null);
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    }
}
