/*
 * Robolectric tests of logging from the day screen (MainActivity): water, exercise, weight, logged
 * meals, typed or spoken meals, scan consent and the "more ways" menu. Each test taps views by
 * their text through the shared Screens helpers, answers the dialog that opens, and then checks
 * both what AppContext's stores hold and what text the screen shows. The static helpers set state:
 * day() builds the screen, and profile() and meal() call AppContext.init so they can write stores
 * before or after the activity exists. moreWays takes a menu index, and press acts on the latest
 * dialog, so each step must wait for its dialog.
 */
package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import app.nutrition.ActivityLevel;
import app.nutrition.DayLog;
import app.nutrition.Exercise;
import app.nutrition.Gender;
import app.nutrition.GoalType;
import app.nutrition.Meal;
import app.nutrition.MealItem;
import app.nutrition.MealType;
import app.nutrition.NutritionPer100;
import app.nutrition.Profile;
import app.nutrition.WeightEntry;
import app.ui.AppContext;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging from the day screen (issue 7): water, exercise, weight, a logged meal, describe, consent, more ways. */
@RunWith(RobolectricTestRunner.class)
public class DayLoggingTest {

    @Test
    public void waterPlusAndMinusStoreTheCountAndRedraw() {
        // Two adds and one remove leave a count of 1, and the card redraws from the stored value.
        MainActivity a = day();
        click(a, "Add a glass");
        click(a, "Add a glass");
        click(a, "Remove a glass");
        assertEquals(1, AppContext.getRecords().loadWater(AppContext.today()));
        assertTrue(screen(a).contains("1 of 8 glasses"));
    }

    @Test
    public void exerciseFromTheCardIsStoredShownAndCountedAsBurned() {
        // The profile is saved before the tap, so the burn is worked out at 70 kg.
        profile(70);
        MainActivity a = day();
        click(a, "Add exercise");
        click(dialog().getWindow().getDecorView(), "Running");
        field(dialog()).setText("30");
        press(AlertDialog.BUTTON_POSITIVE);
        // RUNNING is MET 8.3: 8.3 x 70 kg x 30 min / 60 = 290.5, rounded to 291.
        List<Exercise> ex = AppContext.getRecords().loadRecipe(AppContext.today());
        assertEquals(1, ex.size());
        assertEquals("RUNNING 30 291", ex.get(0).type.name() + " " + ex.get(0).minutes + " " + ex.get(0).kcal);
        // The card lists it, and the ring takes it off the net intake: 2233 goal + 291 burned left.
        String s = screen(a);
        assertTrue(s, s.contains("Running 30 Minutes  \u00b7  291 kcal burned"));
        assertTrue(s, s.contains("-291. 2524 kcal left\nof 2233 kcal  \u00b7  291 kcal burned"));
    }

    @Test
    public void weightFromTheCardIsStoredAndUpdatesTheProfile() {
        profile(80);
        MainActivity a = day();
        // The comma is taken as a decimal separator, so "72,5" is stored as 72.5.
        weight(a, "72,5");
        assertEquals(new WeightEntry(AppContext.today(), 72.5), AppContext.getRecords().loadWeights().get(0));
        assertEquals(72.5, AppContext.getSettings().loadProfile().weightKg, 0.0);
        assertTrue(screen(a).contains("72.5 kg"));
    }

    /** The mistake the code checks: a weight outside 25..250 kg, or no number, is refused; 250 itself is kept. */
    @Test
    public void weightOutOfRangeOrNotANumberIsRefused() {
        MainActivity a = day();
        // 24.9 is just under the lower bound and 251 just over the upper one; "" and "seventy" do
        // not parse as numbers.
        for (String bad : new String[] {"24.9", "251", "", "seventy"}) {
            weight(a, bad);
        }
        assertTrue(AppContext.getRecords().loadWeights().isEmpty());
        assertTrue(screen(a).contains("No weight logged yet"));
        // The upper bound is inclusive, so 250 is logged and shown.
        weight(a, "250");
        assertTrue(screen(a).contains("250 kg"));
    }

    @Test
    public void loggedMealTapOpensItInTheEditor() {
        meal("m1", null);
        MainActivity a = day();
        // The row is found by its text, which joins meal type, food name and energy.
        click(a, "Lunch, Rice, 130 kcal");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MealActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("edit m1", next.getStringExtra("mode") + " " + next.getStringExtra("meal"));
    }

    @Test
    public void loggedMealLongPressLogsAgainThenDeletesItAndItsPhoto() throws Exception {
        meal("m1", "m1.jpg");
        File photo = new File(AppContext.getPhotosDir(), "m1.jpg");
        assertTrue(photo.createNewFile());
        MainActivity a = day();
        find(a.getWindow().getDecorView(), "Lunch, Rice, 130 kcal").performLongClick();
        // Item 0 of the long-press menu logs the meal again as a new meal for today.
        shadowOf(dialog()).clickOnItem(0);
        assertEquals("Added to today", ShadowToast.getTextOfLatestToast());
        List<Meal> meals = AppContext.getSettings().loadDay(AppContext.today()).meals;
        assertEquals(2, meals.size());
        assertEquals(meals.get(0).items, meals.get(1).items);
        // The copy gets a fresh id eight characters long rather than reusing "m1".
        assertEquals(8, meals.get(1).id.length());
        // The copy's meal type follows the hour, so rows are counted by food and energy.
        assertEquals(2, screen(a).split(", Rice, 130 kcal").length - 1);
        // After the first pass the copy's type may not be Lunch, so this row is still the original
        // "m1"; item 1 of its menu deletes it.
        find(a.getWindow().getDecorView(), "Lunch, Rice, 130 kcal").performLongClick();
        shadowOf(dialog()).clickOnItem(1);
        meals = AppContext.getSettings().loadDay(AppContext.today()).meals;
        assertEquals(1, meals.size());
        // The meal that is left is the copy, which shows that the delete removed the original and
        // not the copy.
        assertFalse("m1".equals(meals.get(0).id));
        assertEquals(1, screen(a).split(", Rice, 130 kcal").length - 1);
        // The original's photo file is deleted with it, while the copy's separate photo file stays
        // on disk.
        assertFalse(photo.exists());
        // The copy keeps a photo of its own.
        assertTrue(new File(AppContext.getPhotosDir(), meals.get(0).photo).exists());
    }

    @Test
    public void describedMealOpensTheTextModeAndEmptyTextOpensNothing() {
        MainActivity a = day();
        moreWays(a, 0);
        // With the text left empty, the positive button starts no activity.
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        moreWays(a, 0);
        field(dialog()).setText("2 eggs and toast");
        press(AlertDialog.BUTTON_POSITIVE);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MealActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("text 2 eggs and toast", next.getStringExtra("mode") + " " + next.getStringExtra("text"));
    }

    @Test
    public void voiceButtonStartsSpeechAndItsResultPrefillsTheDialog() {
        MainActivity a = day();
        moreWays(a, 0);
        // The neutral button of the describe dialog starts speech recognition for a result.
        press(AlertDialog.BUTTON_NEUTRAL);
        Intent speech = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        // Only the first of the recognizer's candidates is used to fill the dialog.
        shadowOf(a).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("dal and rice", "doll and rice"))));
        assertEquals("dal and rice", field(dialog()).getText().toString());
    }

    @Test
    public void privacyConsentGatesTheFirstScanOnly() {
        MainActivity a = day();
        click(a, "Scan");
        // The first scan shows the consent dialog; declining stores nothing and opens no camera.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, "Scan");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(AppContext.getPrefs().getBoolean("privacy_ok", false));
        assertEquals(CameraActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Once consent is stored, a later scan opens no new dialog and starts the camera for
        // result with request code 1.
        AlertDialog consent = dialog();
        click(a, "Scan");
        assertTrue(consent == dialog());
        assertEquals(1, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void moreWaysEntriesReachTheirActions() {
        // The menu indexes are 0 describe, 1 voice, 2 barcode, 3 manual, 4 recipe, 5 exercise and
        // 6 weight.
        MainActivity a = day();
        moreWays(a, 0);
        assertEquals("Type what you ate", shadowOf(dialog()).getTitle().toString());
        moreWays(a, 1);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        moreWays(a, 2);
        // The barcode answer arrives through the main looper; here it ends in the not-found toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This packet is not in"));
        moreWays(a, 3);
        assertEquals("manual", shadowOf(a).getNextStartedActivity().getStringExtra("mode"));
        moreWays(a, 4);
        assertEquals(RecipeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        moreWays(a, 5);
        assertEquals("Add exercise", shadowOf(dialog()).getTitle().toString());
        moreWays(a, 6);
        assertEquals("Log today's weight", shadowOf(dialog()).getTitle().toString());
    }

    // Rules the jobs rest on.

    /** Water is kept for the day on screen, within 0..30 glasses. */
    @Test
    public void waterGoesToTheShownDayWithin0To30() {
        MainActivity a = day();
        // A remove at 0 glasses stays at 0.
        click(a, "Remove a glass");
        assertEquals(0, AppContext.getRecords().loadWater(AppContext.today()));
        AppContext.getRecords().saveWater(30, AppContext.today());
        // The screen is redrawn so it reads the stored 30 before the add is tried against the cap.
        a.refreshScreen();
        click(a, "Add a glass");
        assertEquals(30, AppContext.getRecords().loadWater(AppContext.today()));
        // "Earlier" moves the shown day back, and a.today holds that day, so the glass goes there
        // and today keeps 30.
        click(a, "Earlier");
        click(a, "Add a glass");
        assertEquals(1, AppContext.getRecords().loadWater(AppContext.formatDate(a.today)));
        assertEquals(30, AppContext.getRecords().loadWater(AppContext.today()));
    }

    /** Minutes are clamped to 1..600, no number stores nothing, and the weight comes from the log, else the profile, else 65 kg. */
    @Test
    public void exerciseMinutesAndWeightSource() {
        MainActivity a = day();
        // Text that is not a number stores no exercise.
        exercise(a, "abc");
        assertTrue(AppContext.getRecords().loadRecipe(AppContext.today()).isEmpty());
        exercise(a, "0");    // 1 min walking at 65 kg: 3.5 x 65 / 60 = 3.8 -> 4
        profile(60);
        exercise(a, "900");  // 600 min at 60 kg: 3.5 x 60 x 10 = 2100
        AppContext.getRecords().saveWeight(AppContext.today(), 90);
        exercise(a, "60");   // 60 min at 90 kg: 315
        List<Exercise> ex = AppContext.getRecords().loadRecipe(AppContext.today());
        // The entries come back in logging order, so each minute/kcal pair matches the call that
        // made it.
        assertEquals("1/4 600/2100 60/315", ex.get(0).minutes + "/" + ex.get(0).kcal + " " + ex.get(1).minutes + "/" + ex.get(1).kcal + " " + ex.get(2).minutes + "/" + ex.get(2).kcal);
    }

    /** In US units the weight is typed in pounds and checked as kilograms: 55 lb (24.9 kg) is refused, 176 lb kept as 79.8 kg. */
    @Test
    public void weightInPoundsIsConvertedBeforeTheRangeCheck() {
        MainActivity a = day();
        // The unit is changed after the screen is built, so the weight dialog reads it when it is
        // used.
        AppContext.getPrefs().edit().putString("u_mass", "US").commit();
        weight(a, "55");
        assertTrue(AppContext.getRecords().loadWeights().isEmpty());
        weight(a, "176");
        assertEquals(79.83, ((WeightEntry) AppContext.getRecords().loadWeights().get(0)).weight, 0.01);
        // The stored kilograms are shown back in pounds: 79.83 kg becomes 176 lb.
        assertTrue(screen(a).contains("176 lb"));
    }

    // Helpers.

    /** The day screen after onboarding, in metric units (Robolectric's en_US region would pick pounds). */
    static MainActivity day() {
        // commit() writes at once, so onCreate already sees the user as onboarded.
        RuntimeEnvironment.getApplication().getSharedPreferences("kk", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarded", true).putString("u_mass", "METRIC").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void profile(double kg) {
        AppContext.init(RuntimeEnvironment.getApplication());
        // The profile is a 35-year-old male, 175 cm, with light activity and a maintain goal; only
        // the weight varies between tests.
        AppContext.getSettings().saveProfile(new Profile(Gender.MALE, 35, 175, kg, ActivityLevel.LIGHT, GoalType.MAINTAIN, null, false));
    }

    static void meal(String id, String photo) {
        AppContext.init(RuntimeEnvironment.getApplication());
        MealItem rice = new MealItem("rice", "Rice", "Chawal", "g", "g", 1.0, 100, new NutritionPer100(130, 2.7, 28, 0.3));
        // The meal is stamped with the current time and saved as today's only meal, replacing the
        // whole day log.
        Meal m = new Meal(id, MealType.LUNCH, System.currentTimeMillis(), Arrays.asList(rice), photo, false);
        AppContext.getSettings().saveDay(new DayLog(AppContext.today(), Arrays.asList(m)));
    }

    static void exercise(MainActivity a, String minutes) {
        // No type is picked, so the dialog's default type is logged; the walking figures above use
        // its 3.5 MET.
        moreWays(a, 5);
        field(dialog()).setText(minutes);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /** Types value into the weight card's dialog and saves. */
    static void weight(MainActivity a, String value) {
        // Each call opens the dialog again from the weight card, so the entries are independent.
        click(a, "Log today's weight");
        field(dialog()).setText(value);
        press(AlertDialog.BUTTON_POSITIVE);
    }
}
