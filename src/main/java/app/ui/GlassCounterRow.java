/*
 * Builds the horizontal water row: a label block that takes the spare width, then remove and add
 * icon buttons of 48 dp each. The buttons carry GlassAdjustAction with delta 0 and 1 for the same
 * index and date, so a tap lowers or raises that day's stored count by one.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GlassCounterRow implements Function1 {
    public final MainActivity activity;
    public final String date;
    public final int count;
    public final int index;

    public GlassCounterRow(int index, int count, MainActivity mainActivity, String date) {
        this.activity = mainActivity;
        this.index = index;
        this.count = count;
        this.date = date;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$hbox");
        MainActivity mainActivity = this.activity;
        // The 1.0 weight lets the label block stretch, which pushes both buttons to the right
        // edge.
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createDefaultVerticalLayout(mainActivity, 0, new WaterLabelBlock(mainActivity, index, count), 1), 0, 0, 1.0f, 0, 0, 52);
        String removeLabel = AppContext.getString2("remove_glass");
        ImageView removeButton = ViewFactoryKt.createDefaultIconButton(mainActivity, R.drawable.ic_remove, removeLabel, new GlassAdjustAction(index, 0, mainActivity, date));
        // 48 dp, converted to pixels and used as both width and height of each button.
        Integer num = 48;
        ViewFactoryKt.addViewWithMargins(linearLayout, removeButton, ViewFactoryKt.toPx(mainActivity, num), ViewFactoryKt.toPx(mainActivity, num), 0.0f, 0, 8, 24);
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createDefaultIconButton(mainActivity, R.drawable.ic_add, AppContext.getString2("add_glass"), new GlassAdjustAction(index, 1, mainActivity, date)), ViewFactoryKt.toPx(mainActivity, num), ViewFactoryKt.toPx(mainActivity, num), 0.0f, 0, 0, 56);
        return Unit.INSTANCE;
    }
}
