/*
 * Handles the confirm button of a weight dialog by turning the typed text into new units for a
 * meal item and passing the changed copy to the callback.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import app.nutrition.MealItem;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class WeightDialogListener implements DialogInterface.OnClickListener {

    public final ProfileCards $callback;
    public final MealItem $item;
    public final EditText $weight;

    public WeightDialogListener(ProfileCards profileCards, MealItem mealItem, EditText editText) {
        this.$callback = profileCards;
        this.$item = mealItem;
        this.$weight = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Parsed text is clamped to the range 1 to 2000, and unparseable or empty text keeps the
        // current units: 2500 gives 2000, 0.5 gives 1.0, and abc leaves the units unchanged.
        Double parsed = StringsKt.toDoubleOrNull(
                this.$weight.getText().toString());
        MealItem mealItem = this.$item;
        this.$callback.invoke(MealItem.copy(
                mealItem,
                parsed != null ? RangesKt.coerceIn(parsed.doubleValue(),
                        1.0, 2000.0)
                : mealItem.units,
                null, 0.0, 959));
    }
}
