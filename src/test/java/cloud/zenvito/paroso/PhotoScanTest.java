/*
 * Drives the photo scan flow end to end through real activities: MainActivity starts a scan from
 * the gallery picker, a shared image or the system camera, MealActivity shows and saves the
 * result, and a scan server on a free loopback port answers. Each test builds activities with
 * Robolectric and feeds them intents and picker results. It then calls settle so the background
 * analysis and its main-thread callbacks finish before asserting on screen text, the saved day
 * log, the pending-scan queue and the daily scan count. Setup fixes the server URL, preference
 * flags and network state before any activity is created, and teardown stops the server.
 */
package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import app.nutrition.Meal;
import app.nutrition.MealItem;
import app.nutrition.PendingScan;
import app.ui.AppContext;
import app.ui.FoodPhotoAnalyzer;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import servers.ScanServer;

/** Photo scan jobs (issue 10) against the scan stand-in on a loopback port. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScanTest {
    /**
     * Replaced in unreachableServerQueuesUntilTheNetworkReturns, so teardown stops whichever
     * server is current.
     */
    private HttpServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        AppContext.init(app);
        // Port 0 lets the system choose a free port; the real one is read back for the URL below.
        server = ScanServer.start(0);
        // The app reads the scan endpoint from this system property, so it must be set before any
        // activity starts a scan.
        System.setProperty("app.scan.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/scan");
        // The flags go into the "kk" preferences file with a synchronous commit, so the first
        // activity built already sees them.
        app.getSharedPreferences("kk", 0).edit().putBoolean("onboarded", true).putBoolean("ref_done", true).commit();
        // Every test starts online; tests that need to be offline call online(false) before
        // building the day screen.
        online(true);
    }

    @After
    public void stop() {
        server.stop(0);
        // Cleared so no later test sees the port of a stopped server.
        System.clearProperty("app.scan.url");
    }

    /**
     * Replaces the active network's capabilities: with up, INTERNET is added; without it the
     * capabilities are empty, which the app reads as offline.
     */
    void online(boolean up) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (up) Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** A photo file with the given JPEG comment, as a file Uri. */
    Uri photoFile(String comment) throws Exception {
        // Each call makes a new temp file, so repeated picks never share one file.
        File f = File.createTempFile("plate", ".jpg", app.getCacheDir());
        // The comment text lists dish ids with grams, e.g. "rice 150", and the scan answer follows
        // it, as the assertions below show.
        Files.write(f.toPath(), photo(comment));
        return Uri.fromFile(f);
    }

    /** Lets the analysis thread finish, then runs what it posted to the main thread. */
    static void settle() throws Exception {
        // Blocks until an empty task submitted behind the pending analysis has run, so the
        // analysis queued before it has had its turn.
        FoodPhotoAnalyzer.analysisExecutor.submit(() -> { }).get();
        // Idling the main looper then delivers the UI updates the analysis posted.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** MealActivity started by the day screen, run until its scan has answered. */
    static MealActivity meal(Activity main) throws Exception {
        // The day screen must have started MealActivity; its intent is replayed into a freshly
        // built activity.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        MealActivity meal = Robolectric.buildActivity(MealActivity.class, next).setup().get();
        settle();
        return meal;
    }

    static MainActivity day() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Agrees to the privacy note when the app asks (once: it keeps the answer). */
    void agree() {
        if (app.getSharedPreferences("kk", 0).getBoolean("privacy_ok", false)) return;
        // Otherwise the privacy dialog is the latest alert dialog; clicking its positive button
        // and idling records the answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the photo in the system picker the gallery button opened. */
    void pick(MainActivity main, Uri photo) {
        click(main, "From gallery");
        agree();
        // The gallery button launched a picker for a result; answering that same intent with
        // RESULT_OK and the photo Uri as data hands the choice to MainActivity.
        Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    static List<Meal> meals() {
        // Reads today's day log from settings each time, so it reflects what the activities saved.
        return AppContext.getSettings().loadDay(AppContext.today()).meals;
    }

    @Test
    public void galleryScanSavesTheMeal() throws Exception {
        // Metric mass units make the screen show grams, which the text checks below depend on.
        app.getSharedPreferences("kk", 0).edit().putString("u_mass", "METRIC").commit();
        MainActivity main = day();
        pick(main, photoFile("rice 150; dal_tadka 200"));
        MealActivity meal = meal(main);
        // Screen lines end in newlines; 150 g of rice shows 195 kcal (130 kcal per 100 g) and 200
        // g of dal tadka shows 228 kcal (114 per 100 g).
        String shown = screen(meal);
        assertTrue(shown, shown.contains("Steamed rice\n") && shown.contains("150 g\n195 kcal\n"));
        assertTrue(shown, shown.contains("Dal tadka\n") && shown.contains("200 g\n228 kcal\n"));
        click(meal, "Save to log");
        Meal saved = meals().get(0);
        assertEquals(2, saved.items.size());
        // Saving also stores the photo as a non-empty file in the photos dir, named by the meal.
        assertTrue(new File(AppContext.getPhotosDir(), saved.photo).length() > 0);
        assertEquals(1, AppContext.getSettings().scanCount(AppContext.today()));
    }

    @Test
    public void sharedImageIsScannedOnToday() throws Exception {
        // An ACTION_SEND image share carries the photo Uri in EXTRA_STREAM.
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photoFile("rice 150"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        agree();
        MealActivity meal = meal(main);
        // A shared image is logged on today's date.
        assertEquals(AppContext.today(), meal.date);
        click(meal, "Save to log");
        assertEquals("rice", ((MealItem) meals().get(0).items.get(0)).dishId);
    }

    @Test
    public void systemCameraFallbackReachesTheScan() throws Exception {
        MainActivity main = day();
        click(main, "Scan");
        agree();
        Intent camera = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // Answering the first camera screen with result code 1 makes the day screen launch the
        // system capture intent instead.
        Shadows.shadowOf(main).receiveResult(camera, 1, null);
        Intent capture = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // The capture intent's "output" extra is the Uri the app wants the photo written to; the
        // test writes the photo there as a camera app would.
        try (OutputStream out = app.getContentResolver().openOutputStream(capture.getParcelableExtra("output"))) {
            out.write(photo("dal_tadka 200"));
        }
        // RESULT_OK with no data: the app must read the photo from the output Uri it chose.
        Shadows.shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        MealActivity meal = meal(main);
        click(meal, "Save to log");
        assertEquals("dal_tadka", ((MealItem) meals().get(0).items.get(0)).dishId);
    }

    @Test
    public void noFoodAndServerErrorLetTheUserGoOn() throws Exception {
        MainActivity main = day();
        // A photo with no comment gets a no-food answer, which still counts as one scan.
        pick(main, photoFile(null));
        MealActivity meal = meal(main);
        String shown = screen(meal);
        assertTrue(shown, shown.contains("No food found in this photo. Try a closer photo from above.\n"));
        assertEquals(1, AppContext.getSettings().scanCount(AppContext.today()));
        // Even with no food found, the user can add items by hand through a dialog.
        click(meal, "Add item");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        Uri plate = photoFile(null);
        // Overwriting the file with plain text makes the scan fail; a failed scan leaves the count
        // at 1.
        Files.write(new File(plate.getPath()).toPath(), "not a photo".getBytes());
        pick(main, plate);
        meal = meal(main);
        shown = screen(meal);
        assertTrue(shown, shown.contains("Could not read this photo. Try again or add the food by hand.\n"));
        assertEquals(1, AppContext.getSettings().scanCount(AppContext.today()));
        // A valid photo is written to the same file first, so Try again rereads the same Uri,
        // succeeds and raises the count to 2.
        Files.write(new File(plate.getPath()).toPath(), photo("rice 150"));
        click(meal, "Try again");
        settle();
        assertTrue(screen(meal).contains("Steamed rice\n"));
        assertEquals(2, AppContext.getSettings().scanCount(AppContext.today()));
    }

    @Test
    public void offlinePhotoWaitsThenScanNow() throws Exception {
        // Offline before the day screen is built, so the scan cannot be sent.
        online(false);
        MainActivity main = day();
        pick(main, photoFile("rice 150"));
        MealActivity meal = meal(main);
        // Offline, MealActivity finishes at once and the photo is queued instead of scanned.
        assertTrue(meal.isFinishing());
        assertEquals("No internet. Photo saved, it will scan when you are online.", ShadowToast.getTextOfLatestToast());
        // A new day screen is built so the waiting count is read from the queue afresh.
        main = day();
        assertTrue(screen(main).contains("1 photo waiting for internet\n"));
        online(true);
        // Scan now sends the queued photo; after settle it is a saved meal and the queue is empty.
        click(main, "Scan now");
        settle();
        assertEquals(1, meals().size());
        assertTrue(AppContext.getRecords().loadPending().isEmpty());
        assertTrue(screen(main), !screen(main).contains("waiting for internet"));
    }

    @Test
    public void unreachableServerQueuesUntilTheNetworkReturns() throws Exception {
        String url = System.getProperty("app.scan.url");
        // With the network up but the server stopped, the request fails and the photo goes to the
        // pending queue.
        server.stop(0);
        MainActivity main = day();
        pick(main, photoFile("rice 150"));
        meal(main);
        assertEquals(1, AppContext.getRecords().loadPending().size());
        // The new server gets a new port, so the property must be updated too.
        server = ScanServer.start(0);
        System.setProperty("app.scan.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/scan");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Calls onAvailable on every network callback the app registered, as the system would when
        // a network comes back; that starts the queue drain.
        for (ConnectivityManager.NetworkCallback cb : Shadows.shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(cm.getActiveNetwork());
        settle();
        assertEquals(1, meals().size());
        assertTrue(AppContext.getRecords().loadPending().isEmpty());
    }

    @Test
    public void freeScanLimitHolds() throws Exception {
        // Ten scans already counted today reach the free daily limit.
        for (int i = 0; i < 10; i++) AppContext.getSettings().incrementScans(AppContext.today());
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, photoFile("rice 150"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        // At the limit, a shared image opens the meal screen in "manual" mode instead of scanning.
        assertEquals("manual", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("mode"));
        assertTrue(screen(main).contains("Today's free scans are used up. You can still add food without a photo.\n"));
        click(main, "From gallery");
        assertEquals("Today's free scans are used up. You can still add food without a photo.", ShadowToast.getTextOfLatestToast());
        // The gallery button only shows the toast and starts nothing.
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void queuedScansKeepTheLimitAndDropLostPhotos() throws Exception {
        online(false);
        MainActivity main = day();
        // Three offline picks queue three photos.
        for (int i = 0; i < 3; i++) {
            pick(main, photoFile("rice 150"));
            meal(main);
        }
        List<PendingScan> queued = AppContext.getRecords().loadPending();
        assertEquals(3, queued.size());
        // The first queued photo's file is deleted, so that entry can no longer be scanned.
        new File(AppContext.getPhotosDir(), queued.get(0).photo).delete();
        // Nine counted scans leave room for exactly one more today.
        for (int i = 0; i < 9; i++) AppContext.getSettings().incrementScans(AppContext.today());
        online(true);
        main = day();
        settle();
        // Trace: the first entry is dropped because its photo is gone, the second scans and lifts
        // the count from 9 to 10, and the third stays queued because the limit is now reached.
        assertEquals(1, meals().size());
        assertEquals(10, AppContext.getSettings().scanCount(AppContext.today()));
        assertEquals(List.of(queued.get(2)), AppContext.getRecords().loadPending());
        assertTrue(screen(main).contains("1 photo waiting for internet\n"));
    }
}
