/*
 * Arranges children in rows that wrap when the next child would pass the available width, with 6
 * dp gaps between items and between rows. onMeasure and onLayout walk the children with the same
 * wrap rule, so each child is placed where it was counted; a change to the rule must be made in
 * both. Children whose visibility is 8 are skipped in both passes and take no space.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.card.ViewFactoryKt;
import kotlin.jvm.internal.Intrinsics;

/** Lays children out left to right, wrapping to a new row when the width runs out. */
public final class FlowLayout extends ViewGroup {
    public final int horizontalSpacing = 6;
    public final int verticalSpacing = 6;

    public FlowLayout(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        Context context = getContext();
        Intrinsics.checkNotNull(context, "getContext(...)");
        int hSpacing = ViewFactoryKt.toPx(context, this.horizontalSpacing);
        Context vContext = getContext();
        Intrinsics.checkNotNull(vContext, "getContext(...)");
        int vSpacing = ViewFactoryKt.toPx(vContext, this.verticalSpacing);
        int childCount = getChildCount();
        int x = 0;
        int rowHeight = 0;
        int y = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                // The x > 0 test keeps a child wider than the row from opening an empty row: at
                // the start of a row it is placed there even if it overflows.
                if (x > 0 && childAt.getMeasuredWidth() + x > width) {
                    y += rowHeight + vSpacing;
                    rowHeight = 0;
                    x = 0;
                }
                childAt.layout(x, y, childAt.getMeasuredWidth() + x, childAt.getMeasuredHeight() + y);
                x += childAt.getMeasuredWidth() + hSpacing;
                rowHeight = Math.max(rowHeight, childAt.getMeasuredHeight());
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Integer specWidth = Integer.valueOf(View.MeasureSpec.getSize(widthMeasureSpec));
        // A width mode of 0 gives no limit, which is carried as Integer.MAX_VALUE so no child ever
        // wraps.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 0) {
            specWidth = null;
        }
        int intValue = specWidth != null ? specWidth.intValue() : Integer.MAX_VALUE;
        Context context = getContext();
        Intrinsics.checkNotNull(context, "getContext(...)");
        int hSpacing = ViewFactoryKt.toPx(context, this.horizontalSpacing);
        Context vContext = getContext();
        Intrinsics.checkNotNull(vContext, "getContext(...)");
        int vSpacing = ViewFactoryKt.toPx(vContext, this.verticalSpacing);
        int childCount = getChildCount();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int maxRowWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != 8) {
                // Each child is measured before the wrap test, because that test needs its
                // measured width.
                childAt.measure(View.MeasureSpec.makeMeasureSpec(intValue, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(0, 0));
                if (x > 0 && childAt.getMeasuredWidth() + x > intValue) {
                    y += rowHeight + vSpacing;
                    rowHeight = 0;
                    x = 0;
                }
                x += childAt.getMeasuredWidth() + hSpacing;
                rowHeight = Math.max(rowHeight, childAt.getMeasuredHeight());
                // Subtracting hSpacing drops the gap after the row's last item. With a 300 px
                // limit, 12 px spacing and three 100 px children, the row reaches 212 px, and the
                // third child wraps because 224 + 100 > 300.
                maxRowWidth = Math.max(maxRowWidth, x - hSpacing);
            }
        }
        // without a width limit, take the widest row
        if (intValue == Integer.MAX_VALUE) {
            intValue = maxRowWidth;
        }
        // The height is the sum of the rows and the gaps between them, whatever the height spec
        // says. When there is a width limit, the width is the full limit even if every row is
        // narrower.
        setMeasuredDimension(intValue, y + rowHeight);
    }
}
