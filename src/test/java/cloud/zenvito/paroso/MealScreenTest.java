/*
 * Robolectric tests of MealActivity as the day screen opens it: from a typed description, a manual
 * search, a gallery photo scanned against a local ScanServer, or a tap on a stored meal. Each test
 * launches MainActivity through day, follows the intent it started through next, then drives
 * dialogs and buttons and checks the meal's items as a dishId and units string. Saving is checked
 * through the DayLog stored for the meal's date. The scan helper points app.scan.url at a fresh
 * server, reports the network as online, and polls until the scanned items arrive.
 */
package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import app.nutrition.Meal;
import app.nutrition.MealItem;
import app.nutrition.MealType;
import app.ui.AppContext;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import servers.ScanServer;

/** The meal screen (issue 9), reached from the day screen's buttons and the intents it builds. */
@RunWith(RobolectricTestRunner.class)
public class MealScreenTest {

    static MainActivity day() {
        // Setting onboarded, privacy_ok and ref_done before launch makes the day screen open
        // directly and sends no install report.
        RuntimeEnvironment.getApplication().getSharedPreferences("kk", 0).edit().putBoolean("onboarded", true)
            .putBoolean("privacy_ok", true).putBoolean("ref_done", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Follows the intent the day screen started into the meal screen. */
    static MealActivity next(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call follows one new
        // start.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MealActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MealActivity.class, next).setup().get();
    }

    static MealActivity describe(MainActivity main, String text) {
        // Choice 0 of the more-ways menu opens the typed-description dialog.
        moreWays(main, 0);
        field(dialog()).setText(text);
        press(AlertDialog.BUTTON_POSITIVE);
        return next(main);
    }

    /** In the picker on top: types the search, taps the first row. */
    static void pick(String search) {
        AlertDialog picker = dialog();
        EditText field = field(picker);
        field.setText(search);
        // The search field and its result list share a parent, with the list as its second child.
        ListView list = (ListView) ((ViewGroup) field.getParent()).getChildAt(1);
        Shadows.shadowOf(list).performItemClick(0);
        // Runs the work the item click posted to the main thread before the caller checks the
        // dialog.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static String items(List list) {
        StringBuilder b = new StringBuilder();
        // Example: two eggs and a toast give "boiled_egg 2.0; toast 1.0; ".
        for (Object o : list) b.append(((MealItem) o).dishId).append(' ').append(((MealItem) o).units).append("; ");
        return b.toString();
    }

    static List<Meal> stored(MealActivity meal) {
        // Reads back what was saved for the day the meal belongs to.
        return AppContext.getSettings().loadDay(meal.date).meals;
    }

    @Test
    public void typedMealOpensWithItsItemsAndPortions() {
        MainActivity main = day();
        MealActivity meal = describe(main, "2 eggs, toast and a coffee");
        // A food with no number before it gets one unit: toast 1.0, coffee 1.0.
        assertEquals("boiled_egg 2.0; toast 1.0; coffee 1.0; ", items(meal.items));
        assertNotNull(find(meal, "2 pieces"));
        // The Hindi hint's own example: digits, Devanagari names, और and a कटोरी.
        meal = describe(main, "2 रोटी और 1 कटोरी दाल");
        assertEquals("roti 2.0; dal_tadka 1.0; ", items(meal.items));
        // A number while words wait flushes them with the amount before; unit words separate.
        meal = describe(main, "rice 2 roti, teen katori dal");
        // Rice has no number of its own, so it gets 1 and the 2 goes to roti; teen katori gives 3
        // of dal.
        assertEquals("rice 1.0; roti 2.0; dal_tadka 3.0; ", items(meal.items));
    }

    /** "a", "an" and the Hinglish and Devanagari number words are amounts, never foods. */
    @Test
    public void numberWordsInEveryLanguageAreAmounts() {
        MainActivity main = day();
        assertEquals("puri 4.0; kheer 1.0; ", items(describe(main, "4 puri and a katori of kheer").items));
        // dedh gives a half step above one: 1.5 katori of rice.
        assertEquals("roti 2.0; rice 1.5; ", items(describe(main, "do roti aur dedh katori chawal").items));
        assertEquals("roti 2.0; dal_tadka 1.0; ", items(describe(main, "दो रोटी और एक कटोरी दाल").items));
    }

    @Test
    public void typedTextMatchingNothingSaysSoAndSavesNothing() {
        // Text that matches no dish leaves the item list empty.
        MealActivity meal = describe(day(), "xyzzy");
        assertTrue(meal.items.isEmpty());
        assertNotNull(find(meal, AppContext.getString2("no_match")));
        // Saving with no items keeps the screen open and stores nothing.
        click(meal, "Save to log");
        assertFalse(meal.isFinishing());
        assertTrue(stored(meal).isEmpty());
    }

    @Test
    public void manualMealAddsTheFoodPickedBySearch() {
        MainActivity main = day();
        // Choice 3 starts a manual meal, which opens the food picker at once.
        moreWays(main, 3);
        MealActivity meal = next(main);
        assertTrue(dialog().isShowing());
        // The first row for "rot" is Roti.
        pick("rot");
        assertFalse(dialog().isShowing());
        assertEquals("roti 1.0; ", items(meal.items));
        assertNotNull(find(meal, "Roti"));
    }

    @Test
    public void cancelClosesAnEmptyManualMealOnly() {
        MainActivity main = day();
        moreWays(main, 3);
        MealActivity meal = next(main);
        pick("rot");
        click(meal, "Add item");
        // Cancelling the picker of a meal that already holds an item keeps the meal screen open.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(meal.isFinishing());
        moreWays(main, 3);
        meal = next(main);
        // The same cancel on a meal with no items finishes the screen.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(meal.isFinishing());
    }

    @Test
    public void editingItemsChangesAmountsNamesAndTypeAndTheTotal() {
        MealActivity meal = describe(day(), "2 eggs, toast, 1 katori dal and a coffee");
        // Pieces step by 1 and never below 1; a katori steps by half and never below a half.
        click(meal, "+ Boiled egg");
        click(meal, "− Toast");
        click(meal, "− Dal tadka");
        click(meal, "− Dal tadka");
        assertEquals("boiled_egg 3.0; toast 1.0; dal_tadka 0.5; coffee 1.0; ", items(meal.items));
        click(meal, "+ Dal tadka");
        // Change opens the picker under the change_to title, and the picked bread slice replaces
        // toast at 1.0.
        click(meal, "Change to Toast");
        assertEquals(AppContext.getString2("change_to"), Shadows.shadowOf(dialog()).getTitle().toString());
        pick("bread");
        click(meal, "Delete Coffee (with milk)");
        click(meal, "Dinner");
        assertEquals("boiled_egg 3.0; bread_slice 1.0; dal_tadka 1.0; ", items(meal.items));
        assertEquals(MealType.DINNER, meal.mealTime);
        // 150 g egg at 155, 25 g bread at 266, 150 g dal at 114 kcal per 100 g.
        assertNotNull(find(meal, AppContext.formatEnergy(150 * 1.55 + 25 * 2.66 + 150 * 1.14)));
    }

    @Test
    public void maybeChipOfAScannedItemSwapsIt() throws Exception {
        // ScanServer answers the photo's comment, giving a scanned item with a maybe chip for
        // roti.
        MealActivity meal = scan(day(), "rice 150 roti");
        assertNotNull(find(meal, AppContext.getString2("maybe") + ":"));
        // Tapping the chip swaps the scanned item for roti.
        click(meal, "Roti");
        assertEquals("roti 4.0; ", items(meal.items));
    }

    @Test
    public void savedMealIsStoredInTheDayAndAnEditReplacesIt() {
        MainActivity main = day();
        MealActivity meal = describe(main, "2 eggs and toast");
        click(meal, "Dinner");
        click(meal, "Save to log");
        // A save with items finishes the screen and stores one meal.
        assertTrue(meal.isFinishing());
        assertEquals(1, stored(meal).size());
        main = day();
        assertNotNull(find(main, "Boiled egg, Toast"));
        // Tapping the stored meal's row reopens it in the meal screen with its items.
        click(main, "Dinner, Boiled egg, Toast");
        meal = next(main);
        assertEquals("boiled_egg 2.0; toast 1.0; ", items(meal.items));
        click(meal, "Delete Toast");
        click(meal, "Save to log");
        List<Meal> meals = stored(meal);
        // Saving the edit replaces the stored meal instead of adding a second one.
        assertEquals(1, meals.size());
        assertEquals("boiled_egg 2.0; ", items(meals.get(0).items));
        assertNotNull(find(day(), "Boiled egg"));
    }

    @Test
    public void mealForAnEarlierDayIsSavedThereAsLunchAtOnePm() {
        MainActivity main = day();
        // Moving the day screen one day back makes the meal belong to that day.
        click(main, "Earlier");
        MealActivity meal = describe(main, "toast");
        click(meal, "Save to log");
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(stored(meal).get(0).timeMillis);
        // The saved time falls on the day the screen shows, at 13:00, and the type is lunch.
        assertEquals(main.today.get(Calendar.DATE), at.get(Calendar.DATE));
        assertEquals(13, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(MealType.LUNCH, stored(meal).get(0).type);
    }

    @Test
    public void secondSavedScanAsksForAReviewThatShowsNoDialog() throws Exception {
        MainActivity main = day();
        // Each saved scan finishes the screen without starting another activity.
        for (int i = 0; i < 2; i++) {
            MealActivity meal = scan(main, "roti 80");
            click(meal, "Save to log");
            assertTrue(meal.isFinishing());
            assertNull(Shadows.shadowOf(meal).getNextStartedActivity());
        }
        // After the second saved scan a review request time is stored, yet no dialog was shown.
        assertTrue(AppContext.getPrefs().getLong("review_asked", 0) > 0);
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    /** Picks from the gallery a JPEG whose comment the scan stand-in answers, and waits for the items. */
    static MealActivity scan(MainActivity main, String comment) throws Exception {
        // A new ScanServer on a free port for each scan, reached through the app.scan.url
        // property.
        HttpServer server = ScanServer.start(0);
        System.setProperty("app.scan.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/scan");
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities up = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(up).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet, so the app treats itself as online.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), up);
        File photo = new File(main.getCacheDir(), "picked.jpg");
        // The photo goes into the cache directory as a JPEG carrying the comment the server
        // answers.
        Files.write(photo.toPath(), photo(comment));
        click(main, "From gallery");
        Intent picker = Shadows.shadowOf(main).getNextStartedActivity();
        // Answers the gallery picker with the photo's file URI, which the day screen passes on to
        // the meal screen.
        Shadows.shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        MealActivity meal = next(main);
        // Polls for up to 500 x 10 ms = 5 s while the scan is pending, idling the main looper so
        // posted results are applied.
        for (int i = 0; i < 500 && meal.fromScan; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is stopped before the assert, so a timed-out scan still releases it.
        server.stop(0);
        assertFalse(meal.fromScan);
        return meal;
    }
}
