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

/**
 * Bar chart with one bar per value and a label under each, plus a dashed goal line when goal is
 * positive.
 */
public final class WaterChartView extends View {
    public final double goal;
    public final ArrayList labels;
    public final Paint paint;
    public final ArrayList values;

    public WaterChartView(Context context, ArrayList arrayList, ArrayList arrayList2, double d) {
        super(context);
        this.values = arrayList;
        this.labels = arrayList2;
        this.goal = d;
        this.paint = new Paint(1);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        float f = getContext().getResources().getConfiguration().fontScale;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        float px = f * ViewFactoryKt.toPx(context, 16);
        // A bottom strip of 16 dp times font scale holds the labels; bars use the height above it.
        float height = getHeight() - px;
        ArrayList arrayList = this.values;
        int size = arrayList.size();
        // An empty list still divides the width by 1, so there is no division by zero.
        if (size < 1) {
            size = 1;
        }
        double d = this.goal;
        Double max = CollectionsKt.maxOrNull((ArrayList<Double>) arrayList);
        // The scale top is the larger of 1.2 × goal and the largest value, never below 1. For
        // example, goal 2000 and max 1500 give 2400, leaving room above the goal line.
        double max2 = Math.max(1.2d * d, Math.max(max != null ? max.doubleValue() : 0.0d, 1.0d));
        float width = (float) getWidth() / size;
        float f2 = width * 0.5f;
        Paint paint = this.paint;
        paint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = Fonts.body;
        if (typeface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("body");
            throw null;
        }
        paint.setTypeface(typeface);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        float px2 = ViewFactoryKt.toPx(context2, 11);
        float f3 = getContext().getResources().getConfiguration().fontScale;
        // Label text scale is capped at 1.6 whatever the system font scale.
        if (f3 > 1.6f) {
            f3 = 1.6f;
        }
        paint.setTextSize(px2 * f3);
        int i = 0;
        for (Object obj : arrayList) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            double doubleValue = ((Number) obj).doubleValue();
            float f4 = 2;
            // f5 is the centre of slot i. The bar spans a quarter slot each side (half the slot
            // wide), with corner radius of a sixth of the slot.
            float f5 = (width / f4) + (i * width);
            float f6 = (float) (height - ((doubleValue / max2) * height));
            Object str = "";
            // Alert colour only when a goal is set and the value is more than 5% over it; goal
            // 2000 flags values above 2100.
            paint.setColor((d <= 0.0d || doubleValue <= 1.05d * d) ? ThemeHelper.theme.accent : ThemeHelper.theme.danger);
            // Zero or negative values draw only the label, no bar.
            if (doubleValue > 0.0d) {
                float f7 = f2 / f4;
                float f8 = f2 / 3;
                canvas.drawRoundRect(f5 - f7, f6, f5 + f7, height, f8, f8, paint);
            }
            paint.setColor(ThemeHelper.theme.muted);
            // When labels is shorter than values, the missing labels fall back to an empty string.
            if (i >= 0) {
                ArrayList arrayList2 = this.labels;
                if (i < arrayList2.size()) {
                    str = arrayList2.get(i);
                }
            }
            canvas.drawText((String) str, f5, getHeight() - (0.2f * px), paint);
            i = i2;
        }
        if (d > 0.0d) {
            float f9 = (float) (height - ((d / max2) * height));
            paint.setColor(ThemeHelper.theme.goalLine);
            Context context3 = getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            paint.setStrokeWidth(ViewFactoryKt.toPx(context3, 2));
            paint.setPathEffect(new DashPathEffect(new float[]{12.0f, 10.0f}, 0.0f));
            canvas.drawLine(0.0f, f9, getWidth(), f9, paint);
            // Clears the dash so later draws with this shared paint are solid.
            paint.setPathEffect(null);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int px = ViewFactoryKt.toPx(context, 120);
        float f = getContext().getResources().getConfiguration().fontScale;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // Height is 120 dp plus 14 dp times font scale; width is whatever the parent spec gives.
        setMeasuredDimension(size, px + ((int) (f * ViewFactoryKt.toPx(context2, 14))));
    }
}
