package app.ui;

import android.app.Activity;

import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.RecipeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 removes from MealActivity.items and any other mode from RecipeActivity.ingredients. The
 * activity must be of the matching type, or the cast fails.
 */
public final class RemoveItemAction implements Function0 {

    public final int $n;
    public final Activity $this_switchHeader;
    public final int $idx;

    public RemoveItemAction(Activity activity, int i, int i2) {
        this.$n = i2;
        this.$this_switchHeader = activity;
        this.$idx = i;
    }

    @Override
    public final Object invoke() {
        switch (this.$n) {
            case 0 -> {
                MealActivity mealActivity = (MealActivity) this.$this_switchHeader;
                // Removing by index shifts later items down, so indices held by other rows are
                // stale until refresh rebuilds them.
                mealActivity.items.remove(this.$idx);
                mealActivity.showEditor();
                return Unit.INSTANCE;
            }
            default -> {
                RecipeActivity recipeActivity = (RecipeActivity) this.$this_switchHeader;
                recipeActivity.ingredients.remove(this.$idx);
                recipeActivity.buildUi();
                return Unit.INSTANCE;
            }
        }
    }
}
