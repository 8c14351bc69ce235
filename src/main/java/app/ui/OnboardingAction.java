/*
 * Carries out one onboarding button press, chosen by actionId, on the given OnboardingActivity.
 * Ids 0 and 1 write the "lang" preference. Ids 2 and 3 change the profile's sex, and 4 and 6
 * change the page. Id 5 also saves the profile and today's weight, while 7 and any other id end
 * onboarding. Ids 0 to 6 finish with showPage, so the activity redraws from its new state; only
 * the last two paths skip it.
 */
package app.ui;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.nutrition.Gender;
import app.nutrition.Profile;

import cloud.zenvito.paroso.OnboardingActivity;

public final class OnboardingAction implements Function0 {
    public final int actionId;
    public final OnboardingActivity activity;

    public OnboardingAction(OnboardingActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        OnboardingActivity onboardingActivity = this.activity;
        switch (this.actionId) {
            case 0: {
                // AppContext.deps must be set before a language button is pressed; otherwise the
                // check throws and no preference is written.
                AppContainer appContainer = AppContext.deps;
                if (appContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                Object prefs = appContainer.prefs.getValue();
                Intrinsics.checkNotNull(prefs, "getValue(...)");
                ((SharedPreferences) prefs).edit().putString("lang", "hi").apply();
                onboardingActivity.showPage();
                return Unit.INSTANCE;
            }
            case 1: {
                AppContainer appContainer = AppContext.deps;
                if (appContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                Object prefs = appContainer.prefs.getValue();
                Intrinsics.checkNotNull(prefs, "getValue(...)");
                ((SharedPreferences) prefs).edit().putString("lang", "en").apply();
                onboardingActivity.showPage();
                return Unit.INSTANCE;
            }
            case 2: {
                // The profile is copied only after readInputs, so the new sex is set on the
                // profile as readInputs left it.
                onboardingActivity.readInputs();
                onboardingActivity.profile = Profile.copy(onboardingActivity.profile, Gender.FEMALE, 0, 0, 0.0d, null, null, null, false, 254);
                onboardingActivity.showPage();
                return Unit.INSTANCE;
            }
            case 3: {
                onboardingActivity.readInputs();
                onboardingActivity.profile = Profile.copy(onboardingActivity.profile, Gender.MALE, 0, 0, 0.0d, null, null, null, false, 254);
                onboardingActivity.showPage();
                return Unit.INSTANCE;
            }
            case 4:
                // This is page 0's Next button; it jumps to page 1 without reading or saving
                // anything.
                onboardingActivity.page = 1;
                onboardingActivity.showPage();
                return Unit.INSTANCE;
            case 5: {
                onboardingActivity.readInputs();
                // This is page 1's Next button. The profile is saved through the settings, and its
                // weight is recorded under today's date, before page 2 is shown.
                AppContext.getSettings().saveProfile(onboardingActivity.profile);
                AppContext.getRecords().saveWeight(AppContext.today(), onboardingActivity.profile.weightKg);
                onboardingActivity.page = 2;
                onboardingActivity.showPage();
                return Unit.INSTANCE;
            }
            case 6:
                // Skip on page 1 reaches page 2 just like action 5, but saves nothing and does not
                // call readInputs.
                onboardingActivity.page = 2;
                onboardingActivity.showPage();
                return Unit.INSTANCE;
            case 7: {
                onboardingActivity.completeOnboarding(true);
                return Unit.INSTANCE;
            }
            default: {
                // Any id other than 0 to 7 lands here; OnboardingScreen uses 8 for the Skip button
                // on the last page.
                onboardingActivity.completeOnboarding(false);
                return Unit.INSTANCE;
            }
        }
    }
}
