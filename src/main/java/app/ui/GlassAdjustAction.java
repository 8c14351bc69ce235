package app.ui;

import android.view.View;

import app.card.ViewFactoryKt;
import app.nutrition.DiaryStore;
import cloud.zenvito.paroso.MainActivity;

public final class GlassAdjustAction implements E0.a_2 {
    public final MainActivity activity;
    public final String date;
    public final int delta;
    public final int index;

    public GlassAdjustAction(int i, int i2, MainActivity mainActivity, String str) {
        this.delta = i2;
        this.date = str;
        this.index = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object a() {
        MainActivity mainActivity = this.activity;
        String str = this.date;
        int i = this.index;
        // delta is a branch selector, not an amount. 0 saves index - 1, any other value saves
        // index + 1. Only the add branch adds haptic feedback.
        switch (this.delta) {
            case 0:
                int i2 = MainActivity.ZERO;
                AppContainer appContainer = AppContext.deps;
                if (appContainer != null) {
                    ((DiaryStore) appContainer.meals.a()).saveWater(i - 1, str);
                    mainActivity.refreshScreen();
                    return y0.e_2.c;
                }
                // Without a dependency container, this path ends in an exception and nothing is
                // saved.
                F0.a_2.g("h");
                throw null;
            default:
                int i3 = MainActivity.ZERO;
                AppContainer appContainer2 = AppContext.deps;
                if (appContainer2 != null) {
                    ((DiaryStore) appContainer2.meals.a()).saveWater(i + 1, str);
                    View decorView = mainActivity.getWindow().getDecorView();
                    F0.a_2.d(decorView, "getDecorView(...)");
                    ViewFactoryKt.performHaptic(decorView);
                    mainActivity.refreshScreen();
                    return y0.e_2.c;
                }
                F0.a_2.g("h");
                throw null;
        }
    }}
