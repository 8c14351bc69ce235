/*
 * Stores diary data as text through a FileStore. Each day goes to day_ plus the date plus .json,
 * the profile to profile.json, and a per-day scan count to scans_ plus the date plus .txt. Writes
 * build maps of Pair entries and serialize them with MapWriter, and reads pass the text to
 * MealLogParser or ProfileParser. A missing file or an exception while parsing gives a default
 * value (an empty DayLog, a null profile or a zero count) and is not rethrown.
 */
package app.nutrition;

import app.card.MapWriter;
import app.card.MealLogParser;
import app.card.ProfileParser;
import app.ui.FileStore;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class DiaryStorage {
    public final FileStore store;

    public DiaryStorage(FileStore store) {
        this.store = store;
    }

    public final DayLog loadDay(String date) {
        String text = store.read("day_" + date + ".json");
        if (text == null) {
            return new DayLog(date, EmptyList.INSTANCE);
        }
        // Any Throwable from the parser is caught and wrapped as Result.Failure, which the next
        // step turns into null.
        Object parsed;
        try {
            parsed = MealLogParser.parseMealLog(text);
        } catch (Throwable e) {
            parsed = new Result.Failure(e);
        }
        // A failed parse or a null result both end as an empty DayLog for the requested date. A
        // successful parse is returned as-is, with whatever date it holds.
        DayLog log = (DayLog) (parsed instanceof Result.Failure ? null : parsed);
        return log == null ? new DayLog(date, EmptyList.INSTANCE) : log;
    }

    public final void saveDay(DayLog day) {
        String date = day.date;
        String path = "day_" + date + ".json";
        // The third slot is filled with the meals entry only after the loop builds it, so the
        // top-level map keeps the key order v, date, meals.
        Pair[] entries0 = {new Pair("v", 1), new Pair("date", date), null};
        ArrayList meals = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(day.meals, 10));
        for (Object meal : day.meals) {
            Meal m = (Meal) meal;
            // Each meal becomes a six-entry map. The type is stored by its enum constant name, and
            // each item is stored through MealItem's own toMap.
            Pair[] entries = new Pair[6];
            entries[0] = new Pair("id", m.id);
            entries[1] = new Pair("type", m.type.name());
            entries[2] = new Pair("t", m.timeMillis);
            entries[3] = new Pair("photo", m.photo);
            entries[4] = new Pair("review", m.review);
            ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(m.items, 10));
            for (Object item : m.items) {
                items.add(((MealItem) item).toMap());
            }
            entries[5] = new Pair("items", items);
            meals.add(MapsKt.mapOf(entries));
        }
        entries0[2] = new Pair("meals", meals);
        Map dayMap = MapsKt.mapOf(entries0);
        StringBuilder sb = new StringBuilder();
        MapWriter.write(sb, dayMap);
        String json = sb.toString();
        store.write(path, json);
    }

    /**
     * Returns null both when profile.json is absent and when parsing throws, so callers cannot
     * tell a missing profile from an unreadable one.
     */
    public final Profile loadProfile() {
        String text = store.read("profile.json");
        if (text == null) {
            return null;
        }
        Object parsed;
        try {
            parsed = ProfileParser.parseProfile(text);
        } catch (Throwable e) {
            parsed = new Result.Failure(e);
        }
        return (Profile) (parsed instanceof Result.Failure ? null : parsed);
    }

    public final void saveProfile(Profile p) {
        // The short keys h, w, act, kcal and dm hold heightCm, weightKg, activity, kcalOverride
        // and diabetes. Enums are written by constant name through name().
        Pair[] entries = new Pair[8];
        entries[0] = new Pair("sex", p.sex.name());
        entries[1] = new Pair("age", p.age);
        entries[2] = new Pair("h", p.heightCm);
        entries[3] = new Pair("w", p.weightKg);
        entries[4] = new Pair("act", p.activity.name());
        entries[5] = new Pair("goal", p.goal.name());
        entries[6] = new Pair("kcal", p.kcalOverride);
        entries[7] = new Pair("dm", p.diabetes);
        Map map = MapsKt.mapOf(entries);
        StringBuilder sb = new StringBuilder();
        MapWriter.write(sb, map);
        String json = sb.toString();
        store.write("profile.json", json);
    }

    /**
     * A missing file, or text that does not parse as an int after trimming, counts as 0. For
     * example, a file holding 7 followed by a newline gives 7, and abc gives 0.
     */
    public final int scanCount(String date) {
        String text = store.read("scans_" + date + ".txt");
        if (text == null) return 0;
        Integer value = StringsKt.toIntOrNull(StringsKt.trim(text).toString());
        return value == null ? 0 : (int) value;
    }

    /**
     * Reads the current count through scanCount and writes back count + 1 as plain text, so the
     * first call for a new date writes 1.
     */
    public final void incrementScans(String date) {
        FileStore target = store;
        StringBuilder sb = new StringBuilder();
        sb.append("scans_");
        sb.append(date);
        sb.append(".txt");
        int count = scanCount(date);
        target.write(sb.toString(), String.valueOf(count + 1));
    }
}
