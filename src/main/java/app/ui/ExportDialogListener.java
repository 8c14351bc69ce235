/*
 * Handles the dialog button for adding an exercise to a day. It reads the minutes from the text
 * field and estimates kcal from the chosen ActivityType's MET value and the user's weight. It then
 * appends the new Exercise to the day's stored list, writes the whole list back as JSON under
 * "ex_<date>.json", and refreshes the screen. The activity type is read from the shared Ref at
 * click time, so it must be set before the button is pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.math.MathKt;
import app.card.MapWriter;
import kotlin.ranges.RangesKt;
import app.nutrition.ActivityType;
import app.nutrition.DiaryStore;
import app.nutrition.Exercise;
import app.nutrition.Profile;
import app.nutrition.WeightEntry;
import cloud.zenvito.paroso.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class ExportDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String date;
    public final EditText input;
    public final Ref.ObjectRef viewRef;

    public ExportDialogListener(EditText editText, String str, Ref.ObjectRef ref, MainActivity mainActivity) {
        this.input = editText;
        this.date = str;
        this.viewRef = ref;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        double d;
        // Input that is not a whole number, such as empty text, a decimal or letters, makes
        // toIntOrNull return null; the click then stores nothing.
        Integer intOrNull = StringsKt.toIntOrNull(input.getText().toString());
        if (intOrNull != null) {
            // Minutes are limited to 1..600: 0 becomes 1 and 900 becomes 600.
            int clamp = RangesKt.coerceIn(intOrNull.intValue(), 1, 600);
            // Weight comes from the weight log via CollectionsKt.lastOrNull, else the profile weight, else 65 kg.
            WeightEntry weightEntry = (WeightEntry) CollectionsKt.lastOrNull(AppContext.getRecords().loadWeights());
            if (weightEntry != null) {
                d = weightEntry.weight;
            } else {
                Profile profile = AppContext.getSettings().loadProfile();
                // 65 kg is used only when there is neither a logged weight nor a stored profile.
                d = profile != null ? profile.weightKg : 65.0d;
            }
            DiaryStore records = AppContext.getRecords();
            DiaryStore records2 = AppContext.getRecords();
            String str = this.date;
            ActivityType activityType = (ActivityType) this.viewRef.element;
            // kcal = MET × kg × minutes / 60. For example, MET 8, 70 kg and 30 min give 280 before
            // MathKt.roundToInt.
            ArrayList plusElement = (ArrayList) CollectionsKt.plus(records2.loadRecipe(str), new Exercise(activityType, clamp, MathKt.roundToInt(activityType.met * d * clamp / 60.0d)));
            // Store the day's exercises as a JSON list of maps
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(plusElement, 10));
            Iterator it = plusElement.iterator();
            while (it.hasNext()) {
                Exercise exercise = (Exercise) it.next();
                // Each exercise is written with its enum name under "type", plus "min" and "kcal",
                // so renaming an ActivityType constant changes what is stored.
                arrayList.add(MapsKt.mapOf(new Pair[]{new Pair("type", exercise.type.name()), new Pair("min", exercise.minutes), new Pair("kcal", exercise.kcal)}));
            }
            StringBuilder sb = new StringBuilder();
            MapWriter.write(sb, arrayList);
            String sb2 = sb.toString();
            Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
            // The whole list replaces the file for that date, which is why the existing entries
            // were loaded and written again along with the new one.
            records.store.write("ex_" + str + ".json", sb2);
            // Redraws so the new exercise shows up.
            activity.refreshScreen();
        }
    }}
