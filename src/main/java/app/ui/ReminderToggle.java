/*
 * Listener for the two switches of the profile screen. Kind 0 folds the diabetes flag into the
 * profile and refreshes the preview. Any other kind stores the reminders preference, asks for the
 * notification permission when needed and reschedules the reminders.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Build;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import app.nutrition.Profile;
import cloud.zenvito.paroso.ProfileActivity;

/** Switch listener: kind 0 toggles the diabetes mode, otherwise meal and water reminders. */
public final class ReminderToggle implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ProfileActivity activity;

    public ReminderToggle(final ProfileActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
        final ProfileActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(button, "<unused var>");
                // Mask 127 (binary 01111111) clears only bit 7, so only the eighth argument,
                // checked, replaces the diabetes value from readProfile.
                activity.profile = Profile.copy$default(activity.readProfile(), null, 0, 0, 0.0, null, null, null, checked, 127);
                activity.updatePreview();
                return;
            default: {
                Intrinsics.checkNotNullParameter(button, "<unused var>");
                final AppContainer deps = AppContext.deps;
                if (deps == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                final Object prefs = deps.prefs.getValue();
                Intrinsics.checkNotNullExpressionValue(prefs, "getValue(...)");
                ((SharedPreferences)prefs).edit().putBoolean("reminders", checked).apply();
                // Notifications need a runtime permission from API 33 on.
                if (checked && Build.VERSION.SDK_INT >= 33 && activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                    // A result other than 0 (PERMISSION_GRANTED) means the permission is missing;
                    // request code 9 tags the answer in the activity's result callback.
                    activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 9);
                }

                // requestPermissions does not wait for the answer, so scheduling runs right away,
                // after the preference write, whether the switch was turned on or off.
                ReminderScheduler.scheduleReminders(activity);
                return;
            }
        }
    }
}
