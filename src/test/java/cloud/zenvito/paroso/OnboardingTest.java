package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import app.nutrition.ActivityLevel;
import app.nutrition.Gender;
import app.nutrition.GoalType;
import app.nutrition.Profile;
import app.nutrition.WeightEntry;
import app.ui.AppContext;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Onboarding (issue 8): a fresh start of MainActivity through the three pages to the day screen.
 * Robolectric's default locale is en-US, so the region default gives US units: height in inches,
 * weight in pounds.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    ActivityController<MainActivity> main;

    @Test
    public void freshStartOnboardsToDayScreenWithTheProfile() {
        OnboardingActivity ob = freshStart();
        click(ob, "\u0939\u093f\u0902\u0926\u0940");
        assertEquals("hi", AppContext.getPrefs().getString("lang", null));
        assertNotNull(find(ob, "\u0906\u0917\u0947"));
        click(ob, "English");
        click(ob, "Next");
        click(ob, "Male");
        type(ob, "40", "70", "198");
        click(ob, "Lose weight");
        click(ob, "Next");
        assertNotNull(find(ob, "Before your first scan"));
        assertFalse("nothing is marked before the last page", AppContext.getPrefs().getBoolean("onboarded", false));
        click(ob, "Skip for now");

        // 70 in = 178 cm, 198 lb = 89.8 kg; the first weight is today's.
        double kg = 198 / 2.20462;
        assertEquals(new Profile(Gender.MALE, 40, 178, kg, ActivityLevel.LIGHT, GoalType.LOSE, null, false),
            AppContext.getSettings().loadProfile());
        assertEquals(List.of(new WeightEntry(AppContext.today(), kg)), AppContext.getRecords().loadWeights());
        assertTrue(AppContext.getPrefs().getBoolean("onboarded", false));
        assertTrue(AppContext.getPrefs().getBoolean("privacy_ok", false));
        assertTrue(ob.isFinishing());

        // Mifflin-St Jeor: (898.1 + 1112.5 - 200 + 5) x 1.375 - 500 = 1996 kcal, protein 20% = 100 g.
        MainActivity day = dayScreen(ob);
        assertNull(shadowOf(day).getNextStartedActivity());
        assertNotNull(find(day, "of 1996 kcal"));
        assertNotNull(find(day, "0 / 100 g"));
        assertNotNull(find(day, "198 lb"));
    }

    @Test
    public void scanNowFinishOpensTheCamera() {
        OnboardingActivity ob = freshStart();
        click(ob, "Next");
        click(ob, "Next");
        click(ob, "Scan my first plate");
        MainActivity day = dayScreen(ob);
        ShadowActivity.IntentForResult camera = shadowOf(day).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(1, camera.requestCode);
        assertFalse("the extra is dropped so a return does not scan again", day.getIntent().hasExtra("start_scan"));
    }

    @Test
    public void backGoesOnePageBackAndSkipSavesNothing() {
        OnboardingActivity ob = freshStart();
        click(ob, "Next");
        type(ob, "55", "", "");
        click(ob, "Skip for now");
        assertEquals(2, ob.page);
        back(ob);
        assertEquals(1, ob.page);
        assertEquals("30", fields(ob).get(0).getText().toString());
        back(ob);
        assertNotNull(find(ob, "Choose language"));
        assertFalse(ob.isFinishing());
        back(ob);
        assertTrue(ob.isFinishing());
        assertNull(AppContext.getSettings().loadProfile());
        assertFalse(AppContext.getPrefs().getBoolean("onboarded", false));
    }

    /**
     * The issue asks that a bad age, height or weight keep the user on the page; the code has no
     * such check: readInputs bounds each number (age 10-100, height 100-230 cm, weight 25-250 kg)
     * and a blank field keeps the profile's value, so the page always moves on.
     */
    @Test
    public void outOfRangeFieldsAreBoundedAndBlankKeepsTheValue() {
        OnboardingActivity ob = freshStart();
        click(ob, "Next");
        type(ob, "5", "", "999");
        click(ob, "Next");
        assertEquals(2, ob.page);
        Profile p = AppContext.getSettings().loadProfile();
        assertEquals(10, p.age);
        assertEquals(160, p.heightCm);
        assertEquals(250.0, p.weightKg, 0);
        back(ob);
        type(ob, "150", "20", "");
        click(ob, "Next");
        p = AppContext.getSettings().loadProfile();
        assertEquals(100, p.age);
        assertEquals(100, p.heightCm);
        assertEquals(250.0, p.weightKg, 0);
    }

    /** Starts the day screen as the launcher does; it opens onboarding on top of itself. */
    OnboardingActivity freshStart() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        main.pause();
        return Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
    }

    /** The finish's CLEAR_TOP | SINGLE_TOP intent reaches the day screen under onboarding. */
    MainActivity dayScreen(OnboardingActivity ob) {
        Intent next = shadowOf(ob).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return main.newIntent(next).resume().get();
    }

    static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Types into the screen's text fields in order. */
    static void type(Activity a, String... texts) {
        List<EditText> f = fields(a);
        for (int i = 0; i < texts.length; i++) f.get(i).setText(texts[i]);
    }

    static List<EditText> fields(Activity a) {
        return all(a.getWindow().getDecorView(), EditText.class);
    }
}
