package app.ui;

import cloud.zenvito.paroso.MealActivity;

import app.nutrition.MealItem;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class AdjustWeightAction implements Function0 {

    public final int $n;
    public final MealActivity $this_setupScanResultFooter;
    public final int $idx;
    public final MealItem $item;

    public AdjustWeightAction(MealActivity mealActivity, int i, MealItem mealItem, int i2) {
        this.$n = i2;
        this.$this_setupScanResultFooter = mealActivity;
        this.$idx = i;
        this.$item = mealItem;
    }

    @Override
    public final Object invoke() {
        switch (this.$n) {
            // Mode 0 removes one unitFactor and any other mode adds one. The result is snapped to
            // 0.5 steps: 1.3 becomes round(2.6) × 0.5 = 1.5.
            case 0 -> {
                MealActivity mealActivity = this.$this_setupScanResultFooter;
                ArrayList arrayList = mealActivity.items;
                MealItem mealItem = this.$item;
                double d2 = RangesKt.coerceAtLeast(
                        Math.round(RangesKt.coerceAtLeast(mealItem.units - mealItem.unitFactor(), mealItem.unitFactor())
                                / 0.5) * 0.5,
                        0.5);
                // Replaces the item at the same index and then redraws. $idx must still be valid
                // when the button fires.
                arrayList.set(this.$idx, MealItem.copy(mealItem, d2, null, 0.0, 959));
                mealActivity.showEditor();
                return Unit.INSTANCE;
            }
            default -> {
                MealActivity mealActivity2 = this.$this_setupScanResultFooter;
                ArrayList arrayList = mealActivity2.items;
                int i3 = this.$idx;
                MealItem mealItem2 = this.$item;
                double units = mealItem2.units;
                double rounded = RangesKt.coerceAtLeast(
                        Math.round((mealItem2.unitFactor()
                                + units) / 0.5)
                                * 0.5, 0.5);
                MealItem mealItem3 = MealItem.copy(mealItem2, rounded, null, 0.0, 959);
                arrayList.set(i3, mealItem3);
                mealActivity2.showEditor();
                return Unit.INSTANCE;
            }
        }
    }
}
