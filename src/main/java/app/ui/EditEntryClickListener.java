/*
 * Opens the meal screen in "edit" mode for one Meal when the entry is clicked, passing the meal's
 * id and a shared view.
 */
package app.ui;

import android.view.View;

import app.nutrition.Meal;
import cloud.zenvito.paroso.MainActivity;
import kotlin.jvm.internal.Ref;

public final class EditEntryClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Meal entry;
    public final Ref.ObjectRef viewRef;

    public EditEntryClickListener(MainActivity mainActivity, Meal meal, Ref.ObjectRef ref) {
        this.activity = mainActivity;
        this.entry = meal;
        this.viewRef = ref;
    }

    @Override
    public final void onClick(View view) {
        String str = entry.id;
        // The view is read from the Ref when the click happens, not when the listener is built, so
        // a view stored in the Ref later is still used; it may also be null.
        View sharedView = (View) viewRef.element;
        MainActivity.startMealActivity(this.activity, "edit", null, str, sharedView, null, null, 48);
    }}
