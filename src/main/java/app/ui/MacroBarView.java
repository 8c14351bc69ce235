/*
 * Draws a rounded horizontal bar. A track in the theme's track colour fills the full width, then a
 * fill covers value / max of the width, clamped to the whole bar. value and max can be changed
 * through the setters, and onDraw reads them each time it runs.
 */
package app.ui;

import kotlin.ranges.RangesKt;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class MacroBarView extends View {
    public double max;
    public final Paint p;
    public double value;
    public final int color;

    public MacroBarView(Context context, double value, double max, int color) {
        super(context);
        this.value = value;
        this.max = max;
        this.color = color;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the rounded ends.
        this.p = new Paint(1);
    }

    public final int getColor() {
        return this.color;
    }

    public final double getMax() {
        return this.max;
    }

    public final double getValue() {
        return this.value;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        double fraction;
        // A radius of half the height makes both ends fully round.
        float radius = ((float) getHeight()) / 2.0f;
        Paint paint = this.p;
        paint.setColor(ThemeHelper.theme.track);
        canvas.drawRoundRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), radius, radius, paint);
        // A max of zero or below draws only the track, which also avoids dividing by zero.
        if (max <= 0.0d) {
            fraction = 0.0d;
        } else {
            // Example: value 150 and max 100 give 1.5, clamped to 1.0, a full bar. Because 150
            // exceeds 105, the fill below uses the danger colour.
            fraction = RangesKt.coerceIn(this.value / max, 0.0d, 1.0d);
        }
        if (fraction > 0.0d) {
            // Over the limit by more than 5% is drawn in the warning colour.
            if (this.value > this.max * 1.05d) {
                paint.setColor(ThemeHelper.theme.danger);
            } else {
                paint.setColor(this.color);
            }
            float width = (float) (fraction * ((double) getWidth()));
            // The fill is never narrower than the height, so a tiny fraction still shows as one
            // round cap. Example: width 300, height 12 and fraction 0.02 give 6, which is widened
            // to 12.
            canvas.drawRoundRect(0.0f, 0.0f, width < ((float) getHeight()) ? (float) getHeight() : width, (float) getHeight(), radius, radius, paint);
        }
    }

    public final void setMax(double max) {
        this.max = max;
    }

    public final void setValue(double value) {
        this.value = value;
    }
}
