package app.ui;

import kotlin.ranges.RangesKt;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Horizontal bar that fills by value / max, with fully rounded ends.
 */
public final class MacroBarView extends View {
    public double max;
    public final Paint p;
    public double value;
    public final int color;

    public MacroBarView(Context context, double d, double d2, int i) {
        super(context);
        this.value = d;
        this.max = d2;
        this.color = i;
        // Paint flag 1 is ANTI_ALIAS_FLAG.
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
        double d;
        float height = ((float) getHeight()) / 2.0f;
        Paint paint = this.p;
        paint.setColor(ThemeHelper.theme.track);
        canvas.drawRoundRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), height, height, paint);
        double d2 = this.max;
        // When max ≤ 0 only the track is drawn, which avoids dividing by zero.
        if (d2 <= 0.0d) {
            d = 0.0d;
        } else {
            d = RangesKt.coerceIn(this.value / d2, 0.0d, 1.0d);
        }
        if (d > 0.0d) {
            // Over the limit by more than 5% is drawn in the warning colour.
            if (this.value > this.max * 1.05d) {
                paint.setColor(ThemeHelper.theme.danger);
            } else {
                paint.setColor(this.color);
            }
            float width = (float) (d * ((double) getWidth()));
            // The fill is at least as wide as the bar is tall, so a small nonzero value still
            // shows as a round cap. Example: 2% of 300 px is 6 px, which is drawn as 12 px when
            // the height is 12.
            canvas.drawRoundRect(0.0f, 0.0f, width < ((float) getHeight()) ? (float) getHeight() : width, (float) getHeight(), height, height, paint);
        }
    }

    public final void setMax(double d) {
        this.max = d;
    }

    public final void setValue(double d) {
        this.value = d;
    }
}
