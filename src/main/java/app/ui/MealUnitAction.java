package app.ui;

import app.function.Action;
import app.model.Done;

import cloud.zenvito.paroso.MealActivity;

/**
 * Action with no effect. It always returns Done.INSTANCE.
 */
public final class MealUnitAction implements Action {
    @Override
    public final Object invoke() {
        int ignored = MealActivity.NONE;
        return Done.INSTANCE;
    }
}
