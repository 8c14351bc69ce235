package app.ui;

import cloud.zenvito.paroso.MealActivity;

import app.nutrition.Dish;
import app.nutrition.MealItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplaceItemAction implements Function0 {

    public final MealActivity $this_setupScanResultFooter;
    public final int $idx;
    public final MealItem $match;
    public final Dish $food;

    public ReplaceItemAction(MealActivity mealActivity, int i, MealItem mealItem, Dish dish) {
        this.$this_setupScanResultFooter = mealActivity;
        this.$idx = i;
        this.$match = mealItem;
        this.$food = dish;
    }

    @Override
    public final Object invoke() {
        // Replaces the item in place, keeping list order. $idx must still point at the entry being
        // matched when this runs; otherwise a different item is overwritten.
        this.$this_setupScanResultFooter.items.set(this.$idx,
                this.$match.scaledTo(this.$food));
        this.$this_setupScanResultFooter.showEditor();
        return Unit.INSTANCE;
    }
}
