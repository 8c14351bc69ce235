/*
 * Replaces the meal item at $idx with $match rescaled to the chosen Dish, then redraws the meal
 * editor.
 */
package app.ui;

import cloud.zenvito.paroso.MealActivity;

import app.nutrition.Dish;
import app.nutrition.MealItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReplaceItemAction implements Function0 {

    public final MealActivity $activity;
    public final int $idx;
    public final MealItem $match;
    public final Dish $food;

    public ReplaceItemAction(MealActivity mealActivity, int i, MealItem mealItem, Dish dish) {
        this.$activity = mealActivity;
        this.$idx = i;
        this.$match = mealItem;
        this.$food = dish;
    }

    @Override
    public final Object invoke() {
        // scaledTo is called on $match and not on the item currently stored at $idx, so the new
        // entry comes from the captured match; $idx must be in range for ArrayList.set.
        this.$activity.items.set(this.$idx,
                this.$match.scaledTo(this.$food));
        this.$activity.showEditor();
        return Unit.INSTANCE;
    }
}
