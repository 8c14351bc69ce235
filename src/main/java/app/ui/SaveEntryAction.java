/*
 * Action for picking an activity type. It stores its ActivityType in the shared Ref, then calls
 * MainActivity.addMealTypeChoices with the same container, activity, Ref and text field.
 */
package app.ui;

import android.widget.EditText;
import android.widget.LinearLayout;

import app.nutrition.ActivityType;
import cloud.zenvito.paroso.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class SaveEntryAction implements Function0 {
    public final MainActivity activity;
    public final LinearLayout container;
    public final ActivityType entry;
    public final Ref.ObjectRef holder;
    public final EditText input;

    public SaveEntryAction(Ref.ObjectRef ref, ActivityType activityType, LinearLayout linearLayout, MainActivity mainActivity, EditText editText) {
        this.holder = ref;
        this.entry = activityType;
        this.container = linearLayout;
        this.activity = mainActivity;
        this.input = editText;
    }

    @Override
    public final Object invoke() {
        Ref.ObjectRef ref = this.holder;
        // The Ref must be updated before the call so that addMealTypeChoices, and anything else
        // holding this Ref, sees the new type.
        ref.element = this.entry;
        MainActivity.addMealTypeChoices(this.container, this.activity, ref, this.input);
        return Unit.INSTANCE;
    }}
