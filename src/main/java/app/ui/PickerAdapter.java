/*
 * List adapter for the picker dialogs. Id 0 shows Dish rows for a MealActivity; any other id shows
 * Ingredient rows for a RecipeActivity, so the activity passed in must match. Every method reads
 * the list from the shared Ref on each call. So after SearchTextWatcher stores new results and
 * calls notifyDataSetChanged, the count and rows follow.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.card.ViewFactoryKt;

import app.nutrition.Dish;
import app.nutrition.Ingredient;
import app.nutrition.Language;

import kotlin.jvm.internal.Ref;

import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.RecipeActivity;

import java.util.List;

public final class PickerAdapter extends BaseAdapter {
    public final int id;
    /**
     * Holder whose element is the current result list. It must be non-null whenever the list view
     * asks for rows.
     */
    public final Ref.ObjectRef error;
    public final Activity context;
    public final Language gradient;

    public PickerAdapter(Ref.ObjectRef error, Activity a, Language scrap, int id) {
        this.id = id;
        this.error = error;
        this.context = a;
        this.gradient = scrap;
    }

    @Override
    public final int getCount() {
        int id = this.id;
        switch (id) {
            case 0: {
                return ((List) error.element).size();
            }
            default: {
                return ((List) error.element).size();
            }
        }
    }

    @Override
    public final Object getItem(int idx) {
        int id = this.id;
        switch (id) {
            case 0: {
                return (Dish) ((List) error.element).get(idx);
            }
            default: {
                return (Ingredient) ((List) error.element).get(idx);
            }
        }
    }

    @Override
    public final long getItemId(int idx) {
        int id = this.id;
        switch (id) {
            case 0: {
                // The id is the position, so ids change whenever the result list is replaced.
                return idx;
            }
            default: {
                return idx;
            }
        }
    }

    @Override
    public final View getView(int idx, View convertView, ViewGroup parent) {
        int id = this.id;
        switch (id) {
            // convertView is not reused; each call builds a new row layout.
            case 0: {
                Dish dish = (Dish) ((List) error.element).get(idx);
                Language scrap = gradient;
                MealActivity a = (MealActivity) context;
                return ViewFactoryKt.createVerticalLayout(a, 10, new FoodRowBuilder(a, scrap, dish, 2));
            }
            default: {
                Language scrap = gradient;
                Ref.ObjectRef draft = error;
                RecipeActivity a = (RecipeActivity) context;
                // The recipe row builder gets the Ref and the index rather than the item.
                return ViewFactoryKt.createVerticalLayout(a, 10, new ItemViewBuilder(a, scrap, draft, idx));
            }
        }
    }
}
