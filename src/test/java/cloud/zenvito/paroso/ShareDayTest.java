/*
 * Tests Share my day. With meals logged, the day screen's share button writes a 1080 x 1350 PNG
 * into the cache and starts a chooser. The chooser wraps a send intent that carries a content URI
 * to that file, read permission and a summary sentence. TextLog replaces Canvas.drawText under
 * Robolectric and records each drawn string with its y position. That lets the Hindi test read the
 * card's words and the four-meal test check where each meal label lands. The helpers save a DayLog
 * for today before MainActivity is built, so the first layout already shows those meals.
 */
package cloud.zenvito.paroso;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import app.nutrition.Language;
import app.nutrition.Strings;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;
import app.card.FoodFactory;
import app.nutrition.DayLog;
import app.nutrition.Meal;
import app.nutrition.MealType;
import app.ui.AppContext;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Share my day (issue 15): the day card as a PNG and the share chooser. */
@RunWith(RobolectricTestRunner.class)
public class ShareDayTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        AppContext.init(app);
        // The flags are written with commit() into the "kk" preferences, so they are on disk
        // before any activity reads them.
        app.getSharedPreferences("kk", 0).edit().putBoolean("onboarded", true).putBoolean("ref_done", true).commit();
    }

    /**
     * One serving of the named dish (scale 1), stamped with the current time.
     */
    static Meal meal(String id, MealType type, String dish) {
        return new Meal(id, type, System.currentTimeMillis(), List.of(FoodFactory.scaleFood(AppContext.getAllFoods().findDish(dish), 1)), null, false);
    }

    /** Today with rice for lunch and dal for dinner (195 + 171 kcal), then the day screen. */
    static MainActivity twoMeals() {
        // The day is saved before the activity is built. Rice 195 plus dal 171 gives the 366 kcal
        // the tests expect.
        AppContext.getSettings().saveDay(new DayLog(AppContext.today(), List.of(meal("a", MealType.LUNCH, "rice"), meal("b", MealType.DINNER, "dal_tadka"))));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Presses the share button and returns the intent in the chooser. */
    static Intent share(MainActivity main, String label) {
        Screens.click(main, label);
        // The started activity is the chooser, and the send intent that tests inspect sits inside
        // it under EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Keeps the text each canvas draws, so the card's words can be read back. */
    @Implements(Canvas.class)
    public static class TextLog extends ShadowLegacyCanvas {
        /**
         * Both collections are static, so they are shared by every canvas and every test. Tests
         * clear the one they read before sharing.
         */
        static final List<String> drawn = new ArrayList<>();
        static final java.util.Map<String, Float> at = new java.util.HashMap<>();

        @Implementation
        @Override
        protected void drawText(String text, float x, float y, Paint paint) {
            // super is never called, so the shadow only records text and draws nothing. In at, a
            // string drawn twice keeps only its last y.
            drawn.add(text);
            at.put(text, y);
        }
    }

    @Test
    public void shareButtonWritesTheCardAndOffersIt() throws Exception {
        MainActivity main = twoMeals();
        Intent send = share(main, "Share my day");
        // The card is always written under the cache's share folder with the fixed name
        // paroso_day.png.
        File png = new File(app.getCacheDir(), "share/paroso_day.png");
        Bitmap card = BitmapFactory.decodeFile(png.getPath());
        assertEquals(1080, card.getWidth());
        assertEquals(1350, card.getHeight());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI ends in the file's name. Below, the bytes read through the content
        // resolver must match the file on disk.
        assertEquals("content://files.app.example/paroso_day.png", uri.toString());
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), in.readAllBytes());
        }
        // The mask keeps only the read-grant bit, so other flags on the intent don't matter.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The total is 195 + 171 = 366 kcal, and two meals are counted.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("My food today: 366 kcal across 2 meals."));
    }

    @Test
    @Config(shadows = TextLog.class)
    public void hindiCard() {
        // The language is stored before twoMeals() builds the activity, so the first layout and
        // the card both use it.
        app.getSharedPreferences("kk", 0).edit().putString("lang", "hi").commit();
        MainActivity main = twoMeals();
        TextLog.drawn.clear();
        // The button is found by its Hindi label, looked up from the same Strings table the app
        // uses.
        Intent send = share(main, Strings.lookup(Language.HI, "share_day"));
        String card = String.join("|", TextLog.drawn);
        assertTrue(card, card.contains(Strings.lookup(Language.HI, "card_title")) && card.contains(MealType.LUNCH.localizedLabel(Language.HI)));
        // Each drawText call is joined with "|", so the dish's Hindi name must be drawn right
        // before its "195" figure with the Hindi energy unit.
        assertTrue(card, card.contains(AppContext.getAllFoods().findDish("rice").nameHi + "|195 " + AppContext.getUnits().energyUnitLabel(Language.HI)));
        // No English unit, meal label or dish id may leak onto the Hindi card.
        assertFalse(card, card.contains("kcal") || card.contains("Lunch") || card.contains("rice"));
        // The shared text is localized too and carries the same 366 total.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("\u0906\u091c \u092e\u0948\u0902\u0928\u0947 \u0916\u093e\u092f\u093e: 366 "));
    }

    @Test
    @Config(shadows = TextLog.class)
    public void fourMealsAllStandAboveTheFooter() {
        // One meal of each type; dal is in the dinner slot, so the last row has different text
        // from the rice rows.
        AppContext.getSettings().saveDay(new DayLog(AppContext.today(), List.of(meal("a", MealType.BREAKFAST, "rice"),
                meal("b", MealType.LUNCH, "rice"), meal("c", MealType.SNACK, "rice"), meal("d", MealType.DINNER, "dal_tadka"))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextLog.at.clear();
        // at maps each English meal label to the y it was drawn at. The loop below requires every
        // MealType to appear and stand above the footer. A label never drawn gives null and fails
        // the check.
        share(main, "Share my day");
        // The footer band starts at y = 1210.
        for (MealType type : MealType.values()) assertTrue(type + " at " + TextLog.at.get(type.localizedLabel(Language.EN)), TextLog.at.get(type.localizedLabel(Language.EN)) < 1210);
    }

    @Test
    public void emptyDayHasNoShareButton() {
        // The day screen leaves the share button out when no meal is logged (DayScreenBuilder).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // find() returns null when no visible view's text, hint or description equals the label or
        // starts with it.
        assertNull(Screens.find(main.getWindow().getDecorView(), "Share my day"));
    }
}
