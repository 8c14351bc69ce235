/*
 * Fills a horizontal top bar in MainActivity with three controls in order: a gallery icon button,
 * a scan text button and a more-ways icon button. The label flag is handed to both ScanAction
 * instances and also picks the scan button's tint, accent when true and muted when false.
 */
package app.ui;

import static app.card.ViewFactoryKt.addViewWithMargins;
import static app.card.ViewFactoryKt.createButton;
import static app.card.ViewFactoryKt.createDefaultIconButton;
import static app.card.ViewFactoryKt.isLargeFont;
import static app.card.ViewFactoryKt.isNarrowScreen;
import static app.card.ViewFactoryKt.toPx;
import static app.ui.AppContextKt.getString;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryScanCard implements Function1<Object, Object> {
    public final MainActivity activity;
    public final boolean label;

    public GalleryScanCard(MainActivity activity, boolean static_text) {
        this.activity = activity;
        this.label = static_text;
    }

    @Override
    public final Object invoke(Object view) {
        LinearLayout topBar = (LinearLayout) view;
        String galleryLabel = getString("gallery");
        boolean label = this.label;
        MainActivity activity = this.activity;
        ImageView btn = createDefaultIconButton(activity, R.drawable.ic_photo_library, galleryLabel, new ScanAction(0, activity, label));
        // The same 52 goes through toPx for both width and height of the two side icon buttons, so
        // they stay square.
        Integer gallery_icon = 52;
        addViewWithMargins(topBar, btn, toPx(activity, gallery_icon), toPx(activity, gallery_icon), 0.0f, 0, 10, 24);
        // The short scan text is used when the screen is narrow or the font is large; only a wide
        // screen with normal font gets the full text.
        String scan_button_text = getString((!isNarrowScreen(activity) && !isLargeFont(activity)) ? "scan" : "scan_short");
        TextView textview = createButton(R.drawable.ic_scan, label ? ThemeHelper.theme.accent : ThemeHelper.theme.muted, 2, new ScanAction(1, activity, label), activity, scan_button_text);
        textview.setMinHeight(toPx(activity, 56));
        // The scan button is the only child here given 1.0f, with 0 for both sizes, placed between
        // the two fixed-size icons.
        addViewWithMargins(topBar, textview, 0, 0, 1.0f, 0, 10, 20);
        addViewWithMargins(topBar, createDefaultIconButton(activity, R.drawable.ic_list, getString("more_ways"), new MainActions(7, activity)), toPx(activity, gallery_icon), toPx(activity, gallery_icon), 0.0f, 0, 0, 56);
        return Unit.INSTANCE;
    }
}
