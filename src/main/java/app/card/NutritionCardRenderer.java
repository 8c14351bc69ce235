/*
 * Draws a one-day nutrition summary onto a fixed 1080 by 1350 bitmap and returns it. A single
 * Paint is reused for every element, so each section sets its own color, style, typeface, size and
 * alignment before drawing, and later sections rely on resets such as the switch back to FILL and
 * LEFT alignment. Sections go top to bottom: a header band with logo, title and date, a calorie
 * ring measured against the goal, a row of three macro totals, up to four meal rows, and a footer
 * band. Colors come from the shared theme and energy formatting from the app context's units.
 */
package app.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.ActionLambda;
import app.ui.AppContext;
import app.ui.ItemComparator;
import app.ui.ThemeHelper;
import cloud.zenvito.paroso.R;
import app.nutrition.DayLog;
import app.nutrition.Goals;
import app.nutrition.Language;
import app.nutrition.Meal;
import app.nutrition.NutritionTotals;
import app.nutrition.Strings;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class NutritionCardRenderer {
    /**
     * Canvas width and height in pixels, plus the left and right margin used by header text and
     * meal rows.
     */
    private static final int W = 1080, H = 1350, PAD = 60;

    public static Bitmap render(Context ctx, DayLog day, Goals goals, Language L) {
        Bitmap img = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(img);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The background is filled first so every later shape is drawn over it.
        c.drawColor(ThemeHelper.theme.background);

        // header band
        p.setColor(ThemeHelper.theme.accent);
        c.drawRect(0, 0, W, 210, p);
        Drawable logo = ctx.getDrawable(R.drawable.ic_logo);
        // The logo is drawn only when the lookup returns non-null, inside the left part of the 210
        // px header band.
        if (logo != null) { logo.setBounds(40, 25, 200, 185); logo.draw(c); }
        p.setColor(Color.WHITE);
        p.setTypeface(Fonts.display); p.setTextSize(72f);
        c.drawText(Strings.lookup(L, "app"), PAD + 150, 112, p);
        p.setTypeface(Fonts.body); p.setTextSize(34f);
        // Hindi gets a hi-IN locale for month names; every other language uses English.
        DateFormat dateFormat = new SimpleDateFormat("d MMMM yyyy",
                L == Language.HI ? new Locale("hi", "IN") : Locale.ENGLISH);
        Date parsedDate;
        try {
            // day.date is read as yyyy-MM-dd; if parsing throws anything, the card shows the
            // current date instead of failing.
            parsedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day.date);
        } catch (Throwable e) {
            parsedDate = null;
        }
        String datePretty = dateFormat.format(parsedDate == null ? new Date() : parsedDate);
        c.drawText(Strings.lookup(L, "card_title") + "  ·  " + datePretty, PAD + 154, 165, p);

        // energy ring
        NutritionTotals tot = day.totalEnergy();
        // The ring center is horizontally centered and 260 px below the 210 px header, at y = 470.
        float cx = W / 2f, cy = 210 + 260;
        p.setStyle(Paint.Style.STROKE); p.setStrokeWidth(44f); p.setStrokeCap(Paint.Cap.ROUND);
        p.setColor(ThemeHelper.theme.ringTrack);
        c.drawCircle(cx, cy, 190, p);
        // Without goals the ring is drawn full; otherwise the eaten fraction is clamped to 0..1,
        // so going over the goal never draws past a full circle.
        double frac = goals == null ? 1 : RangesKt.coerceIn(tot.kcal / goals.kcal, 0, 1);
        // The over color is used only when intake exceeds the goal by more than 5%, for example
        // above 2100 kcal for a 2000 kcal goal.
        p.setColor(goals == null ? ThemeHelper.theme.accent
                : tot.kcal > goals.kcal * 1.05 ? ThemeHelper.theme.over : ThemeHelper.theme.accent);
        // Bounding box of radius 190, matching the track circle, so the arc sits exactly on the
        // track.
        RectF oval = new RectF(cx - 190, cy - 190, cx + 190, cy + 190);
        // the arc always shows at least one degree
        float sweep = (float) (frac * 360);
        // A start angle of -90 begins the arc at the top of the circle; a fraction of 0.75 gives a
        // 270 degree sweep.
        c.drawArc(oval, -90, sweep < 1f ? 1f : sweep, false, p);

        // Text needs FILL again; left in STROKE from the ring, the glyphs would be drawn as
        // outlines.
        p.setStyle(Paint.Style.FILL); p.setTextAlign(Paint.Align.CENTER);
        p.setColor(ThemeHelper.theme.textPrimary); p.setTypeface(Fonts.display); p.setTextSize(116f);
        // %,d inserts grouping separators and requires displayEnergy to return an integral value,
        // or String.format throws.
        c.drawText(String.format("%,d", AppContext.getUnits().displayEnergy(tot.kcal)), cx, cy + 25, p);
        p.setTypeface(Fonts.body); p.setTextSize(36f); p.setColor(ThemeHelper.theme.textMuted);
        // Without goals only the unit label is shown; with goals the localized of_goal text holds
        // the formatted goal energy.
        c.drawText(goals == null ? AppContext.getUnits().energyUnitLabel(L) : Strings.format(L, "of_goal", AppContext.getUnits().formatEnergy(goals.kcal, L)),
                cx, cy + 85, p);

        // macro row
        int my = 210 + 540;
        // Each triple holds label, grams and color; the loop reads them back by casting, so the
        // second must be a Number and the third an int color.
        List<Triple> macs = CollectionsKt.listOf(
                new Triple(Strings.lookup(L, "protein"), tot.protein, ThemeHelper.theme.accent),
                new Triple(Strings.lookup(L, "carbs"), tot.carbs, ThemeHelper.theme.carbs),
                new Triple(Strings.lookup(L, "fat"), tot.fat, ThemeHelper.theme.fat));
        int mIdx = 0; for (Triple m : macs) {
            // Columns are 340 px apart, giving x = 200, 540 and 880 for the three macros.
            int x = PAD + 140 + mIdx++ * 340;
            p.setColor(((Number) m.getThird()).intValue()); c.drawCircle(x - 70, my + 10, 16, p);
            p.setTextAlign(Paint.Align.LEFT); p.setColor(ThemeHelper.theme.textPrimary);
            p.setTypeface(Fonts.bold); p.setTextSize(44f);
            // intValue truncates the gram total, so 12.9 is drawn as 12 g.
            c.drawText(((Number) m.getSecond()).intValue() + " g", x - 40, my + 25, p);
            p.setTypeface(Fonts.body); p.setTextSize(30f); p.setColor(ThemeHelper.theme.textMuted);
            c.drawText((String) m.getFirst(), x - 40, my + 65, p);
        }

        // meals list
        p.setTextAlign(Paint.Align.LEFT);
        ItemComparator mealOrder = new ItemComparator(1);
        int ly = 830;
        // Meals are sorted by mealOrder and only the first four are drawn. Rows start at y = 830
        // and step 94 px, so the fourth ends at 1198, above the footer.
        List<Meal> shown = CollectionsKt.take(
                CollectionsKt.sortedWith(day.meals, mealOrder), 4);
        for (Meal m : shown) {
            p.setColor(ThemeHelper.theme.row);
            // Each row is 86 px tall; with the 94 px step that leaves an 8 px gap between rows.
            c.drawRoundRect(new RectF(PAD, ly, W - PAD, ly + 86), 26, 26, p);
            p.setColor(ThemeHelper.theme.textPrimary); p.setTypeface(Fonts.bold); p.setTextSize(32f);
            c.drawText(m.type.localizedLabel(L), PAD + 30, ly + 40, p);
            p.setTypeface(Fonts.body); p.setTextSize(28f); p.setColor(ThemeHelper.theme.textMuted);
            ActionLambda itemLabel = new ActionLambda(L, 2);
            // A limit of -1 means no limit, so every item is joined and the "..." truncation
            // argument never applies; width is handled below instead.
            String items = CollectionsKt.joinToString(m.items, ", ", "", "", -1, "...",
                    itemLabel);
            // shorten with an ellipsis until the line fits
            if (p.measureText(items) > 720) {
                String ell = items;
                // The loop also stops at an empty string, so text too wide even for a single
                // character plus the ellipsis ends up as the ellipsis alone.
                while (ell.length() > 0 && p.measureText(ell + "…") > 720)
                    ell = StringsKt.dropLast(ell, 1);
                items = ell + "…";
            }
            c.drawText(items, PAD + 30, ly + 76, p);
            p.setTextAlign(Paint.Align.RIGHT); p.setColor(ThemeHelper.theme.accent);
            p.setTypeface(Fonts.bold); p.setTextSize(36f);
            // Meal energy is right-aligned 30 px inside the right margin of the row.
            c.drawText(AppContext.getUnits().formatEnergy(m.energy().kcal, L), W - PAD - 30, ly + 58, p);
            // Reset to LEFT so the next row's label and items are not drawn right-aligned.
            p.setTextAlign(Paint.Align.LEFT);
            ly += 94;
        }

        // footer
        p.setColor(ThemeHelper.theme.carbs);
        // The footer band runs from y = 1210 to the bottom edge, 140 px tall, and reuses the carbs
        // color.
        c.drawRect(0, 1210, W, H, p);
        p.setColor(ThemeHelper.theme.footerText); p.setTextAlign(Paint.Align.CENTER);
        p.setTypeface(Fonts.bold); p.setTextSize(38f);
        c.drawText(Strings.lookup(L, "card_footer"), W / 2f, H - 80, p);
        p.setTypeface(Fonts.body); p.setTextSize(32f);
        // This second footer line is fixed text and is not localized through Strings.
        c.drawText("Paroso" + "  ·  " + "Google Play", W / 2f, H - 36, p);
        return img;
    }
}
