/*
 * Tests the nutrition data layer through AppContext: DiaryStore weights and exercises, food and
 * ingredient search, goals and unit formatting, DayLog meal edits, and broken files. Files are
 * seeded by writing JSON with MapWriter straight into the store, so the readers see the same
 * format the app writes. AppContext is initialized over the Robolectric application before each
 * test.
 */
package app.nutrition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.card.MapWriter;
import app.card.NutritionMapper;
import app.ui.AppContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer through AppContext over a Robolectric application: files under filesDir/log, bundled assets. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * A fixed date keeps the seeded file names, such as day_<date>.json and ex_<date>.json,
     * predictable.
     */
    private static final String DAY = "2025-03-14";

    @Before
    public void init() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    private static void prefs(String key, String value) {
        // commit writes synchronously, so the setting is in place before the next format call
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("kk", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        MapWriter.write(sb, value);
        return sb.toString();
    }

    private static Meal meal(String id, long t, String photo) {
        Dish rice = AppContext.getAllFoods().findDish("rice");
        // One rice item of 1.5 units; this relies on the bundled catalogue having a dish with id
        // "rice".
        List<MealItem> items = List.of(new MealItem(rice.id, rice.nameEn, rice.nameHi, rice.unit, rice.unitHi, rice.gramsPerUnit, 1.5, rice.per100));
        return new Meal(id, MealType.LUNCH, t, items, photo, true);
    }

    @Test
    public void weightsReplaceTheSameDateAndSortByDate() {
        DiaryStore records = AppContext.getRecords();
        records.saveWeight("2025-03-02", 71.0);
        records.saveWeight("2025-03-01", 72.0);
        // Saving 2025-03-02 again replaces 71.0 with 70.4, and loading sorts by date, so 03-01
        // comes first although it was saved second.
        records.saveWeight("2025-03-02", 70.4);
        assertEquals(List.of(new WeightEntry("2025-03-01", 72.0), new WeightEntry("2025-03-02", 70.4)), records.loadWeights());
    }

    /** Written as ExportDialogListener writes ex_<date>.json. */
    @Test
    public void exercisesOfADayReadBack() {
        DiaryStore records = AppContext.getRecords();
        records.store.write("ex_" + DAY + ".json", json(List.of(
                Map.of("type", "RUNNING", "min", 30, "kcal", 290), Map.of("type", "ZUMBA", "min", 10, "kcal", 40))));
        // "ZUMBA" is not an ActivityType name and reads back as WALK, while known names keep their
        // type, minutes and kcal.
        assertEquals(List.of(new Exercise(ActivityType.RUNNING, 30, 290), new Exercise(ActivityType.WALK, 10, 40)), records.loadRecipe(DAY));
        // A day with no exercise file reads as an empty list.
        assertTrue(records.loadRecipe("2025-03-15").isEmpty());
    }

    private static List<String> ids(List<?> found) {
        List<String> ids = new ArrayList<>();
        // Search results mix Dish and Ingredient; any other type would fail the cast.
        for (Object o : found) ids.add(o instanceof Dish ? ((Dish) o).id : ((Ingredient) o).id);
        return ids;
    }

    @Test
    public void searchPutsPrefixHitsFirst() {
        // Name starts, then word starts, then any other part of a name.
        assertEquals(List.of("pakora", "pani_puri", "papad_fried", "nimbu_pani", "vada_pav", "spaghetti_tomato"),
                ids(AppContext.getAllFoods().search(30, " PA ")));
        // Hindi names are searched as well as English ones.
        assertEquals(List.of("roti"), ids(AppContext.getAllFoods().search(30, "रोटी")));
        IngredientSearch ingredients = AppContext.deps.ingredients.getValue();
        assertEquals(List.of("chana", "chicken", "spinach"), ids(IngredientSearch.search(ingredients, "ch")));
    }

    @Test
    public void goalsFromAProfileAndUnitsOfTheUser() {
        Profile p = new Profile(Gender.MALE, 30, 175, 70, ActivityLevel.MODERATE, GoalType.LOSE, null, false);
        // (10*70 + 6.25*175 - 5*30 + 5) * 1.55 - 500 = 2055.6 kcal; 20/50/30 % from protein/carbs/fat.
        assertEquals(new Goals(2056, 103, 257, 69, 8), NutritionMapper.toGoals(p));
        Profile own = Profile.copy(p, Gender.FEMALE, 0, 0, 0, null, null, 1800, false, 254 - 64);
        // With an own target of 1800 set, the zeroed age, height and weight never enter the
        // result.
        assertEquals(1800, NutritionMapper.toGoals(own).kcal);

        prefs("lang", "en");
        prefs("u_energy", "KJ");
        prefs("u_mass", "US");
        // 500 kcal is 500*4.184 = 2092 kJ, and the unit is appended.
        assertEquals("2092 kJ", AppContext.formatEnergy(500));
        // With US mass units, 37.5 g is shown as ounces with one decimal.
        assertEquals("1.3 oz", AppContext.formatMass(37.5));
        // This formatter converts 70 kg to pounds and returns the number without a unit label.
        assertEquals("154", AppContext.getUnits().formatMass(70));
        prefs("lang", "hi");
        prefs("u_energy", "KCAL");
        prefs("u_mass", "METRIC");
        // 500.4 is shown as 500, and the unit label follows the Hindi language setting.
        assertEquals("500 कैलोरी", AppContext.formatEnergy(500.4));
        assertEquals("37.5 g", AppContext.formatMass(37.5));
        // In metric, 70.25 is shown with one decimal as 70.3.
        assertEquals("70.3", AppContext.getUnits().formatMass(70.25));
    }

    // Rules the jobs rest on.

    /** Only the newest 400 weights are kept: a new date is never dropped. */
    @Test
    public void weightLogKeepsTheNewest400() {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Each i gives a distinct, zero-padded date string in 2024 that sorts after the one
        // before, so row 0 is the oldest of the 400.
        for (int i = 0; i < 400; i++) rows.add(Map.of("date", String.format("2024-%02d-%02d", 1 + i / 28, 1 + i % 28), "kg", 80.0));
        AppContext.getRecords().store.write("weights.json", json(rows));
        // A later date makes 401 rows; the oldest, 2024-01-01, is dropped, so row i=1 (2024-01-02)
        // becomes the first.
        AppContext.getRecords().saveWeight("2025-01-01", 79.0);
        List<?> weights = AppContext.getRecords().loadWeights();
        assertEquals(400, weights.size());
        assertEquals(new WeightEntry("2024-01-02", 80.0), weights.get(0));
        assertEquals(new WeightEntry("2025-01-01", 79.0), weights.get(399));
    }

    /** A meal with a known id replaces the stored one; days keep time order; broken files read as empty. */
    @Test
    public void dayEditsAndBrokenFiles() {
        DayLog day = new DayLog(DAY, new ArrayList<>()).withMeal(meal("m1", 1000L, null)).withMeal(meal("m2", 2000L, null));
        // Re-adding m2 with time 10 replaces the stored m2 rather than adding a third meal, and
        // moves it before m1 at time 1000, carrying the new photo.
        DayLog edited = day.withMeal(meal("m2", 10L, "x.jpg"));
        assertEquals(List.of("m2", "m1"), List.of(((Meal) edited.meals.get(0)).id, ((Meal) edited.meals.get(1)).id));
        assertEquals("x.jpg", ((Meal) edited.meals.get(0)).photo);
        // Truncated JSON for the day, then a profile object followed by extra text, which counts
        // as broken.
        AppContext.getRecords().store.write("day_" + DAY + ".json", "{\"meals\": [");
        AppContext.getRecords().store.write("profile.json", "{} trailing");
        // A broken day file reads as an empty day for that date, and a broken profile reads as
        // null.
        assertEquals(new DayLog(DAY, List.of()), AppContext.getSettings().loadDay(DAY));
        assertNull(AppContext.getSettings().loadProfile());
    }

    /** Typed plurals find their dish: only -s, -es of -oes and -ies endings are dropped, no other word is cut short. */
    @Test
    public void singularize() {
        // "eggs" and "tomatoes" lose their endings and "curries" becomes "curry". "glass" ends in
        // s but keeps it, and words with none of these endings come back unchanged.
        assertEquals(List.of("egg", "tomato", "curry", "chicken", "glass", "dal"),
                List.of(FoodMatcher.singularize("eggs"), FoodMatcher.singularize("tomatoes"), FoodMatcher.singularize("curries"),
                        FoodMatcher.singularize("chicken"), FoodMatcher.singularize("glass"), FoodMatcher.singularize("dal")));
    }
}
