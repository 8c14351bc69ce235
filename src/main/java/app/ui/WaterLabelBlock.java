/*
 * Builds the two-line label for the water row: the localized "water" title at size 16 in the main
 * text colour, then a smaller muted line with the "water_of" string formatted from index and
 * count.
 */
package app.ui;

import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WaterLabelBlock implements Function1 {
    public final MainActivity activity;
    public final int count;
    public final int index;

    public WaterLabelBlock(MainActivity mainActivity, int index, int count) {
        this.activity = mainActivity;
        this.index = index;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$vbox");
        String title = AppContext.getString2("water");
        int textColor = ThemeHelper.theme.text;
        MainActivity mainActivity = this.activity;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createTextView(mainActivity, title, 16.0f, textColor, true), 0, 0, 0.0f, 0, 0, 62);
        // index is passed before count, in the same order GlassCounterRow hands them to this
        // block.
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createTextView(mainActivity, AppContext.localizedFormat("water_of", this.index, this.count), 14.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
        return Unit.INSTANCE;
    }}
