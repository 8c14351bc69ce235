/*
 * Edits the stored user profile and shows a live preview of the daily energy and protein target.
 * onCreate loads the saved profile or a default one, then buildUi sets the screen and calls
 * updatePreview. updatePreview reads the form through readProfile, which converts US units and
 * clamps values, stores the result in profile and formats the goals that NutritionMapper derives
 * from it. The static helpers add headings and wrapped rows to a layout under construction.
 */
package cloud.zenvito.paroso;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.NutritionMapper;
import app.card.ViewFactoryKt;

import app.nutrition.DiaryStorage;
import app.nutrition.Goals;
import app.nutrition.Profile;
import app.nutrition.UnitSystem;

import app.ui.AppContext;
import app.ui.FlowLayout;
import app.ui.FocusChangeWrapper;
import app.ui.ProfileClickAction;
import app.ui.ProfileLayouts;
import app.ui.ThemeHelper;

/** Edits the user profile and previews the resulting daily target. */
public final class ProfileActivity extends Activity {
    /**
     * Replaced on every updatePreview, so it holds the form's last parsed values even before
     * saving.
     */
    public Profile profile = new Profile();
    public TextView previewView;

    /**
     * readProfile reads all four fields, so they must be assigned before updatePreview first runs
     * at the end of buildUi.
     */
    public EditText customInput, weightInput, heightInput, ageInput;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewFactoryKt.setUpActivity(this);
        Profile loaded = AppContext.getSettings().loadProfile();
        profile = loaded != null ? loaded : new Profile();
        buildUi();
    }

    /** Moves the children of a built row into a wrapping flow layout. */
    public static final void wrapInScroll(LinearLayout container, Function1 content) {
        Context context = container.getContext();
        FlowLayout flow = new FlowLayout(context);
        ViewGroup row = ViewFactoryKt.createRow(flow.getContext(), content);
        // Children are always taken from index 0 and removed from the row before being added,
        // because a view can have only one parent.
        while (row.getChildCount() > 0) {
            View child = row.getChildAt(0);
            row.removeViewAt(0);
            flow.addView(child);
        }
        // Only the flow layout is added to the container; the emptied row is not.
        ViewFactoryKt.addViewWithMargins(container, flow, 0, 0, 0.0F, 6, 0, 46);
    }

    public static final void addSectionTitle(LinearLayout container, ProfileActivity activity, String key) {
        ViewFactoryKt.addViewWithMargins(container, ViewFactoryKt.createTextView(activity,
            AppContext.getString2(key), 15.0F,
            ThemeHelper.theme.labelColor, true), 0, 0, 0.0F, 14, 0, 46);
    }

    public final EditText createField(String text, String hint) {
        EditText field = ViewFactoryKt.createTextField(this, text, hint, true, true);
        field.setSingleLine();
        // Keeps any existing focus listener and passes it to the wrapper together with this
        // activity.
        final View.OnFocusChangeListener prev = field.getOnFocusChangeListener();
        field.setOnFocusChangeListener(new FocusChangeWrapper(prev, this));
        return field;
    }

    /** Reads the form inputs into a new profile, clamping out-of-range values. */
    public final Profile readProfile() {
        Profile p = profile;
        Integer ageVal = StringsKt.toIntOrNull(ageInput.getText().toString());
        // Same rule as onboarding: text that does not parse keeps the old age, otherwise the value
        // is clamped to 10 to 100.
        int age = ageVal != null ? RangesKt.coerceIn(ageVal.intValue(), 10, 100) : profile.age;

        Double hVal = StringsKt.toDoubleOrNull(heightInput.getText().toString());
        // A US mass unit means height is read in inches, for example 65 becomes 165.1 and rounds
        // to 165 cm.
        int hCm = hVal != null ? RangesKt.coerceIn(MathKt.roundToInt(AppContext.getUnits().massUnit == UnitSystem.US
            ? hVal * 2.54 : hVal), 100, 230) : profile.heightCm;

        Double wVal = StringsKt.toDoubleOrNull(weightInput.getText().toString());
        // US weights are divided by 2.20462, then clamped to 25 to 250 kg.
        double wKg = wVal != null ? RangesKt.coerceIn(AppContext.getUnits().massUnit == UnitSystem.US
            ? wVal / 2.20462 : wVal, 25.0, 250.0) : profile.weightKg;

        Integer rawCustom = StringsKt.toIntOrNull(customInput.getText().toString());
        Integer cust = null;
        if (rawCustom != null) {
            int val = rawCustom;
            // Only 800 to 5000 inclusive is kept: 5000 passes, while 5001, 750 or text that does
            // not parse give null rather than the previous custom value.
            if (800 <= val && val < 5001) {
                cust = rawCustom;
            }
        }

        return Profile.copy(p, null, age, hCm, wKg, null, null, cust, false, 177);
    }

    public final void updatePreview() {
        Profile p = readProfile();
        this.profile = p;
        Goals g = NutritionMapper.toGoals(this.profile);
        // Energy is formatted through formatEnergyInt and protein is passed as a whole number into
        // the "your_target" string.
        previewView.setText(AppContext.localizedFormat("your_target", AppContext.formatEnergyInt(g.kcal), Integer.valueOf(g.protein)));
    }

    public final void buildUi() {
        LinearLayout layout = ViewFactoryKt.createVerticalLayout(this, 16,
            new ProfileLayouts(this, 0));

        View button = ViewFactoryKt.createButton(0, 0, 14, new ProfileClickAction(this, 2),
            this, AppContext.getString2("save"));

        View scroll = ViewFactoryKt.createScrollScreen(this, layout, button);
        setContentView(scroll);

        // Runs after setContentView so the preview and input views exist.
        updatePreview();
    }

}
