package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import app.ui.FoodPhotoAnalyzer;
import com.sun.net.httpserver.HttpServer;
import googleapi.KnownSignatureSources;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import remote.JsonParser;
import servers.FoodFactsServer;

/** Issue 12: "more ways" -> barcode, against the code scanner stand-in and FoodFactsServer. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {
    static final String NOT_FOUND = "This packet is not in the open food database yet. Add it by hand.";
    static HttpServer server;
    MainActivity main;

    @BeforeClass
    public static void serve() throws Exception {
        server = FoodFactsServer.start(0);
        System.setProperty("app.lookup.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
        System.clearProperty("app.barcode");
    }

    /** An onboarded user on a phone with Play services 22.15, signed the way the availability stand-in accepts. */
    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("kk", 0).edit().putBoolean("onboarded", true).commit();
        playServices(221500000);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void playServices(int version) {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = version;
        gms.applicationInfo = new ApplicationInfo();
        gms.applicationInfo.packageName = gms.packageName;
        gms.signatures = new Signature[] {new Signature(KnownSignatureSources.first.bytes)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    /** Taps "more ways" -> barcode with the scanner seeing code (null: the scan fails); the grams dialog or null. */
    AlertDialog scan(String code) throws Exception {
        if (code == null) System.clearProperty("app.barcode"); else System.setProperty("app.barcode", code);
        click(main, "More ways to add");
        AlertDialog ways = dialog();
        shadowOf(ways.getListView()).performItemClick(2);
        // The lookup runs on the analysis thread and answers on the main one.
        for (int i = 0; i < 3; i++) {
            FoodPhotoAnalyzer.analysisExecutor.submit(() -> {}).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog grams = dialog();
        return grams == ways ? null : grams;
    }

    /** Taps a button of the grams dialog: the MealActivity it starts, or null. */
    Intent next(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The texts MealActivity shows for the intent, each between bars. */
    static String screen(Intent intent) {
        return "|" + String.join("|", texts(Robolectric.buildActivity(MealActivity.class, intent).setup().get())) + "|";
    }

    @Test
    public void knownCodeOpensTheItemAtTheGramsOfItsServing() throws Exception {
        AlertDialog dialog = scan("5449000000996");
        // Coca-Cola, serving 330 g: the code snaps servings to 25 g steps.
        assertEquals("325", field(dialog).getText().toString());
        Intent meal = next(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("item", meal.getStringExtra("mode"));
        String shown = screen(meal);
        assertTrue(shown, shown.contains("|325 g|") && shown.contains("|137 kcal|"));
    }

    @Test
    public void productWithOnlyKilojoulesGetsKcal() throws Exception {
        // Prince: 1962 kJ per 100 g and no serving, so 30 g, snapped to 25 g.
        AlertDialog dialog = scan("7622210449283");
        assertEquals("25", field(dialog).getText().toString());
        String shown = screen(next(dialog, AlertDialog.BUTTON_POSITIVE));
        assertTrue(shown, shown.contains("|117 kcal|"));
    }

    @Test
    public void unknownCodeOrScannerFailureShowsNotFound() throws Exception {
        assertNull(scan("4000000000000"));
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(scan(null));
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelAddsNothing() throws Exception {
        assertNull(next(scan("3017620422003"), AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void gramsAreKeptWithin1To2000() throws Exception {
        assertEquals(2000.0, grams("5000"), 0);
        assertEquals(1.0, grams("0"), 0);
        // Text that is no number keeps the serving.
        assertEquals(50.0, grams("lots"), 0);
    }

    double grams(String typed) throws Exception {
        AlertDialog dialog = scan("737628064502");
        field(dialog).setText(typed);
        Intent meal = next(dialog, AlertDialog.BUTTON_POSITIVE);
        return (Double) ((Map) new JsonParser(meal.getStringExtra("item")).parseValue()).get("units");
    }

    /** Codes that are not 8 to 14 digits, and Play services older than 22.15, end at "not found" without a dialog. */
    @Test
    public void noLookupWithoutADigitCodeOrRecentPlayServices() throws Exception {
        for (String code : new String[] {"1234567", "123456789012345", "5449000x00996"}) {
            ShadowToast.reset();
            assertNull(code, scan(code));
            assertEquals(code, NOT_FOUND, ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        playServices(221499999);
        assertNull(scan("5449000000996"));
        assertEquals(NOT_FOUND, ShadowToast.getTextOfLatestToast());
    }
}
