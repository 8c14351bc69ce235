/*
 * Opens the food picker for the item at a fixed index. It passes the index boxed as a non-null
 * Integer, which DialogItemClickListener treats as an item to replace.
 */
package app.ui;

import android.view.View;

import cloud.zenvito.paroso.MealActivity;

public final class MealIndexClickListener implements View.OnClickListener {
    public final MealActivity activity;
    public final int index;

    public MealIndexClickListener(MealActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Integer arg = index;
        activity.showFoodPicker(arg);
    }
}
