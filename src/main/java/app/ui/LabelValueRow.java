/*
 * Builds one nutrient line: the label on the left, stretched over the spare width, and on the
 * right the amount in grams, shown against the target when there is one.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LabelValueRow implements Function1 {
    public final MainActivity activity;
    public final double amount;
    public final String label;
    public final Integer target;

    public LabelValueRow(MainActivity mainActivity, String str, Integer num, double d) {
        this.activity = mainActivity;
        this.label = str;
        this.target = num;
        this.amount = d;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$hbox");
        int textColor = ThemeHelper.theme.text;
        String str = this.label;
        MainActivity mainActivity = this.activity;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createTextView(mainActivity, str, 15.0f, textColor, false), 0, 0, 1.0f, 0, 0, 52);
        Integer num = this.target;
        double d = this.amount;
        // The amount is truncated, not rounded: 45.9 with target 120 shows "45 / 120 g", and with
        // no target it shows "45 g".
        TextView createTextView = ViewFactoryKt.createTextView(mainActivity, num != null ? (int) d + " / " + num + " g" : ((int) d) + " g", 15.0f, ThemeHelper.theme.muted, false);
        // "tnum" asks the font for tabular figures, so digits have equal widths and values line up
        // from row to row.
        createTextView.setFontFeatureSettings("tnum");
        // -2 is LayoutParams.WRAP_CONTENT, so the value text takes only the width it needs.
        ViewFactoryKt.addViewWithMargins(linearLayout, createTextView, -2, 0, 0.0f, 0, 0, 60);
        return Unit.INSTANCE;
    }}
