/*
 * Drives the settings screen, ProfileActivity, opened from the day screen under Robolectric, and
 * checks that sex, the number fields, activity, goal, an own target, diabetes mode, units and
 * language move the live target preview. Each test starts a fresh MainActivity that counts as
 * onboarded, opens the screen through a button, then clicks and types through the Screens and
 * OnboardingTest helpers. Before each preview check, focus moves to another field. Save writes the
 * profile and today's weight. Close writes neither, while the units chosen on the screen stay
 * stored.
 */
package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.OnboardingTest.*;
import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import app.nutrition.ActivityLevel;
import app.nutrition.Gender;
import app.nutrition.GoalType;
import app.nutrition.Profile;
import app.nutrition.WeightEntry;
import app.ui.AppContext;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings (issue 8): ProfileActivity from the day screen edits the profile, units and language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    ActivityController<MainActivity> main;

    /**
     * Onboarding and privacy are marked done before the activity is built, so setup() lands on the
     * day screen, which has the Settings and My goal buttons the tests click.
     */
    @Before
    public void onboarded() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContext.getPrefs().edit().putBoolean("onboarded", true).putBoolean("privacy_ok", true).apply();
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Robolectric records a started activity without launching it, so the settings screen is built
     * from the intent the click left behind.
     */
    ProfileActivity open(String button) {
        click(main.get(), button);
        return Robolectric.buildActivity(ProfileActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void editProfileAndUnitsAndTheDayScreenFollows() {
        ProfileActivity s = open("Settings");
        click(s, "Metric (g, kg, cm)");
        assertEquals("METRIC", AppContext.getPrefs().getString("u_mass", null));
        assertNotNull(find(s, "Height (cm)"));
        click(s, "Male");
        // The tests use fields(s) by index: the first three take the typed age, height and weight,
        // and the fourth holds the own target.
        List<EditText> f = fields(s);
        f.get(0).requestFocus();
        type(s, "40", "180", "80");
        // Focusing the own-target field takes focus off the weight field, and only then is the
        // preview checked.
        f.get(3).requestFocus();
        // (800 + 1125 - 200 + 5) x 1.375 = 2379 kcal, protein 20% = 119 g
        assertEquals("Your daily target: 2379 kcal, protein 119 g", s.previewView.getText().toString());
        click(s, "Heavy physical work");
        click(s, "Gain weight");
        // Protein stays at 20% of the target at 4 kcal a gram: 3284 x 0.2 / 4 = 164.2, shown as
        // 164 g.
        assertEquals("Your daily target: 3284 kcal, protein 164 g", s.previewView.getText().toString());
        // The list is fetched again after the activity and goal clicks rather than reusing the
        // earlier views.
        f = fields(s);
        f.get(3).requestFocus();
        f.get(3).setText("2500");
        f.get(0).requestFocus();
        // A typed own target replaces the computed one: 2500 x 0.2 / 4 gives 125 g protein.
        assertEquals("Your daily target: 2500 kcal, protein 125 g", s.previewView.getText().toString());
        // The diabetes switch is clicked directly, without the looper idle that click() adds.
        find(s, "I manage diabetes or blood sugar").performClick();
        // Switching to kJ changes only the energy figure: 2500 kcal x 4.184 = 10460 kJ, and
        // protein stays in grams.
        click(s, "kJ");
        assertEquals("Your daily target: 10460 kJ, protein 125 g", s.previewView.getText().toString());
        // From here the screen shows its labels in the language just chosen, so the next button is
        // found by its label in that language.
        click(s, "\u0939\u093f\u0902\u0926\u0940");
        click(s, "\u0938\u0947\u0935 \u0915\u0930\u0947\u0902");
        assertTrue(s.isFinishing());
        // The saved profile keeps the typed numbers, the HEAVY and GAIN choices, the 2500 own
        // target and the diabetes flag.
        assertEquals(new Profile(Gender.MALE, 40, 180, 80.0, ActivityLevel.HEAVY, GoalType.GAIN, 2500, true),
            AppContext.getSettings().loadProfile());
        // Saving also logs the typed weight as today's single weight entry.
        assertEquals(List.of(new WeightEntry(AppContext.today(), 80.0)), AppContext.getRecords().loadWeights());

        // Back on the day screen: Hindi, the own target in kJ, the carbs line of diabetes mode, kg.
        main.pause().resume();
        // find() falls back to a prefix match, so the target line only has to begin with the 10460
        // kJ figure.
        assertNotNull(find(main.get(), "10460 kJ \u092e\u0947\u0902 \u0938\u0947"));
        assertNotNull(find(main.get(), "\u0906\u091c 313 \u0917\u094d\u0930\u093e\u092e \u0915\u093e\u0930\u094d\u092c\u094d\u0938 \u092c\u093e\u0915\u0940"));
        assertNotNull(find(main.get(), "80 kg"));
    }

    /** The person card's button opens the same screen; close drops the edits (units are stored at the click). */
    @Test
    public void closeDiscardsTheEdits() {
        // With no saved profile the day screen shows this invitation card, and its My goal button
        // opens the settings screen.
        assertNotNull(find(main.get(), "Tell us a little about you to set a daily target. This stays on your phone."));
        ProfileActivity s = open("My goal");
        click(s, "Male");
        type(s, "50");
        // The kJ click stores u_energy at once, which is why it survives the Close below while the
        // profile and weights stay empty.
        click(s, "kJ");
        click(s, "Close");
        assertTrue(s.isFinishing());
        assertNull(AppContext.getSettings().loadProfile());
        assertTrue(AppContext.getRecords().loadWeights().isEmpty());
        assertEquals("KJ", AppContext.getPrefs().getString("u_energy", null));
    }

    /** An own target counts only from 800 to 5000 kcal; anything else, or blank, gives the computed one. */
    @Test
    public void ownTargetOutsideItsRangeIsDropped() {
        // Nothing has been typed, so the fields show the default profile and the preview starts
        // from the computed target.
        ProfileActivity s = open("Settings");
        EditText own = fields(s).get(3);
        // The default profile read back through US units (63 in, 132 lb): 1771 kcal.
        String[][] cases = {{"799", "1771 kcal, protein 89 g"}, {"800", "800 kcal, protein 40 g"},
            {"5000", "5000 kcal, protein 250 g"}, {"5001", "1771 kcal, protein 89 g"}, {"", "1771 kcal, protein 89 g"}};
        // Each case runs on the same field, so a later case also proves that an earlier
        // out-of-range value has not stuck. 800 gives 800 x 0.2 / 4 = 40 g protein and 5000 gives
        // 250 g.
        for (String[] c : cases) {
            own.requestFocus();
            own.setText(c[0]);
            // The value counts only after focus leaves the field, so focus moves to the first
            // field before the preview is read.
            fields(s).get(0).requestFocus();
            assertEquals(c[0], "Your daily target: " + c[1], s.previewView.getText().toString());
        }
        click(s, "Save");
        // The last case left the field blank, so the saved profile carries no own target.
        assertNull(AppContext.getSettings().loadProfile().kcalOverride);
    }
}
