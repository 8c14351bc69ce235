/*
 * Builds a vertical block for one nutrient: a LabelValueRow with the amount and optional target,
 * then a full-width MacroBarView 8 dp tall. It also sets a content description for the whole
 * block.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarBlock implements Function1 {
    public final MainActivity activity;
    public final double amount;
    public final int index;
    public final String label;
    public final Integer target;

    public ProgressBarBlock(MainActivity mainActivity, double d, Integer num, int i, String str) {
        this.activity = mainActivity;
        this.amount = d;
        this.target = num;
        this.index = i;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$vbox");
        String str = this.label;
        MainActivity mainActivity = this.activity;
        Integer num = this.target;
        double d = this.amount;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createRow(mainActivity, new LabelValueRow(mainActivity, str, num, d)), 0, 0, 0.0f, 0, 0, 62);
        // With no target the bar uses 1 as its maximum.
        double intValue = num != null ? num.intValue() : 1;
        View macroBarView = new MacroBarView(mainActivity, d, intValue, this.index);
        int px = ViewFactoryKt.toPx(mainActivity, 8);
        // -1 is MATCH_PARENT, so the bar spans the width; its height is fixed at 8 dp in pixels.
        macroBarView.setLayoutParams(new LinearLayout.LayoutParams(-1, px));
        ViewFactoryKt.addViewWithMargins(linearLayout, macroBarView, 0, 0, 0.0f, 4, 0, 46);
        // Uses the same truncated amount as the visible row: label "Protein", amount 45.7 and
        // target 120 give "Protein 45 / 120 g".
        linearLayout.setContentDescription(str + " " + ((int) d) + " " + (num != null ? "/ " + num : "") + " g");
        return Unit.INSTANCE;
    }}
