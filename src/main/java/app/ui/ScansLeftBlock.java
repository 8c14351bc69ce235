/*
 * Builds the scan card block: a GalleryScanCard row, followed by a small centred hint unless the
 * font is large. The hint shows how many of 10 scans remain, or the "no_scans" text when hasScans
 * is false.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScansLeftBlock implements Function1 {
    public final MainActivity activity;
    public final boolean hasScans;
    public final int used;

    public ScansLeftBlock(int i, MainActivity mainActivity, boolean z) {
        this.activity = mainActivity;
        this.hasScans = z;
        this.used = i;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$vbox");
        MainActivity mainActivity = this.activity;
        boolean z = this.hasScans;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createRow(mainActivity, new GalleryScanCard(mainActivity, z)), 0, 0, 0.0f, 0, 0, 62);
        // With a large font the hint line is left out and only the card row is added.
        if (!ViewFactoryKt.isLargeFont(mainActivity)) {
            String label;
            if (z) {
                // Remaining scans are 10 minus used, never below zero: used 3 gives 7, and used 12
                // gives 0 rather than -2.
                int i = 10 - this.used;
                label = AppContext.localizedFormat("scans_left", i < 0 ? 0 : i);
            } else {
                label = AppContext.getString2("no_scans");
            }
            TextView createTextView = ViewFactoryKt.createTextView(mainActivity, label, 12.0f, ThemeHelper.theme.muted, false);
            // 17 is Gravity.CENTER.
            createTextView.setGravity(17);
            ViewFactoryKt.addViewWithMargins(linearLayout, createTextView, 0, 0, 0.0f, 4, 0, 46);
        }
        return Unit.INSTANCE;
    }}
