/*
 * Routes a dialog button or list click to one of five actions chosen by id. Each action casts
 * callback to the type it expects, so the constructor's id and callback must match.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.MealActivity;

import java.util.List;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int id;
    public final Object callback;

    public ActionClickListener(int id, Object callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        Object target = callback;
        // Case 0 invokes a ProfileCards callback with null. Any id above 3 falls to the
        // MealActivity default.
        switch (id) {
            case 0: {
                ((ProfileCards) target).invoke(null);
                return;
            }
            case 1: {
                AppContainer container = AppContext.deps;
                // AppContext.deps must be set before a case-1 click, or this throws
                // UninitializedPropertyAccessException.
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                Object value = container.prefs.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
                ((SharedPreferences) value).edit().putBoolean("privacy_ok", true).apply();
                ((Function0) target).invoke();
                return;
            }
            case 2: {
                ((MainActivity) target).startVoiceInput();
                return;
            }
            case 3: {
                ((Function0) ((Pair) ((List) target).get(position)).getSecond()).invoke();
                return;
            }
            default: {
                MealActivity mealActivity = (MealActivity) target;
                // areEqual is null-safe, so a missing "mode" extra never finishes the activity. A
                // non-empty item list keeps it open in any mode.
                if (mealActivity.items.isEmpty() && Intrinsics.areEqual(mealActivity.getIntent().getStringExtra("mode"), "manual")) {
                    mealActivity.finish();
                }
                return;
            }
        }
    }
}
