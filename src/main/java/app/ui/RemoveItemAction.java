/*
 * Removes the entry at $idx from a meal's items (kind 0) or from a recipe's ingredients (any other
 * kind), then rebuilds that screen.
 */
package app.ui;

import android.app.Activity;

import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.RecipeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RemoveItemAction implements Function0 {

    public final int kind;
    /**
     * Cast according to kind in invoke(). It must be a MealActivity for 0 and a RecipeActivity
     * otherwise, or a ClassCastException follows.
     */
    public final Activity $activity;
    public final int $idx;

    public RemoveItemAction(Activity activity, int index, int kind) {
        this.kind = kind;
        this.$activity = activity;
        this.$idx = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                MealActivity mealActivity = (MealActivity) this.$activity;
                // Removing by int index shifts later entries down, so rows built with the old
                // indices are stale until the screen is rebuilt on the next line.
                mealActivity.items.remove(this.$idx);
                mealActivity.showEditor();
                return Unit.INSTANCE;
            }
            default -> {
                RecipeActivity recipeActivity = (RecipeActivity) this.$activity;
                recipeActivity.ingredients.remove(this.$idx);
                recipeActivity.buildUi();
                return Unit.INSTANCE;
            }
        }
    }
}
