package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Action with no effect. It always returns Unit.INSTANCE.
 */
public final class MealUnitAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
