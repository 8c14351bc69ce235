package app.ui;

import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Vertical block: a 16 sp title over a 14 sp secondary line showing progress.
 */
public final class WaterLabelBlock implements Function1 {
    public final MainActivity activity;
    public final int count;
    public final int index;

    public WaterLabelBlock(MainActivity mainActivity, int i, int i2) {
        this.activity = mainActivity;
        this.index = i;
        this.count = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$vbox");
        String string2 = AppContext.getString2("water");
        int i2 = ThemeHelper.theme.text;
        MainActivity mainActivity = this.activity;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createTextView(mainActivity, string2, 16.0f, i2, true), 0, 0, 0.0f, 0, 0, 62);
        // water_of receives index first and count second.
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createTextView(mainActivity, AppContext.localizedFormat("water_of", this.index, this.count), 14.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
        return Unit.INSTANCE;
    }}
