/*
 * Handles a tap on a picker dialog row. The constructor picks the mode. The MealActivity form (id
 * 0) appends the tapped dish as a meal item, or, given an index, rescales that item to the dish.
 * The RecipeActivity form (id 1) adds the tapped ingredient with grams read from an edit field.
 * Both give haptic feedback, dismiss the dialog and redraw.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import kotlin.ranges.RangesKt;
import app.card.ViewFactoryKt;

import kotlin.Pair;

import app.nutrition.Dish;
import app.nutrition.MealItem;
import app.nutrition.NutritionPer100;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.RecipeActivity;

import java.util.List;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final int id;
    /**
     * Holder of the list currently shown. The row is read from adapter.element at tap time, so a
     * search that swaps the list is honored.
     */
    public final Ref.ObjectRef adapter;
    /**
     * Either the index of the meal item to replace (null means append) or the EditText holding
     * grams, depending on the constructor.
     */
    public final Object controller;
    public final Activity activity;
    public final AlertDialog dialog;

    public DialogItemClickListener(EditText editText, RecipeActivity a, Ref.ObjectRef adapter, AlertDialog dialog) {
        this.id = 1;
        this.controller = editText;
        this.activity = a;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    public DialogItemClickListener(Ref.ObjectRef adapter, Integer idx, MealActivity a, AlertDialog dialog) {
        this.id = 0;
        this.adapter = adapter;
        this.controller = idx;
        this.activity = a;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id0) {
        int id = this.id;
        Ref.ObjectRef adapter = this.adapter;
        Activity activity = this.activity;
        Object controller = this.controller;
        AlertDialog dialog = this.dialog;

        switch (id) {
            case 0: {
                Dish dish = (Dish) ((List) adapter.element).get(position);
                Integer restore = (Integer) controller;
                MealActivity a = (MealActivity) activity;
                // A null index appends a new MealItem. It copies the dish's id, names, units,
                // grams per unit and per-100 nutrition, with a fixed 1.0.
                if (restore == null) {
                    Intrinsics.checkNotNullParameter(dish, "d");
                    String unit = dish.unit;
                    String unitHi = dish.unitHi;
                    NutritionPer100 per100 = dish.per100;

                    String dishId = dish.id;
                    String nameEn = dish.nameEn;
                    String nameHi = dish.nameHi;
                    double gpu = dish.gramsPerUnit;
                    a.items.add(new MealItem(dishId, nameEn, nameHi, unit, unitHi, gpu, 1.0, per100));
                } else {
                    // A non-null index replaces the item in place via scaledTo, keeping its
                    // position in the list.
                    a.items.set(restore, ((MealItem) a.items.get(restore)).scaledTo(dish));
                }
                View v = view;
                Intrinsics.checkNotNull(v);
                ViewFactoryKt.performHaptic(v);
                dialog.dismiss();
                a.showEditor();
                break;
            }
            default: {
                Double parsed = StringsKt.toDoubleOrNull(((EditText) controller).getText().toString());
                // Empty or non-numeric text gives 100. Numbers are clamped to 1..5000, so "7500"
                // becomes 5000 and "0.5" becomes 1.
                double grams = parsed != null ? RangesKt.coerceIn(parsed.doubleValue(), 1.0, 5000.0) : 100.0;
                RecipeActivity a = (RecipeActivity) activity;

                Double boxedGrams = grams;
                // The ingredient and grams are stored as a Pair; buildUi below redraws from
                // ingredients.
                a.ingredients.add(new Pair(((List) adapter.element).get(position), boxedGrams));

                View v = view;
                Intrinsics.checkNotNull(v);
                ViewFactoryKt.performHaptic(v);
                dialog.dismiss();
                a.buildUi();
                break;
            }
        }
    }
}
