/*
 * Steps a meal item's quantity down (kind 0) or up (any other kind) by its unit step and snaps the
 * result to a multiple of 0.5. It then writes the new item back into the activity's list at $idx
 * and redraws the editor.
 */
package app.ui;

import cloud.zenvito.paroso.MealActivity;

import app.nutrition.MealItem;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class AdjustWeightAction implements Function0 {

    public final int kind;
    public final MealActivity $activity;
    public final int $idx;
    public final MealItem $item;

    public AdjustWeightAction(MealActivity mealActivity, int index, MealItem mealItem, int mode) {
        this.kind = mode;
        this.$activity = mealActivity;
        this.$idx = index;
        this.$item = mealItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                MealActivity mealActivity = this.$activity;
                ArrayList arrayList = mealActivity.items;
                MealItem mealItem = this.$item;
                // Decrease: units minus the step, kept at no less than one step, rounded to the
                // nearest 0.5 and kept at no less than 0.5. Example with units 1.0 and step 1.0:
                // 0.0 is raised to 1.0, so the item cannot drop below one step.
                double units = RangesKt.coerceAtLeast(
                        Math.round(RangesKt.coerceAtLeast(mealItem.units - mealItem.unitFactor(), mealItem.unitFactor())
                                / 0.5) * 0.5,
                        0.5);
                // $idx must be a valid index into items, or ArrayList.set throws
                // IndexOutOfBoundsException; showEditor then redraws from the updated list.
                arrayList.set(this.$idx, MealItem.copy(mealItem, units, null, 0.0, 959));
                mealActivity.showEditor();
                return Unit.INSTANCE;
            }
            default -> {
                MealActivity mealActivity = this.$activity;
                ArrayList arrayList = mealActivity.items;
                int index = this.$idx;
                MealItem mealItem = this.$item;
                double units = mealItem.units;
                // Increase: units plus the step, rounded to the nearest 0.5 with halves rounding
                // up. Example with units 1.0 and step 0.25: 1.25 / 0.5 = 2.5 rounds to 3, which
                // gives 1.5.
                double rounded = RangesKt.coerceAtLeast(
                        Math.round((mealItem.unitFactor()
                                + units) / 0.5)
                                * 0.5, 0.5);
                MealItem adjusted = MealItem.copy(mealItem, rounded, null, 0.0, 959);
                arrayList.set(index, adjusted);
                mealActivity.showEditor();
                return Unit.INSTANCE;
            }
        }
    }
}
