package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import app.card.ViewFactoryKt;
import app.checks.Preconditions;
import app.core.Done;
import app.functions.Action;
import app.nutrition.Gender;
import app.nutrition.Profile;
import cloud.zenvito.paroso.ProfileActivity;

/** Click actions of the profile screen; {@code kind} selects the action. */
public final class ProfileClickAction implements Action {
    /**
     * Kinds are 0 Hindi, 1 English, 2 save and close, 3 close, 4 female, and any other kind male.
     */
    public final int kind;
    public final ProfileActivity activity;

    public ProfileClickAction(final ProfileActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        final ProfileActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // The profile is read before the language changes, so buildUi works from the
                // values read here.
                activity.profile = activity.readProfile();
                final AppContainer deps = AppContext.deps;
                if (deps == null) {
                    // throwUninitialized is expected to throw. The throw null only stops the
                    // branch from going on with a null deps.
                    Preconditions.throwUninitialized("h");
                    throw null;
                }
                final Object prefs = deps.prefs.getValue();
                Preconditions.checkNotNullExpressionValue(prefs, "getValue(...)");
                ((SharedPreferences)prefs).edit().putString("lang", "hi").apply();
                // apply() writes to disk asynchronously, but the in-memory SharedPreferences
                // already holds the new language when the screen is rebuilt.
                activity.buildUi();
                return Done.INSTANCE;
            }
            case 1: {
                activity.profile = activity.readProfile();
                final AppContainer deps = AppContext.deps;
                if (deps == null) {
                    Preconditions.throwUninitialized("h");
                    throw null;
                }
                final Object prefs = deps.prefs.getValue();
                Preconditions.checkNotNullExpressionValue(prefs, "getValue(...)");
                ((SharedPreferences)prefs).edit().putString("lang", "en").apply();
                activity.buildUi();
                return Done.INSTANCE;
            }
            case 2: {
                // Save the profile and today's weight, then close the screen.
                activity.profile = activity.readProfile();
                AppContext.getSettings().save(activity.profile);
                // Today's weight comes from the profile just read, in kilograms, after the
                // settings are saved.
                AppContext.getRecords().saveWeight(AppContext.today(), activity.profile.weightKg);
                final View decorView = activity.getWindow().getDecorView();
                Preconditions.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                // Haptic feedback runs first, then finish().
                ViewFactoryKt.performHaptic(decorView);
                activity.finish();
                return Done.INSTANCE;
            }
            case 3:
                // This closes without saving, so values not yet saved through kind 2 are dropped.
                activity.finish();
                return Done.INSTANCE;
            case 4:
                // The copy starts from readProfile(), and buildUi then redraws the chips with the
                // new selection.
                activity.profile = Profile.copy$default(activity.readProfile(), Gender.FEMALE, 0, 0, 0.0, null, null, null, false, 254);
                activity.buildUi();
                return Done.INSTANCE;
            default:
                activity.profile = Profile.copy$default(activity.readProfile(), Gender.MALE, 0, 0, 0.0, null, null, null, false, 254);
                activity.buildUi();
                return Done.INSTANCE;
        }
    }
}
