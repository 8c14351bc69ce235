package app.ui;

import cloud.zenvito.paroso.MealActivity;

import app.nutrition.Dish;
import app.nutrition.MealItem;

public final class ReplaceItemAction implements E0.a_2 {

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
    public final Object a() {
        // Replaces the item in place, keeping list order. $idx must still point at the entry being
        // matched when this runs; otherwise a different item is overwritten.
        this.$this_setupScanResultFooter.items.set(this.$idx,
                this.$match.scaledTo(this.$food));
        this.$this_setupScanResultFooter.refresh();
        return y0.e_2.c;
    }
}
