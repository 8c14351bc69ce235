/*
 * On a long press of a meal entry, gives haptic feedback and shows a two-item dialog, "log_again"
 * then "delete". The choice goes to DialogClickHandler in mode 2, together with the same Meal.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import app.nutrition.Meal;
import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EntryLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;
    public final Meal entry;

    public EntryLongClickListener(MainActivity mainActivity, Meal meal) {
        this.activity = mainActivity;
        this.entry = meal;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNull(view);
        ViewFactoryKt.performHaptic(view);
        MainActivity mainActivity = this.activity;
        // The dialog reports the tapped position, 0 for "log_again" and 1 for "delete". Reordering
        // this array therefore changes the positions DialogClickHandler sees.
        new AlertDialog.Builder(mainActivity).setItems((CharSequence[]) new String[]{AppContext.getString2("log_again"), AppContext.getString2("delete")}, new DialogClickHandler(this.entry, mainActivity, 2)).show();
        // Returning true consumes the long press, so Android does not also deliver a normal click.
        return true;
    }}
