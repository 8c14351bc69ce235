package app.ui;

import android.widget.EditText;
import android.widget.LinearLayout;

import app.nutrition.ActivityType;
import cloud.zenvito.paroso.MainActivity;

public final class SaveEntryAction implements E0.a_2 {
    public final MainActivity activity;
    public final LinearLayout container;
    public final ActivityType entry;
    public final F0.b holder;
    public final EditText input;

    public SaveEntryAction(F0.b ref, ActivityType activityType, LinearLayout linearLayout, MainActivity mainActivity, EditText editText) {
        this.holder = ref;
        this.entry = activityType;
        this.container = linearLayout;
        this.activity = mainActivity;
        this.input = editText;
    }

    @Override
    public final Object a() {
        int i = MainActivity.ZERO;
        F0.b ref = this.holder;
        // Sets the holder before addMealTypeChoices runs, so anything reading holder.b during or
        // after the rebuild sees this type.
        ref.b = this.entry;
        MainActivity.addMealTypeChoices(this.container, this.activity, ref, this.input);
        return y0.e_2.c;
    }}
