/*
 * After each edit, id 0 searches all foods and any other id searches the ingredient index. The
 * result goes into the Ref and the adapter is notified, so the adapter must be a PickerAdapter.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import app.nutrition.IngredientSearch;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Re-runs the search on every edit and replaces the shared list. The adapter reads the same
 * Ref.ObjectRef, so both must be given the same instance.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int id;
    public final Ref.ObjectRef error;
    public final BaseAdapter adapter;

    public SearchTextWatcher(Ref.ObjectRef error, BaseAdapter adapter, int id) {
        this.id = id;
        this.error = error;
        this.adapter = adapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int id = this.id;
        switch (id) {
            case 0: {
                Ref.ObjectRef draft = error;
                // The query is String.valueOf(editable), so a null editable searches for "null".
                // The value 30 is passed along to the food search.
                List n = AppContext.getAllFoods().search(30, String.valueOf(editable));
                draft.element = n;
                ((PickerAdapter) adapter).notifyDataSetChanged();
                break;
            }
            default: {
                Ref.ObjectRef draft = error;
                // AppContext.deps must be set before typing in ingredient mode, or this throws
                // UninitializedPropertyAccessException.
                AppContainer container = AppContext.deps;
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                List items = IngredientSearch.search((IngredientSearch) container.ingredients.getValue(), String.valueOf(editable));
                draft.element = items;
                ((PickerAdapter) adapter).notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Only afterTextChanged acts; the other two TextWatcher callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        int id = this.id;
    }

    @Override
    public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        int id = this.id;
    }
}
