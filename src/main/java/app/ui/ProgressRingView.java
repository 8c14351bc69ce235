/*
 * Draws a circular progress ring for value against max, with a large label and a smaller subtitle
 * centred inside. onMeasure makes the view square and sizes it from the offered width. onDraw
 * reuses one Paint, switching it between stroke mode for the track and arc and fill mode for the
 * text. Colours come from ThemeHelper.theme and fonts from Fonts, which must be set before the
 * first draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import app.card.Fonts;
import kotlin.ranges.RangesKt;
import app.card.ViewFactoryKt;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressRingView extends View {
    public final double value;
    public final double max;
    public final String label;
    public final String subtitle;
    public final Paint paint;

    public ProgressRingView(Context context, double value, double max, String label, String subtitle) {
        super(context);
        this.value = value;
        this.max = max;
        this.label = label;
        this.subtitle = subtitle;
        // One Paint is created here and reconfigured on each draw instead of being allocated in
        // onDraw.
        this.paint = new Paint(1);
        // Accessibility services announce the view as "label. subtitle".
        setContentDescription(label + ". " + subtitle);
        setImportantForAccessibility(1);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is 55% of the offered width, capped at 200dp and then raised to at least 120dp.
        // At a width of 1080px and density 3, that gives 594px, which lies between 360 and 600.
        int size = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.55f);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int limited = Math.min(size, ViewFactoryKt.toPx(context, Integer.valueOf(200)));
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        int minSize = ViewFactoryKt.toPx(context2, 120);
        int size2 = limited < minSize ? minSize : limited;
        setMeasuredDimension(size2, size2);
    }

    @Override
    public final void onDraw(Canvas c) {
        Intrinsics.checkNotNullParameter(c, "c");
        // Only the width is read, which relies on onMeasure having made the view square.
        float size = getWidth();
        float stroke = size * 0.09f;
        float half = size / 2;
        // The radius subtracts the full stroke width so the stroke, centred on the circle, stays
        // inside the view: at 600px the stroke is 54 and the radius 246.
        float radius = half - stroke;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(stroke);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setColor(ThemeHelper.theme.track);
        c.drawCircle(half, half, radius, this.paint);
        // The fraction is value/max clamped to 0..1; a max of zero or less gives an empty ring
        // instead of a division.
        double fraction = this.max > 0.0d ? RangesKt.coerceIn(this.value / this.max, 0.0d, 1.0d) : 0.0d;
        Paint paint = this.paint;
        // The danger colour starts only above 105% of max: with max 2000, a value of 2100 stays
        // accent and 2101 turns danger, while the arc stays a full circle.
        boolean over = this.max > 0.0d && this.value > this.max * 1.05d;
        paint.setColor(over ? ThemeHelper.theme.danger : ThemeHelper.theme.accent);
        if (fraction > 0.0d) {
            RectF oval = new RectF(half - radius, half - radius, half + radius, half + radius);
            // The arc starts at the top (-90 degrees) and sweeps clockwise; a fraction of 0.25
            // gives 90 degrees.
            c.drawArc(oval, -90.0f, (float) (360 * fraction), false, this.paint);
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        Paint paint2 = this.paint;
        Typeface typeface = Fonts.display;
        if (typeface == null) {
            // If the display font isn't loaded yet, drawing throws an uninitialized-property
            // exception.
            Intrinsics.throwUninitializedPropertyAccessException("display");
            typeface = null;
        }
        paint2.setTypeface(typeface);
        this.paint.setColor(ThemeHelper.theme.text);
        this.paint.setTextSize(0.22f * size);
        // The baseline is pushed down by 30% of the text size so the label sits near the vertical
        // centre.
        c.drawText(this.label, half, half + (this.paint.getTextSize() * 0.3f), this.paint);
        Paint paint3 = this.paint;
        Typeface typeface2 = Fonts.body;
        if (typeface2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            typeface2 = null;
        }
        paint3.setTypeface(typeface2);
        this.paint.setColor(ThemeHelper.theme.muted);
        this.paint.setTextSize(size * 0.085f);
        // The subtitle baseline sits 20% of the width below the centre, under the label.
        c.drawText(this.subtitle, half, half + (size * 0.2f), this.paint);
    }
}
