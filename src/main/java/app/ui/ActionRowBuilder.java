/*
 * Fills a LinearLayout given by the caller with one of two rows for a meal item. The constructor
 * that was used fixes variant, and variant picks the row. Variant 0 lays out the item's name
 * column, an optional text view and a close button tied to the item at $unit. Variant 1 adds one
 * text button per dish, and each button carries a ReplaceItemAction for that dish and the item at
 * $unit. Both branches return Unit.INSTANCE as the Function1 result.
 */
package app.ui;

import app.card.ViewFactoryKt;
import app.nutrition.Dish;
import app.nutrition.Language;
import app.nutrition.MealItem;
import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class ActionRowBuilder implements Function1 {
    public final MealActivity $activity;
    /**
     * Holds a TextView for variant 0 and an ArrayList of Dish for variant 1. invoke casts it by
     * variant, so the constructor used must match the branch that runs.
     */
    public final Object $items;
    public final Language $lang;
    public final MealItem $mealItem;
    public final int variant;
    public final int $unit;

    /**
     * Variant 0 constructor. textView becomes $items and is added to the row only on screens that
     * are neither narrow nor large-font.
     */
    public ActionRowBuilder(MealActivity mealActivity, TextView textView, MealItem mealItem, Language language, int i) {
        this.variant = 0;
        this.$activity = mealActivity;
        this.$items = textView;
        this.$mealItem = mealItem;
        this.$lang = language;
        this.$unit = i;
    }

    /**
     * Variant 1 constructor. arrayList must hold only Dish objects, because invoke casts the list
     * as it loops over it.
     */
    public ActionRowBuilder(ArrayList arrayList, MealActivity mealActivity, Language language, int i, MealItem mealItem) {
        this.variant = 1;
        this.$items = arrayList;
        this.$activity = mealActivity;
        this.$lang = language;
        this.$unit = i;
        this.$mealItem = mealItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                LinearLayout linearLayout = (LinearLayout) obj;
                Integer num = 48;
                // 48 is Gravity.TOP, so the row's children align to its top. The same 48 is reused
                // later as the close button's width and height, through toPx.
                linearLayout.setGravity(48);
                LinearLayout column = ViewFactoryKt.createDefaultVerticalLayout(this.$activity, 0, new ItemViewBuilder(this.$activity, this.$mealItem, this.$lang, this.$unit, 1), 1);
                ViewFactoryKt.addViewWithMargins(linearLayout, column, 0, 0, 1.0f, 0, 8, 20);
                // The extra text view is skipped when the screen is narrow or the font is large.
                // This leaves its space to the name column, which was added with weight 1.0.
                if (!ViewFactoryKt.isNarrowScreen(this.$activity) && !ViewFactoryKt.isLargeFont(this.$activity)) {
                    ViewFactoryKt.addViewWithMargins(linearLayout, (TextView) this.$items, -2, 0, 0.0f, 0, 4, 28);
                }
                MealActivity mealActivity = this.$activity;
                String str = AppContext.getString2("delete") + " " + this.$mealItem.localizedName(this.$lang);
                ThemeMode theme = ThemeHelper.theme;
                int iconColor = theme.muted;
                RemoveItemAction removeItemAction = new RemoveItemAction(this.$activity, this.$unit, 0);
                View createIconButton = ViewFactoryKt.createIconButton(R.drawable.ic_close, iconColor, theme.iconBackground, new MealUnitAction(), mealActivity, str);
                // The click is set here, apart from the MealUnitAction passed to createIconButton.
                // The listener wraps removeItemAction, which was built for $unit.
                createIconButton.setOnClickListener(new CameraViewClickListener(0, removeItemAction));
                ViewFactoryKt.addViewWithMargins(linearLayout, createIconButton, ViewFactoryKt.toPx(mealActivity, num), ViewFactoryKt.toPx(mealActivity, num), 0.0f, 0, 0, 56);
                return Unit.INSTANCE;
            default:
                LinearLayout row = (LinearLayout) obj;
                for (Dish dish : (ArrayList<Dish>) this.$items) {
                    // Language.HI picks nameHi. Every other language falls back to nameEn.
                    String name = this.$lang == Language.HI ? dish.nameHi : dish.nameEn;
                    ViewFactoryKt.addViewWithMargins(row, ViewFactoryKt.createTextButton(this.$activity, name, false, 0, new ReplaceItemAction(this.$activity, this.$unit, this.$mealItem, dish)), -2, 0, 0.0f, 0, 6, 28);
                }
                return Unit.INSTANCE;
        }
    }
}
