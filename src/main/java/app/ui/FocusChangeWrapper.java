/*
 * Wraps an optional focus listener for ProfileActivity: the wrapped listener runs first on every
 * focus change, then the activity's preview is refreshed whenever the view loses focus.
 */
package app.ui;

import android.view.View;

import cloud.zenvito.paroso.ProfileActivity;

public final class FocusChangeWrapper implements View.OnFocusChangeListener {
    public final View.OnFocusChangeListener listener;
    public final ProfileActivity activity;

    public FocusChangeWrapper(View.OnFocusChangeListener listener, ProfileActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        View.OnFocusChangeListener listener = this.listener;
        if (listener != null) {
            listener.onFocusChange(v, hasFocus);
        }

        // Only focus loss triggers updatePreview, so gaining focus never refreshes it.
        if (!hasFocus) {
            this.activity.updatePreview();
        }
    }
}
