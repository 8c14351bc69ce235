/*
 * Deferred click handler that stores one value and, when invoked, hands it to one screen: the scan
 * or exercise flow of MainActivity, the meal type of MealActivity, or the goal or activity level
 * of the onboarding and profile screens. The value is held as a Comparable and cast per kind, so a
 * kind paired with the wrong activity or value type fails with ClassCastException at click time.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import app.card.ViewFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.nutrition.ActivityLevel;
import app.nutrition.GoalType;
import app.nutrition.MealType;
import app.nutrition.Profile;
import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.OnboardingActivity;
import cloud.zenvito.paroso.ProfileActivity;

/** Click action that applies {@code value} to {@code activity}; {@code kind} selects the action. */
public final class ProfileActions implements Function0 {
    public final int kind;
    public final Activity activity;
    public final Comparable value;

    public ProfileActions(final Activity activity, final Comparable value, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        final Comparable value = this.value;
        final Activity activity = this.activity;
        switch (this.kind) {
            case 0: {
                final Uri uri = (Uri)value;
                MainActivity.startMealActivity((MainActivity)activity, "scan", uri, null, null, null, null, 60);
                return Unit.INSTANCE;
            }
            case 1: {
                ((MainActivity)activity).showExerciseDialog((String)value);
                return Unit.INSTANCE;
            }
            case 2: {
                final MealActivity meal = (MealActivity)activity;
                // The meal type is set and the haptic tick played before showEditor, so the editor
                // opens only after the new choice is in place.
                meal.mealTime = (MealType)value;
                final View decorView = meal.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                ViewFactoryKt.performHaptic(decorView);
                meal.showEditor();
                return Unit.INSTANCE;
            }
            case 3: {
                final OnboardingActivity onboarding = (OnboardingActivity)activity;
                // readInputs runs first, so the copy starts from the profile as it stands after
                // reading the form; showPage then redraws.
                onboarding.readInputs();
                // In mask 223 (binary 11011111) only bit 5 is clear, so only the sixth argument,
                // the goal, is applied; every other field keeps the source profile's value.
                onboarding.profile = Profile.copy$default(onboarding.profile, null, 0, 0, 0.0, null, (GoalType)value, null, false, 223);
                onboarding.showPage();
                return Unit.INSTANCE;
            }
            case 4: {
                final ProfileActivity profileActivity = (ProfileActivity)activity;
                // Copies what readProfile returns rather than the held profile, then buildUi
                // redraws with the new goal.
                profileActivity.profile = Profile.copy$default(profileActivity.readProfile(), null, 0, 0, 0.0, null, (GoalType)value, null, false, 223);
                profileActivity.buildUi();
                return Unit.INSTANCE;
            }
            default: {
                final ProfileActivity profileActivity = (ProfileActivity)activity;
                // Mask 239 (binary 11101111) clears only bit 4, so only the fifth argument, the
                // activity level, replaces the value from readProfile.
                profileActivity.profile = Profile.copy$default(profileActivity.readProfile(), null, 0, 0, 0.0, (ActivityLevel)value, null, null, false, 239);
                profileActivity.buildUi();
                return Unit.INSTANCE;
            }
        }
    }
}
