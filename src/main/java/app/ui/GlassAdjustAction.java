/*
 * Runs the water glass buttons: it saves a new glass count for the given date through
 * DiaryStore.saveWater and then redraws the activity. The delta field picks the direction: 0
 * stores index minus one, and any other value stores index plus one and also plays a haptic pulse
 * on the window's decor view. Both paths need AppContext.deps to be set.
 */
package app.ui;

import android.view.View;

import app.card.ViewFactoryKt;
import app.nutrition.DiaryStore;
import cloud.zenvito.paroso.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class GlassAdjustAction implements Function0 {
    public final MainActivity activity;
    public final String date;
    /**
     * This value is never added to the count; it only selects a branch, 0 or anything else.
     */
    public final int delta;
    /**
     * The count the new value is computed from: index 3 stores 2 when delta is 0 and 4 otherwise.
     */
    public final int index;

    public GlassAdjustAction(int index, int delta, MainActivity mainActivity, String date) {
        this.delta = delta;
        this.date = date;
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        String str = this.date;
        int i = this.index;
        switch (this.delta) {
            case 0:
                AppContainer appContainer = AppContext.deps;
                if (appContainer != null) {
                    ((DiaryStore) appContainer.meals.getValue()).saveWater(i - 1, str);
                    mainActivity.refreshScreen();
                    return Unit.INSTANCE;
                }
                // Reached when AppContext.deps is null; Kotlin's
                // UninitializedPropertyAccessException is thrown and nothing is saved.
                Intrinsics.throwUninitializedPropertyAccessException("h");
                throw null;
            default:
                AppContainer appContainer2 = AppContext.deps;
                if (appContainer2 != null) {
                    ((DiaryStore) appContainer2.meals.getValue()).saveWater(i + 1, str);
                    View decorView = mainActivity.getWindow().getDecorView();
                    Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                    ViewFactoryKt.performHaptic(decorView);
                    mainActivity.refreshScreen();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("h");
                throw null;
        }
    }}
