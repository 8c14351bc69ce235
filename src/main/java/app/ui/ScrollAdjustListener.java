/*
 * Watches a view's layout and, when its height changes, reruns ViewFactoryKt.updateScrollPadding
 * with the stored insets and tracked view. The update is posted to the scroll view's message
 * queue, so it runs after the current layout pass rather than inside this callback. InsetsListener
 * calls the same helper when the insets change.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;

import app.card.ViewFactoryKt;

import kotlin.jvm.internal.Ref;

public final class ScrollAdjustListener implements View.OnLayoutChangeListener {
    public final ScrollView scrollView;
    public final Ref.ObjectRef insetsRef;
    public final Ref.ObjectRef viewRef;
    public final Activity activity;

    public ScrollAdjustListener(Ref.ObjectRef insetsRef, Ref.ObjectRef viewRef, Activity activity, ScrollView scrollView) {
        this.scrollView = scrollView;
        this.insetsRef = insetsRef;
        this.viewRef = viewRef;
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int height = bottom - top;
        int oldHeight = oldBottom - oldTop;
        // Only a height change triggers an update; a change in width or position alone is ignored.
        if (height != oldHeight) {
            Ref.ObjectRef insetsRef = this.insetsRef;
            Ref.ObjectRef viewRef = this.viewRef;
            ScrollView scrollView = this.scrollView;
            Activity activity = this.activity;
            scrollView.post(() -> ViewFactoryKt.updateScrollPadding(insetsRef, viewRef, activity, scrollView));
        }
    }
}
