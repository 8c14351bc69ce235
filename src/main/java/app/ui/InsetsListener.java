/*
 * Reacts to window inset changes. It stores the latest system insets in the shared reference, pads
 * the tracked view so it clears the side bars and the larger of the navigation bar or keyboard,
 * and then recomputes the scroll view's padding through ViewFactoryKt.updateScrollPadding.
 * ScrollAdjustListener calls the same helper with the same kind of references.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ScrollView;

import app.card.ViewFactoryKt;

import kotlin.jvm.internal.Ref;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final Ref.ObjectRef insetsRef;
    public final Ref.ObjectRef viewRef;
    public final ScrollView scrollView;
    public final Activity activity;

    public InsetsListener(Ref.ObjectRef insetsRef, Ref.ObjectRef viewRef, Activity activity, ScrollView scrollView) {
        this.insetsRef = insetsRef;
        this.viewRef = viewRef;
        this.scrollView = scrollView;
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets4 ins = ViewFactoryKt.toSystemInsets(windowInsets);
        Ref.ObjectRef insetsRef = this.insetsRef;
        // This is saved before the helper call below, so the helper sees the current insets.
        insetsRef.element = ins;
        Ref.ObjectRef viewRef = this.viewRef;
        View target = (View) viewRef.element;
        // If no view is tracked yet, only the stored insets and the scroll padding are updated.
        if (target != null) {
            // Bottom padding covers whichever is taller: the navigation bar or the keyboard.
            int bottom = Math.max(ins.bottom, ins.ime);
            int right = ins.right;
            target.setPadding(ins.left, 0, right, bottom);
        }
        ScrollView scrollView = this.scrollView;
        ViewFactoryKt.updateScrollPadding(insetsRef, viewRef, this.activity, scrollView);
        return windowInsets;
    }
}
