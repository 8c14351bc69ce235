/*
 * Keeps its first child no wider than 600 dp and centers it horizontally at the top. onMeasure
 * decides the child's width from the width offered by the parent. onLayout then places the child
 * using the width it was measured at. Only child 0 is laid out.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.card.ViewFactoryKt;
import kotlin.jvm.internal.Intrinsics;

/** Centers its first child horizontally and caps its width at {@code maxWidth} dp. */
public final class CenteredFrameLayout extends FrameLayout {
    public final int maxWidth = 600;

    public CenteredFrameLayout(Activity activity) {
        super(activity);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        if (childAt == null) {
            return;
        }
        // Half the leftover width goes on each side: a 1400 px wide layout with a 1200 px child
        // puts the child at 100 to 1300.
        int offset = (getWidth() - childAt.getMeasuredWidth()) / 2;
        childAt.layout(offset, 0, childAt.getMeasuredWidth() + offset, childAt.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        Intrinsics.checkNotNull(context, "getContext(...)");
        int px = ViewFactoryKt.toPx(context, this.maxWidth);
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        if (size > px) {
            // The layout itself takes the full offered width. The child is measured again
            // afterwards, so this later measure replaces the width super.onMeasure gave it, while
            // its height follows its own layout params within the parent's height spec.
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, 1073741824), heightMeasureSpec);
            View childAt = getChildAt(0);
            if (childAt != null) {
                childAt.measure(View.MeasureSpec.makeMeasureSpec(px, 1073741824), ViewGroup.getChildMeasureSpec(heightMeasureSpec, 0, childAt.getLayoutParams().height));
                return;
            }
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
