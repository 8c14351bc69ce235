/*
 * Deferred actions of the profile screen chosen by kind: 0 and 1 store a language choice and
 * rebuild, 2 saves and closes, 3 closes without saving, and 4 and 5 set the sex and rebuild. Each
 * path that rebuilds first copies readProfile into activity.profile, so the new screen starts from
 * the values read just before. The language paths write through SharedPreferences.apply, which
 * updates memory at once and disk in the background.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.card.ViewFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.nutrition.Gender;
import app.nutrition.Profile;
import cloud.zenvito.paroso.ProfileActivity;

/** Click actions of the profile screen; {@code kind} selects the action. */
public final class ProfileClickAction implements Function0 {
    public final int kind;
    public final ProfileActivity activity;

    public ProfileClickAction(final ProfileActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final ProfileActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                activity.profile = activity.readProfile();
                final AppContainer deps = AppContext.deps;
                if (deps == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                final Object prefs = deps.prefs.getValue();
                Intrinsics.checkNotNullExpressionValue(prefs, "getValue(...)");
                ((SharedPreferences)prefs).edit().putString("lang", "hi").apply();
                // The lang key is applied before buildUi, so the rebuilt screen can already read
                // the new value from the same preferences.
                activity.buildUi();
                return Unit.INSTANCE;
            }
            case 1: {
                activity.profile = activity.readProfile();
                final AppContainer deps = AppContext.deps;
                if (deps == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                final Object prefs = deps.prefs.getValue();
                Intrinsics.checkNotNullExpressionValue(prefs, "getValue(...)");
                ((SharedPreferences)prefs).edit().putString("lang", "en").apply();
                activity.buildUi();
                return Unit.INSTANCE;
            }
            case 2: {
                // Save the profile and today's weight, then close the screen.
                activity.profile = activity.readProfile();
                // Both writes use the profile just read, so the saved weight equals that profile's
                // weightKg.
                AppContext.getSettings().saveProfile(activity.profile);
                AppContext.getRecords().saveWeight(AppContext.today(), activity.profile.weightKg);
                final View decorView = activity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                ViewFactoryKt.performHaptic(decorView);
                activity.finish();
                return Unit.INSTANCE;
            }
            case 3:
                // Closes without reading the form or saving anything.
                activity.finish();
                return Unit.INSTANCE;
            case 4:
                // Mask 254 (binary 11111110) clears only bit 0, so only the first argument, the
                // sex, replaces what readProfile returned.
                activity.profile = Profile.copy$default(activity.readProfile(), Gender.FEMALE, 0, 0, 0.0, null, null, null, false, 254);
                activity.buildUi();
                return Unit.INSTANCE;
            default:
                activity.profile = Profile.copy$default(activity.readProfile(), Gender.MALE, 0, 0, 0.0, null, null, null, false, 254);
                activity.buildUi();
                return Unit.INSTANCE;
        }
    }
}
