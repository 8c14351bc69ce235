package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row: the water label block takes the spare width (weight 1), followed by remove and add icon
 * buttons of 48 dp each.
 */
public final class GlassCounterRow implements Function1 {
    public final MainActivity activity;
    public final String date;
    public final int count;
    public final int index;

    public GlassCounterRow(int i, int i2, MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.index = i;
        this.count = i2;
        this.date = str;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$hbox");
        int i2 = this.count;
        MainActivity mainActivity = this.activity;
        int i3 = this.index;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createDefaultVerticalLayout(mainActivity, 0, new WaterLabelBlock(mainActivity, i3, i2), 1), 0, 0, 1.0f, 0, 0, 52);
        String string2 = AppContext.getString2("remove_glass");
        String str = this.date;
        // Second argument 0 selects the branch of GlassAdjustAction that saves index - 1; the add
        // button below passes 1, which saves index + 1.
        ImageView createDefaultIconButton = ViewFactoryKt.createDefaultIconButton(mainActivity, R.drawable.ic_remove, string2, new GlassAdjustAction(i3, 0, mainActivity, str));
        Integer num = 48;
        ViewFactoryKt.addViewWithMargins(linearLayout, createDefaultIconButton, ViewFactoryKt.toPx(mainActivity, num), ViewFactoryKt.toPx(mainActivity, num), 0.0f, 0, 8, 24);
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createDefaultIconButton(mainActivity, R.drawable.ic_add, AppContext.getString2("add_glass"), new GlassAdjustAction(i3, 1, mainActivity, str)), ViewFactoryKt.toPx(mainActivity, num), ViewFactoryKt.toPx(mainActivity, num), 0.0f, 0, 0, 56);
        return Unit.INSTANCE;
    }}
