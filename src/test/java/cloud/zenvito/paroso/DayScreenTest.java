/*
 * Robolectric tests that store a profile, meals, water, exercise and weights through AppContext's
 * stores, launch MainActivity, and read the resulting texts, content descriptions and chart views
 * through the statically imported Screens helpers. The @Before method marks the app onboarded, so
 * each launch shows the day screen with the stored data. The helpers meals, daysAgo and start
 * write one DayLog for a date, turn a day offset into a date string, and build a fully set-up
 * activity.
 */
package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.nutrition.ActivityLevel;
import app.nutrition.DayLog;
import app.nutrition.Gender;
import app.nutrition.GoalType;
import app.nutrition.Meal;
import app.nutrition.MealItem;
import app.nutrition.MealType;
import app.nutrition.NutritionPer100;
import app.nutrition.Profile;
import app.ui.AppContext;
import app.ui.ProgressRingView;
import app.ui.TrendChartView;
import app.ui.WaterChartView;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day screen as the launcher opens it, over data stored through the app's own stores. */
@RunWith(RobolectricTestRunner.class)
public class DayScreenTest {

    // 150 g rice: 195 kcal, 4.05 g protein, 42 g carbs; 200 g dal: 240 kcal, 14 g protein, 30 g carbs.
    static final MealItem RICE = new MealItem("rice", "Rice", "Chawal", "bowl", "katori", 150, 1, new NutritionPer100(130, 2.7, 28, 0.3));
    /**
     * Together the two items give 435 kcal, 18.05 g protein, 72 g carbs and 8.45 g fat (0.3 x 1.5
     * + 4 x 2), which the day screen shows as 435, 18, 72 and 8.
     */
    static final MealItem DAL = new MealItem("dal", "Dal", "Dal", "bowl", "katori", 200, 1, new NutritionPer100(120, 7, 15, 4));

    /**
     * Runs before every test, so each launch lands on the day screen instead of opening
     * onboarding.
     */
    @Before
    public void onboarded() {
        // AppContext has to be bound to the Robolectric application before any of its stores or
        // prefs are used.
        AppContext.init(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the flag is stored before the activity reads it.
        AppContext.getPrefs().edit().putBoolean("onboarded", true).commit();
    }

    @Test
    public void dayScreenShowsGoalsMealsAndCards() {
        // Male, 30, 175 cm, 70 kg, light activity: 2267 kcal, 113 g protein a day.
        AppContext.getSettings().saveProfile(new Profile(Gender.MALE, 30, 175, 70, ActivityLevel.LIGHT, GoalType.MAINTAIN, null, false));
        // Today's key is taken from AppContext itself, so the stored day is the one the screen
        // opens on.
        String today = AppContext.today();
        // Stored dinner first: the screen puts them in time order.
        meals(today, new Meal("b", MealType.DINNER, 2000, Arrays.asList(DAL), null, false),
                new Meal("a", MealType.LUNCH, 1000, Arrays.asList(RICE), null, false));
        // Yesterday's lunch makes the streak two days and gives two days with meals, enough for
        // the week chart: (435 + 195) / 2 = 315 kcal and (18.05 + 4.05) / 2 = 11 g protein.
        meals(daysAgo(1), new Meal("c", MealType.LUNCH, 1000, Arrays.asList(RICE), null, false));
        // Three glasses against the eight shown as the daily mark.
        AppContext.getRecords().saveWater(3, today);
        // The exercise list is written as raw JSON into the records store under the ex_ prefix;
        // its 290 kcal are subtracted in the ring and shown as burned.
        AppContext.getRecords().store.write("ex_" + today + ".json", "[{\"type\":\"RUNNING\",\"min\":30,\"kcal\":290}]");
        AppContext.getRecords().saveWeight(today, 70.4);

        // start builds a fresh activity, so everything stored above is read on its first draw.
        MainActivity day = start();
        List<String> shown = texts(day);
        // 435 eaten - 290 burned = 145 net, 2122 of 2267 left.
        assertEquals("145. 2122 kcal left", find(day, ProgressRingView.class).getContentDescription());
        assertTrue(shown.contains("of 2267 kcal  \u00b7  290 kcal burned"));
        assertTrue(shown.contains("Protein 18 / 113 g"));
        assertTrue(shown.contains("Carbs 72 / 283 g"));
        assertTrue(shown.contains("Fat 8 / 76 g"));
        // indexOf gives -1 for a missing row, so the next check needs lunch present and dinner
        // present after it, even though dinner was stored first.
        int lunch = shown.indexOf("Lunch, Rice, 195 kcal"), dinner = shown.indexOf("Dinner, Dal, 240 kcal");
        assertTrue(lunch >= 0 && dinner > lunch);
        assertTrue(shown.contains("3 of 8 glasses"));
        assertTrue(shown.contains("Running 30 Minutes  \u00b7  290 kcal burned"));
        assertTrue(shown.contains("Weight"));
        assertTrue(shown.contains("2 day streak"));
        // Two days with meals: the week chart and the averages.
        assertNotNull(find(day, WaterChartView.class));
        assertTrue(shown.contains("Average 315 kcal a day  \u00b7  Protein 11 g a day"));
        // With a profile saved, the set-up prompt is absent.
        assertFalse(shown.contains(AppContext.getString2("profile_intro")));
    }

    @Test
    public void noProfileShowsSetUpCardInsteadOfGoals() {
        // No profile is saved in this test, so the screen has no goals to show.
        meals(AppContext.today(), new Meal("a", MealType.LUNCH, 1000, Arrays.asList(RICE), null, false));
        MainActivity day = start();
        List<String> shown = texts(day);
        // No goal: the ring shows the net and the unit alone, the rows the amount alone.
        assertEquals("195. kcal", find(day, ProgressRingView.class).getContentDescription());
        // Without a goal the row keeps the amount alone, 4.05 shown as 4, with two spaces where
        // the goal would go.
        assertTrue(shown.contains("Protein 4  g"));
        assertTrue(shown.contains(AppContext.getString2("profile_intro")));
        assertTrue(shown.contains("My goal"));
        // No goal line at all: no shown text starts with "of ".
        assertFalse(shown.stream().anyMatch(s -> s.startsWith("of ")));
        // One day with meals is not a week yet.
        assertNull(find(day, WaterChartView.class));
        assertTrue(shown.contains(AppContext.getString2("week_empty")));
    }

    /**
     * Walks from today to yesterday and back with the header buttons, checking the header and the
     * Later button's state.
     */
    @Test
    public void previousAndNextDay() {
        meals(daysAgo(1), new Meal("c", MealType.LUNCH, 1000, Arrays.asList(DAL), null, false));
        MainActivity day = start();
        // On today there is no later day, so Later is disabled; clicking it still leaves today's
        // header showing.
        View next = find(day, "Later");
        assertFalse(next.isEnabled());
        next.performClick();
        assertTrue(texts(day).contains("Today, " + new SimpleDateFormat("d MMM", Locale.ENGLISH).format(Calendar.getInstance().getTime())));

        find(day, "Earlier").performClick();
        Calendar y = Calendar.getInstance();
        y.add(Calendar.DATE, -1);
        List<String> shown = texts(day);
        // An earlier day gets a weekday header instead of "Today".
        assertTrue(shown.contains(new SimpleDateFormat("EEE, d MMM", Locale.ENGLISH).format(y.getTime())));
        assertTrue(shown.contains("Lunch, Dal, 240 kcal"));
        assertTrue(find(day, "Later").isEnabled());

        find(day, "Later").performClick();
        assertFalse(find(day, "Later").isEnabled());
        // Back on today, which has no meals, so the empty-day text shows.
        assertTrue(texts(day).contains(AppContext.getString2("no_meals")));
    }

    @Test
    public void languageSwitchRedrawsInHindiAndBack() {
        MainActivity day = start();
        // Pressing the button labelled in Devanagari stores "hi" under lang and redraws the screen
        // at once.
        find(day, "\u0939\u093f\u0902\u0926\u0940").performClick();
        assertEquals("hi", AppContext.getPrefs().getString("lang", null));
        List<String> shown = texts(day);
        // Today, protein, water in Hindi; the button now offers English.
        assertTrue(shown.toString().contains("\u0906\u091c, "));
        assertTrue(shown.contains("\u092a\u094d\u0930\u094b\u091f\u0940\u0928"));
        assertTrue(shown.contains("\u092a\u093e\u0928\u0940"));
        assertFalse(shown.contains("Water"));

        find(day, "English").performClick();
        assertEquals("en", AppContext.getPrefs().getString("lang", null));
        assertTrue(texts(day).contains("Water"));
    }

    @Test
    public void weightCardShowsLatestWeightAndTrend() {
        // Mass units are set in prefs before launch so the card formats in kilograms.
        AppContext.getPrefs().edit().putString("u_mass", "METRIC").commit();
        AppContext.getRecords().saveWeight(AppContext.today(), 70.44);
        AppContext.getRecords().saveWeight(daysAgo(9), 72.0);
        AppContext.getRecords().saveWeight(daysAgo(2), 71.1);
        MainActivity day = start();
        // 70.44 is shown with one decimal as 70.4.
        assertTrue(texts(day).contains("70.4 kg"));
        // Oldest to latest, whatever order they were logged in.
        assertEquals(Arrays.asList(72.0, 71.1, 70.44), find(day, TrendChartView.class).values);
    }

    @Test
    public void oneWeightHasNoTrend() {
        // US units: 70 kg x 2.20462 = 154.3, shown as 154 lb.
        AppContext.getPrefs().edit().putString("u_mass", "US").commit();
        AppContext.getRecords().saveWeight(AppContext.today(), 70.0);
        MainActivity day = start();
        assertTrue(texts(day).contains("154 lb"));
        // With a single weight there is nothing to chart, so no trend view is added.
        assertNull(find(day, TrendChartView.class));
    }

    /** Over the goal the ring shows the excess; diabetes mode adds carbs against their goal; no burned part without exercise. */
    @Test
    public void ringOverGoalAndCarbsLine() {
        // A 300 kcal goal with the carbs line on; no exercise is logged.
        AppContext.getSettings().saveProfile(new Profile(Gender.FEMALE, 40, 160, 60, ActivityLevel.SITTING, GoalType.LOSE, 300, true));
        meals(AppContext.today(), new Meal("a", MealType.LUNCH, 1000, Arrays.asList(RICE, DAL), null, false));
        MainActivity day = start();
        List<String> shown = texts(day);
        // 435 eaten against 300 gives 135 over, and the text has no burned part.
        assertEquals("435. 135 kcal over", find(day, ProgressRingView.class).getContentDescription());
        assertTrue(shown.contains("of 300 kcal"));
        // Carbs goal 38 g, 72 g eaten.
        assertTrue(shown.contains("34 g carbs over today"));
    }

    /** The streak counts back from yesterday when today has no meal yet, and stops at the first day without one. */
    @Test
    public void streakCountsBackToTheFirstGap() {
        // Yesterday and the day before have meals, three days ago is a gap, and today is empty:
        // the count is 2.
        meals(daysAgo(1), new Meal("a", MealType.LUNCH, 1000, Arrays.asList(RICE), null, false));
        meals(daysAgo(2), new Meal("b", MealType.LUNCH, 1000, Arrays.asList(RICE), null, false));
        meals(daysAgo(4), new Meal("c", MealType.LUNCH, 1000, Arrays.asList(RICE), null, false));
        assertTrue(texts(start()).contains("2 day streak"));
        // Saving an empty meal list over yesterday relies on saveDay replacing the day, which
        // leaves both today and yesterday without meals.
        meals(daysAgo(1), new Meal[0]);
        assertTrue(texts(start()).contains(AppContext.getString2("streak_start")));
    }

    static void meals(String date, Meal... meals) {
        // One DayLog per call, holding exactly the meals passed.
        AppContext.getSettings().saveDay(new DayLog(date, Arrays.asList(meals)));
    }

    static String daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls back across month and year ends.
        c.add(Calendar.DATE, -n);
        return AppContext.formatDate(c);
    }

    static MainActivity start() {
        // setup takes the activity through create, start and resume, so its screen is drawn when
        // this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }
}
