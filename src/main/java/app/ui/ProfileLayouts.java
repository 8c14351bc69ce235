/*
 * Builds the profile and settings screen as a tree of layout callbacks. Kind 0 fills the whole
 * vertical column and hands nested containers to new ProfileLayouts instances for the header (1),
 * sex chips (2), goal chips (3), diabetes card (4), reminders card (5) and language chips (any
 * other kind). Along the way it stores the created input fields and the preview text view on the
 * activity, replacing those from any earlier build. Buttons do not change views directly: their
 * actions update the activity or the preferences and, in most cases, rebuild the screen, which
 * runs kind 0 again.
 */
package app.ui;

import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import kotlin.math.MathKt;
import app.card.Fonts;
import app.card.ViewFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.collections.ArraysKt;
import app.nutrition.ActivityLevel;
import app.nutrition.Gender;
import app.nutrition.GoalType;
import app.nutrition.Language;
import app.nutrition.UnitPreferences;
import app.nutrition.UnitSystem;
import cloud.zenvito.paroso.ProfileActivity;
import cloud.zenvito.paroso.R;

import java.util.List;

/** Builds the parts of the profile/settings screen; {@code kind} selects which part. */
public final class ProfileLayouts implements Function1 {
    /**
     * Selects the part to build; any value outside 0 to 5 reaches the language chips.
     */
    public final int kind;
    public final ProfileActivity profile;

    public ProfileLayouts(final ProfileActivity profile, final int kind) {
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public final Object invoke(final Object Param) {
        final ProfileActivity profile = this.profile;
        switch (this.kind) {
            case 0: {
                final LinearLayout layout = (LinearLayout) Param;
                Intrinsics.checkNotNullParameter(layout, "$this$vbox");
                // The header row is built by kind 1 and added first, above the intro text.
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createRow(profile, new ProfileLayouts(profile, 1)), 0, 0, 0.0F, 0, 0, 62);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(profile, AppContext.getString2("profile_intro"), 14.0F, ThemeHelper.theme.muted, false), 0, 0, 0.0F, 4, 0, 46);
                ProfileActivity.addSectionTitle(layout, profile, "sex");
                // Sex chips come from kind 2 inside the scroll wrapper; the chip drawn as selected
                // is the one matching profile.profile.sex.
                ProfileActivity.wrapInScroll(layout, new ProfileLayouts(profile, 2));
                ProfileActivity.addSectionTitle(layout, profile, "age");
                // The age field starts from the stored age and is kept on the activity,
                // overwriting the field from any previous build.
                profile.ageInput = profile.createField(AppContext.getString2("age"), String.valueOf(profile.profile.age));
                ViewFactoryKt.addViewWithMargins(layout, profile.ageInput, 0, 0, 0.0F, 0, 0, 62);
                // The height label follows the mass unit system too: US shows in, and anything
                // else shows cm.
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(profile, AppContext.getString2("height") + " (" + (AppContext.getUnits().massUnit == UnitSystem.US ? "in" : "cm") + ")", 15.0F, ThemeHelper.theme.text, true), 0, 0, 0.0F, 14, 0, 46);
                // Height is stored in centimetres and shown in inches for US units.
                final String heightHint = AppContext.getString2("height");
                final UnitPreferences heightUnits = AppContext.getUnits();
                final int heightCm = profile.profile.heightCm;
                // For example, 170 cm shows 170 / 2.54 = 66.9 before MathKt.roundToInt. Because of the
                // rounding, the US text is not an exact value in centimetres.
                profile.heightInput = profile.createField(heightHint, heightUnits.massUnit == UnitSystem.US ? String.valueOf(MathKt.roundToInt(heightCm / 2.54)) : String.valueOf(heightCm));
                ViewFactoryKt.addViewWithMargins(layout, profile.heightInput, 0, 0, 0.0F, 0, 0, 62);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(profile, AppContext.getString2("weight") + " (" + (AppContext.getUnits().massUnit == UnitSystem.US ? "lb" : "kg") + ")", 15.0F, ThemeHelper.theme.text, true), 0, 0, 0.0F, 14, 0, 46);
                // Weight is held in kilograms and shown through formatMass of the current unit
                // preferences.
                profile.weightInput = profile.createField(AppContext.getString2("weight"), AppContext.getUnits().formatMass(profile.profile.weightKg));
                ViewFactoryKt.addViewWithMargins(layout, profile.weightInput, 0, 0, 0.0F, 0, 0, 62);
                ProfileActivity.addSectionTitle(layout, profile, "activity");
                // The array order sets the button order, from sitting to heavy; each pair joins a
                // level with the string key of its label.
                final Pair[] activityEntries = new Pair[]{new Pair(ActivityLevel.SITTING, "act_sitting"), new Pair(ActivityLevel.LIGHT, "act_light"), new Pair(ActivityLevel.MODERATE, "act_moderate"), new Pair(ActivityLevel.HEAVY, "act_heavy")};

                for (final Pair entry : (List<Pair>) ArraysKt.asList(activityEntries)) {
                    final ActivityLevel level = (ActivityLevel) entry.getFirst();
                    // A button is drawn selected when its level equals the profile's; a click runs
                    // ProfileActions kind 5, which stores that level and rebuilds.
                    ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextButton(profile, AppContext.getString2((String) entry.getSecond()), profile.profile.activity == level, 0, new ProfileActions(profile, level, 5)), 0, 0, 0.0F, 6, 0, 46);
                }

                ProfileActivity.addSectionTitle(layout, profile, "goal");
                ProfileActivity.wrapInScroll(layout, new ProfileLayouts(profile, 3));
                ProfileActivity.addSectionTitle(layout, profile, "kcal_custom");
                // With no override the field is empty instead of showing a number.
                final Integer kcalOverride = profile.profile.kcalOverride;
                final String kcalText = kcalOverride == null ? "" : kcalOverride.toString();
                // Unlike the other fields, the custom kcal field gets an empty hint.
                profile.customInput = profile.createField("", kcalText);
                ViewFactoryKt.addViewWithMargins(layout, profile.customInput, 0, 0, 0.0F, 0, 0, 62);
                // previewView is assigned inside the call and starts with no text.
                ViewFactoryKt.addViewWithMargins(layout, profile.previewView = ViewFactoryKt.createTextView(profile, "", 16.0F, ThemeHelper.theme.accent, true), 0, 0, 0.0F, 16, 0, 46);
                // The diabetes card (kind 4) and the reminders card (kind 5) are built inside
                // padded columns.
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createPaddedColumn(profile, new ProfileLayouts(profile, 4)), 0, 0, 0.0F, 16, 0, 46);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createPaddedColumn(profile, new ProfileLayouts(profile, 5)), 0, 0, 0.0F, 12, 0, 46);
                ProfileActivity.addSectionTitle(layout, profile, "choose_lang");
                // Kind 6 has no case of its own and is handled by the default branch.
                ProfileActivity.wrapInScroll(layout, new ProfileLayouts(profile, 6));
                ProfileActivity.addSectionTitle(layout, profile, "units");
                // The unit preferences are read once and the same object goes to both chip
                // builders, so both mark their selection from one snapshot.
                final UnitPreferences units = AppContext.getUnits();
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(profile, AppContext.getString2("units_energy"), 14.0F, ThemeHelper.theme.muted, false), 0, 0, 0.0F, 6, 0, 46);
                // UnitChipsBuilder kind 1 draws the energy chips and kind 0 the mass chips, each
                // under its own label.
                ProfileActivity.wrapInScroll(layout, new UnitChipsBuilder(profile, units, 1));
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(profile, AppContext.getString2("units_weight"), 14.0F, ThemeHelper.theme.muted, false), 0, 0, 0.0F, 6, 0, 46);
                ProfileActivity.wrapInScroll(layout, new UnitChipsBuilder(profile, units, 0));
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(profile, AppContext.getString2("theme_note"), 13.0F, ThemeHelper.theme.muted, false), 0, 0, 0.0F, 12, 0, 46);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(profile, AppContext.getString2("about"), 12.0F, ThemeHelper.theme.muted, false), 0, 0, 0.0F, 8, 0, 46);
                return Unit.INSTANCE;
            }
            case 1: {
                final LinearLayout layout = (LinearLayout) Param;
                Intrinsics.checkNotNullParameter(layout, "$this$hbox");
                // The close button uses ProfileClickAction kind 3, which finishes the activity
                // without saving.
                final ImageView closeButton = ViewFactoryKt.createDefaultIconButton(profile, R.drawable.ic_close, AppContext.getString2("close"), new ProfileClickAction(profile, 3));
                final Integer buttonSize = 48;
                // The icon gets a 48 by 48 box through toPx.
                ViewFactoryKt.addViewWithMargins(layout, closeButton, ViewFactoryKt.toPx(profile, buttonSize), ViewFactoryKt.toPx(profile, buttonSize), 0.0F, 0, 10, 24);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createDisplayText(profile, AppContext.getString2("settings"), 26.0F, ThemeHelper.theme.accent), 0, 0, 1.0F, 0, 0, 52);
                return Unit.INSTANCE;
            }
            case 2: {
                final LinearLayout layout = (LinearLayout) Param;
                Intrinsics.checkNotNullParameter(layout, "$this$chips");
                // ProfileClickAction kinds 4 and 5 set female and male; only the chip for the
                // current sex is drawn selected.
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextButton(profile, AppContext.getString2("female"), profile.profile.sex == Gender.FEMALE, 0, new ProfileClickAction(profile, 4)), -2, 0, 0.0F, 0, 8, 28);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextButton(profile, AppContext.getString2("male"), profile.profile.sex == Gender.MALE, 0, new ProfileClickAction(profile, 5)), -2, 0, 0.0F, 0, 0, 60);
                return Unit.INSTANCE;
            }
            case 3: {
                final LinearLayout layout = (LinearLayout) Param;
                Intrinsics.checkNotNullParameter(layout, "$this$chips");
                // Three goals in the order lose, maintain, gain, each with its label key.
                final Pair[] goalEntries = new Pair[]{new Pair(GoalType.LOSE, "goal_lose"), new Pair(GoalType.MAINTAIN, "goal_maintain"), new Pair(GoalType.GAIN, "goal_gain")};

                for (final Pair entry : (List<Pair>) ArraysKt.asList(goalEntries)) {
                    final GoalType goal = (GoalType) entry.getFirst();
                    // ProfileActions kind 4 copies the chosen goal into the profile and rebuilds
                    // the screen.
                    ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextButton(profile, AppContext.getString2((String) entry.getSecond()), profile.profile.goal == goal, 0, new ProfileActions(profile, goal, 4)), -2, 0, 0.0F, 0, 8, 28);
                }

                return Unit.INSTANCE;
            }
            case 4: {
                final LinearLayout layout = (LinearLayout) Param;
                Intrinsics.checkNotNullParameter(layout, "$this$card");
                final Switch toggle = new Switch(layout.getContext());
                toggle.setText(AppContext.getString2("diabetes_mode"));
                toggle.setTextSize(16.0F);
                final Typeface bold = Fonts.bold;
                // Fonts.bold must already be loaded; if it is still null, the build throws instead
                // of using a default typeface.
                if (bold == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bold");
                    throw null;
                }
                toggle.setTypeface(bold);
                toggle.setTextColor(ThemeHelper.theme.text);
                // The initial state is set before the listener is attached, so building the switch
                // does not run ReminderToggle.
                toggle.setChecked(profile.profile.diabetes);
                toggle.setMinHeight(ViewFactoryKt.toPx(profile, 48));
                // ReminderToggle kind 0 updates the profile's diabetes flag and then the preview.
                toggle.setOnCheckedChangeListener(new ReminderToggle(profile, 0));
                ViewFactoryKt.addViewWithMargins(layout, toggle, 0, 0, 0.0F, 0, 0, 62);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(profile, AppContext.getString2("diabetes_note"), 13.0F, ThemeHelper.theme.muted, false), 0, 0, 0.0F, 4, 0, 46);
                return Unit.INSTANCE;
            }
            case 5: {
                final LinearLayout layout = (LinearLayout) Param;
                Intrinsics.checkNotNullParameter(layout, "$this$card");
                final Switch toggle = new Switch(layout.getContext());
                toggle.setText(AppContext.getString2("reminder_meals") + " · " + AppContext.getString2("reminder_water"));
                toggle.setTextSize(16.0F);
                final Typeface bold = Fonts.bold;
                if (bold == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bold");
                    throw null;
                }
                toggle.setTypeface(bold);
                toggle.setTextColor(ThemeHelper.theme.text);
                // The reminder state lives in the reminders preference, not in the profile, and
                // reads as off when it was never set.
                toggle.setChecked(AppContext.getPrefs().getBoolean("reminders", false));
                toggle.setMinHeight(ViewFactoryKt.toPx(profile, 48));
                // ReminderToggle kind 1 stores the new state and reschedules the reminders.
                toggle.setOnCheckedChangeListener(new ReminderToggle(profile, 1));
                ViewFactoryKt.addViewWithMargins(layout, toggle, 0, 0, 0.0F, 0, 0, 62);
                return Unit.INSTANCE;
            }
            default: {
                final LinearLayout layout = (LinearLayout) Param;
                Intrinsics.checkNotNullParameter(layout, "$this$chips");
                // Both language names are fixed strings in their own scripts, so they read the
                // same whatever the current language; ProfileClickAction kinds 0 and 1 write hi
                // and en.
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextButton(profile, "हिंदी", AppContext.currentLanguage() == Language.HI, 0, new ProfileClickAction(profile, 0)), -2, 0, 0.0F, 0, 8, 28);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextButton(profile, "English", AppContext.currentLanguage() == Language.EN, 0, new ProfileClickAction(profile, 1)), -2, 0, 0.0F, 0, 0, 60);
                return Unit.INSTANCE;
            }
        }
    }
}
