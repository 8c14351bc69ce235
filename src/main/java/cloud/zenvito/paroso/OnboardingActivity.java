/*
 * Walks a first-run user through numbered pages that fill a Profile, then records onboarding as
 * done and opens MainActivity. The page index survives recreation through the saved-state bundle.
 * Back steps to the previous page until the first page, where it leaves the activity. readInputs
 * turns typed text into clamped metric values, keeping the old value for any field that does not
 * parse.
 */
package cloud.zenvito.paroso;

import kotlin.text.StringsKt;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.EditText;

import app.card.ViewFactoryKt;

import app.nutrition.Profile;
import app.nutrition.UnitSystem;

import app.ui.AppContext;
import app.ui.BackCallbackHelper;
import app.ui.BackPressHandler;
import app.ui.OnboardingScreen;

/** First-run pages that collect the profile and mark onboarding as done. */
public final class OnboardingActivity extends Activity {
    /**
     * Zero-based page index; every change to it must be followed by showPage to take effect.
     */
    public int page;
    public Profile profile = new Profile();

    /**
     * Text fields read by readInputs; they must be assigned before readInputs runs.
     */
    public EditText ageInput, heightInput, weightInput;

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        ViewFactoryKt.setUpActivity(this);
        // Saved state wins over the intent. Only the intent value is clamped, to pages 0 to 2.
        page = b != null ? b.getInt("page") : RangesKt.coerceIn(getIntent().getIntExtra("page", 0), 0, 2);
        showPage();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and later, back goes through a registered callback; on older versions the
            // onBackPressed override below handles it.
            BackCallbackHelper.registerBackCallback(getOnBackInvokedDispatcher(), new BackPressHandler(this));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle o) {
        super.onSaveInstanceState(o);
        o.putInt("page", page);
    }

    @Override
    public final void onBackPressed() {
        if (page > 0) {
            page--;
            showPage();
            return;
        }
        super.onBackPressed();
    }

    public final void showPage() {
        // The whole screen is rebuilt each time, from two OnboardingScreen builders given codes 5
        // and 6 for the scroll body and its bottom view.
        setContentView(ViewFactoryKt.createScrollScreen(this,
            ViewFactoryKt.createDefaultVerticalLayout(this, 0, new OnboardingScreen(this, 5), 1),
            ViewFactoryKt.createDefaultVerticalLayout(this, 0, new OnboardingScreen(this, 6), 1)));
    }

    public final void readInputs() {
        Profile p = profile;
        Integer a = StringsKt.toIntOrNull(ageInput.getText().toString());
        // Text that does not parse keeps the profile's previous age; a number that parses is
        // clamped to 10 to 100.
        int age = a != null ? RangesKt.coerceIn(a.intValue(), 10, 100) : profile.age;

        Double hv = StringsKt.toDoubleOrNull(heightInput.getText().toString());
        // When the mass unit is US, height is read as inches, so 70 becomes 177.8 and rounds to
        // 178 cm before clamping to 100 to 230.
        int hCm = hv != null ? RangesKt.coerceIn(MathKt.roundToInt(AppContext.getUnits().massUnit == UnitSystem.US
            ? hv * 2.54 : hv), 100, 230) : profile.heightCm;

        Double wv = StringsKt.toDoubleOrNull(weightInput.getText().toString());
        // US weights are read in pounds, so 154 becomes about 69.85 kg; the result is clamped to
        // 25 to 250.
        double wKg = wv != null ? RangesKt.coerceIn(AppContext.getUnits().massUnit == UnitSystem.US
            ? wv / 2.20462 : wv, 25.0, 250.0) : profile.weightKg;

        profile = Profile.copy(p, null, age, hCm, wKg, null, null, null, false, 241);
    }

    public final void completeOnboarding(boolean scanOnce) {
        ((SharedPreferences) AppContext.deps.prefs.getValue()).edit().putBoolean("onboarded", true).apply();
        ((SharedPreferences) AppContext.deps.prefs.getValue()).edit().putBoolean("privacy_ok", true).apply();
        Intent i = new Intent(this, MainActivity.class).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("start_scan", scanOnce);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

}
