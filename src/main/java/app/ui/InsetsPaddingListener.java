/*
 * Pads the camera screen's header and footer so their content clears the system bars. Each side's
 * padding is a fixed toPx value of the activity plus the matching system inset.
 */
package app.ui;

import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import app.card.ViewFactoryKt;

import kotlin.jvm.internal.Intrinsics;

import cloud.zenvito.paroso.CameraActivity;

public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {
    public final LinearLayout headerLayout;
    public final CameraActivity activity;
    public final LinearLayout footerLayout;

    public InsetsPaddingListener(LinearLayout headerLayout, CameraActivity activity, LinearLayout footerLayout) {
        this.headerLayout = headerLayout;
        this.activity = activity;
        this.footerLayout = footerLayout;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets wi) {
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(wi, "wi");
        Insets4 i = ViewFactoryKt.toSystemInsets(wi);
        // Header: left and right get toPx(12) plus their insets, and top gets toPx(8) plus the top
        // inset. The bottom gets no inset.
        headerLayout.setPadding(ViewFactoryKt.toPx(activity, 12) + i.left, ViewFactoryKt.toPx(activity, 8) + i.top, ViewFactoryKt.toPx(activity, 12) + i.right, ViewFactoryKt.toPx(activity, 8));
        // Footer: only the bottom gets an inset, added to toPx(28). The top is a fixed toPx(16).
        footerLayout.setPadding(ViewFactoryKt.toPx(activity, 28) + i.left, ViewFactoryKt.toPx(activity, 16), ViewFactoryKt.toPx(activity, 28) + i.right, ViewFactoryKt.toPx(activity, 28) + i.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return wi;
    }
}
