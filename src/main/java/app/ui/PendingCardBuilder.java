/*
 * Function1 that fills the LinearLayout passed to it, either with the pending-scans card of
 * MainActivity (kind 0) or with a skeleton row of grey bars on MealActivity (any other kind). The
 * meaning of index depends on kind: it is the number of pending scans in the card and the row
 * position in the placeholder. The activity must be the type that the chosen branch casts to.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.MealActivity;

/** Kind 0: pending scans card on the main screen; otherwise a placeholder row on the meal screen. */
public final class PendingCardBuilder implements Function1 {
    public final int kind;
    public final Activity activity;
    public final int index;

    public PendingCardBuilder(final Activity activity, final int index, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object param) {
        final int index = this.index;
        final Activity activity = this.activity;
        final LinearLayout layout = (LinearLayout)param;
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(layout, "$this$card");
                // Exactly one pending item picks the singular key; any other count, 0 included,
                // uses pending_many, and the count is the format argument, so 3 gives the
                // pending_many text filled with 3.
                final String title = AppContext.localizedFormat(index == 1 ? "pending" : "pending_many", index);
                final MainActivity main = (MainActivity)activity;
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(main, title, 15.0F, ThemeHelper.theme.text, true), 0, 0, 0.0F, 0, 0, 62);
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createTextView(main, AppContext.getString2("pending_note"), 13.0F, ThemeHelper.theme.muted, false), 0, 0, 0.0F, 0, 0, 62);
                final String scanLabel = AppContext.getString2("scan_now");
                // The scan button hands its click to MainActions kind 8 on the same activity.
                ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createButton(0, 0, 12, new MainActions(8, main), main, scanLabel), 0, 0, 0.0F, 8, 0, 46);
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(layout, "$this$vbox");
                final MealActivity meal = (MealActivity)activity;
                // Two grey bars; the first alternates its width by index.
                final View bar = new View(layout.getContext());
                final Integer radius = 8;
                bar.setBackground(ViewFactoryKt.createRoundedBackground(ThemeHelper.theme.track, ViewFactoryKt.toPx(meal, radius), 0, 0));
                // The width is index % 2 * 60 + 160: even indices give 160, odd ones 220, and a
                // negative odd index gives 100 because Java's remainder keeps the sign.
                ViewFactoryKt.addViewWithMargins(layout, bar, ViewFactoryKt.toPx(meal, index % 2 * 60 + 160), ViewFactoryKt.toPx(meal, 18), 0.0F, 0, 0, 56);
                final View line = new View(layout.getContext());
                line.setBackground(ViewFactoryKt.createRoundedBackground(ThemeHelper.theme.track, ViewFactoryKt.toPx(meal, 8), 0, 0));
                ViewFactoryKt.addViewWithMargins(layout, line, 0, ViewFactoryKt.toPx(meal, 14), 0.0F, 8, 0, 42);
                return Unit.INSTANCE;
            }
        }
    }
}
