/*
 * Handles the system back gesture during onboarding by stepping the activity one page back and
 * redrawing it, or by closing the activity when it is already on page 0.
 */
package app.ui;

import android.window.OnBackInvokedCallback;

import cloud.zenvito.paroso.OnboardingActivity;

public final class BackPressHandler implements OnBackInvokedCallback {
    public final OnboardingActivity activity;

    public BackPressHandler(OnboardingActivity onboardingActivity) {
        this.activity = onboardingActivity;
    }

    @Override
    public final void onBackInvoked() {
        OnboardingActivity onboardingActivity = this.activity;
        int i = onboardingActivity.page;
        // From page 2 a back press shows page 1, and from page 1 it shows page 0.
        if (i > 0) {
            onboardingActivity.page = i - 1;
            onboardingActivity.showPage();
        } else {
            onboardingActivity.finish();
        }
    }
}
