/*
 * Custom View that draws a bar chart of daily values. Each value gets an equal-width slot with a
 * label under it, and a dashed goal line is drawn across the chart. onMeasure sets the height to
 * 120 dp plus room scaled by the font scale. onDraw keeps a label strip at the bottom and scales
 * bars against the larger of 1.2 times the goal and the largest value. Bars above 105 % of the
 * goal are drawn in the danger colour.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import app.card.Fonts;
import app.card.ViewFactoryKt;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class WaterChartView extends View {
    public final double goal;
    public final ArrayList labels;
    public final Paint paint;
    public final ArrayList values;

    public WaterChartView(Context context, ArrayList values, ArrayList labels, double goal) {
        super(context);
        this.values = values;
        this.labels = labels;
        this.goal = goal;
        // 1 is Paint.ANTI_ALIAS_FLAG, which smooths the bar corners and the text.
        this.paint = new Paint(1);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        float fontScale = getContext().getResources().getConfiguration().fontScale;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The label strip grows with the user's font scale: at scale 1.3 it is 16 dp times 1.3 in
        // pixels.
        float labelStrip = fontScale * ViewFactoryKt.toPx(context, 16);
        float height = getHeight() - labelStrip;
        int size = values.size();
        // Setting the size to at least 1 keeps the slot width finite when values is empty; the
        // loop then draws no bars, but the goal line can still appear.
        if (size < 1) {
            size = 1;
        }
        Double max = CollectionsKt.maxOrNull((ArrayList<Double>) values);
        // Example: goal 2000 and highest value 1800 give a top of 2400, so an 1800 bar fills 75 %
        // of the bar area. With no goal and all values at most 1, the top is 1, which avoids
        // dividing by zero.
        double scaleTop = Math.max(1.2d * goal, Math.max(max != null ? max.doubleValue() : 0.0d, 1.0d));
        float width = (float) getWidth() / size;
        float halfSlot = width * 0.5f;
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = Fonts.body;
        if (typeface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        paint.setTypeface(typeface);
        Context labelContext = getContext();
        Intrinsics.checkNotNullExpressionValue(labelContext, "getContext(...)");
        float labelSize = ViewFactoryKt.toPx(labelContext, 11);
        float labelScale = getContext().getResources().getConfiguration().fontScale;
        // Label size follows the font scale but is capped at 1.6 times 11 dp.
        if (labelScale > 1.6f) {
            labelScale = 1.6f;
        }
        paint.setTextSize(labelSize * labelScale);
        int index = 0;
        for (Object obj : values) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            double doubleValue = ((Number) obj).doubleValue();
            // centerX is the centre of slot index. The bar spans a quarter slot each side (half
            // the slot wide), with corner radius of a sixth of the slot.
            float centerX = (width / 2) + (index * width);
            float barTop = (float) (height - ((doubleValue / scaleTop) * height));
            Object label = "";
            // The danger colour is used only when a positive goal is set and the value is above
            // 105 % of it: 2150 against a goal of 2000, whose limit is 2100. With a goal of zero
            // or less, every bar stays in the accent colour.
            paint.setColor((goal <= 0.0d || doubleValue <= 1.05d * goal) ? ThemeHelper.theme.accent : ThemeHelper.theme.danger);
            // A value of zero or less draws no bar, only its label.
            if (doubleValue > 0.0d) {
                float halfBar = halfSlot / 2;
                float radius = halfSlot / 3;
                canvas.drawRoundRect(centerX - halfBar, barTop, centerX + halfBar, height, radius, radius, paint);
            }
            paint.setColor(ThemeHelper.theme.muted);
            if (index >= 0) {
                // When labels is shorter than values, the extra slots get an empty string.
                if (index < labels.size()) {
                    label = labels.get(index);
                }
            }
            // The text baseline sits 20 % of the label strip above the bottom edge.
            canvas.drawText((String) label, centerX, getHeight() - (0.2f * labelStrip), paint);
            index = next;
        }
        if (goal > 0.0d) {
            // The goal line uses the same scale as the bars. Since the top is at least 1.2 times
            // the goal, the line is never higher than one sixth of the bar area below the top.
            float goalY = (float) (height - ((goal / scaleTop) * height));
            paint.setColor(ThemeHelper.theme.goalLine);
            Context lineContext = getContext();
            Intrinsics.checkNotNullExpressionValue(lineContext, "getContext(...)");
            paint.setStrokeWidth(ViewFactoryKt.toPx(lineContext, 2));
            // Dashes are 12 px on and 10 px off; the effect is cleared after the line so later
            // drawing with this Paint is solid.
            paint.setPathEffect(new DashPathEffect(new float[]{12.0f, 10.0f}, 0.0f));
            canvas.drawLine(0.0f, goalY, getWidth(), goalY, paint);
            paint.setPathEffect(null);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int baseHeight = ViewFactoryKt.toPx(context, 120);
        float fontScale = getContext().getResources().getConfiguration().fontScale;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // Width is whatever the parent offers, and height is 120 dp plus 14 dp times the font
        // scale, which makes 134 dp at scale 1.0.
        setMeasuredDimension(size, baseHeight + ((int) (fontScale * ViewFactoryKt.toPx(context2, 14))));
    }
}
