/*
 * Draws a single line chart of numbers across the view's width, scaled vertically between their
 * minimum and maximum with an accent-coloured rounded stroke. The height is fixed at 56 dp, while
 * the width comes from the parent's measure spec.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import app.card.ViewFactoryKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrendChartView extends View {
    public final Paint linePaint;
    public final ArrayList values;

    public TrendChartView(Context context, ArrayList values) {
        super(context);
        this.values = values;
        // Flag 1 turns on anti-aliasing.
        this.linePaint = new Paint(1);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        ArrayList arrayList = this.values;
        // Fewer than two values draw nothing: one point cannot form a line, and the x step divides
        // by size - 1.
        if (arrayList.size() < 2) {
            return;
        }
        Iterator it = arrayList.iterator();
        Double min;
        if (!it.hasNext()) {
            min = null;
        } else {
            double lowest = ((Number) it.next()).doubleValue();
            while (it.hasNext()) {
                lowest = Math.min(lowest, ((Number) it.next()).doubleValue());
            }
            min = lowest;
        }
        // Half a unit of margin on each side keeps the range above zero; all values at 70 give a
        // range of 69.5 to 70.5.
        double bottom = min - 0.5d;
        Double max = CollectionsKt.maxOrNull((ArrayList<Double>) arrayList);
        double top = max + 0.5d;
        Path path = new Path();
        Context context = getContext();
        float pad = ViewFactoryKt.toPx(context, 6);
        int i = 0;
        for (Object o : arrayList) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            double value = ((Number) o).doubleValue();
            float width = getWidth();
            float inset = 2 * pad;
            // Points are spread evenly inside a 6 dp inset, so with 5 values the one at index 2
            // lands at the horizontal midpoint.
            float x = (width - inset) * i / (arrayList.size() - 1) + pad;
            // Higher values sit nearer the top: with bottom 69.5 and top 72.5, the value 72.5 maps
            // to y = pad and 69.5 to height - pad.
            float y = (float) ((getHeight() - inset) * ((top - value) / (top - bottom))) + pad;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            i = next;
        }
        Paint paint = this.linePaint;
        paint.setStyle(Paint.Style.STROKE);
        Context context2 = getContext();
        paint.setStrokeWidth(ViewFactoryKt.toPx(context2, 3));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(ThemeHelper.theme.accent);
        canvas.drawPath(path, paint);
    }

    @Override // android.view.View
    public final void onMeasure(int width, int height) {
        int width2 = View.MeasureSpec.getSize(width);
        Context context = getContext();
        setMeasuredDimension(width2, ViewFactoryKt.toPx(context, 56));
    }
}
