/*
 * Builds one of three row layouts chosen by kind, and what the three stored objects mean depends
 * on that kind. Kind 0 fills a card with the day's water count from the diary store, a
 * glass-counter row and a progress bar toward the water goal. Kind 1 shows a meal item's total
 * mass and, on narrow screens or with large fonts, adds a given text view beside it. Any other
 * kind shows a dish's name and a one-unit line of mass and energy. Each branch casts the stored
 * objects, so the caller must pass the types that its kind expects.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.ViewFactoryKt;
import app.nutrition.DiaryStore;
import app.nutrition.Dish;
import app.nutrition.Goals;
import app.nutrition.Language;
import app.nutrition.MealItem;
import app.nutrition.Strings;

import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.MealActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FoodRowBuilder implements Function1 {
    /**
     * Picks the branch in invoke; any value other than 0 and 1 takes the dish branch.
     */
    public final int kind;
    /**
     * Kind 0 expects a diary key String, a Goals that may be null, and a MainActivity. Kind 1
     * expects a MealActivity, a MealItem and a TextView. Otherwise it expects a MealActivity, a
     * Language and a Dish.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public FoodRowBuilder(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                LinearLayout card = (LinearLayout) obj;
                AppContainer container = AppContext.deps;
                // Fails with an uninitialized-property error if the shared container has not been
                // set up, before any store is read.
                if (container == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("h");
                    throw null;
                }
                DiaryStore store = (DiaryStore) container.meals.getValue();
                String key = (String) this.primary;
                int count = store.loadWater(key);
                Goals goals = (Goals) this.secondary;
                // Without goals the target falls back to 8 glasses.
                int goalGlasses = goals != null ? goals.waterGlasses : 8;
                MainActivity act = (MainActivity) this.tertiary;
                ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createRow(act, new GlassCounterRow(count, goalGlasses, act, key)), 0, 0, 0.0f, 0, 0, 62);
                int color = ThemeHelper.theme.accent;
                View barView = new MacroBarView(act, count, goalGlasses, color);
                int barHeight = ViewFactoryKt.toPx(act, 8);
                // -1 makes the bar as wide as the card, and its height is fixed at 8 dp.
                barView.setLayoutParams(new LinearLayout.LayoutParams(-1, barHeight));
                ViewFactoryKt.addViewWithMargins(card, barView, 0, 0, 0.0f, 8, 0, 46);
                return Unit.INSTANCE;
            }
            case 1: {
                LinearLayout hbox = (LinearLayout) obj;
                MealItem item = (MealItem) this.secondary;
                // Total mass is grams per unit times units, so 150 g per unit and 2 units give 300
                // g before formatting.
                String format = AppContext.formatMass(item.gramsPerUnit * item.units);
                int color = ThemeHelper.theme.textSecondary;
                MealActivity act2 = (MealActivity) this.primary;
                ViewFactoryKt.addViewWithMargins(hbox, ViewFactoryKt.createTextView(act2, format, 14.0f, color, false), 0, 0, 1.0f, 0, 0, 52);
                // The mass text takes the remaining width (weight 1.0); the extra view, sized to
                // its content (-2), is only added on a narrow screen or with a large font.
                if (ViewFactoryKt.isNarrowScreen(act2) || ViewFactoryKt.isLargeFont(act2)) {
                    ViewFactoryKt.addViewWithMargins(hbox, (TextView) this.tertiary, -2, 0, 0.0f, 0, 0, 60);
                }
                return Unit.INSTANCE;
            }
            default: {
                LinearLayout vbox = (LinearLayout) obj;
                Language lang = (Language) this.secondary;
                Dish dish = (Dish) this.tertiary;
                // Hindi shows the Hindi name with the English one in parentheses; every other
                // language shows only the English name.
                String title = lang == Language.HI ? dish.nameHi + "  (" + dish.nameEn + ")" : dish.nameEn;
                int color = ThemeHelper.theme.text;
                MealActivity act3 = (MealActivity) this.primary;
                TextView name = ViewFactoryKt.createTextView(act3, title, 16.0f, color, false);
                // Long names are cut to two lines, with an ellipsis at the end.
                name.setMaxLines(2);
                name.setEllipsize(TextUtils.TruncateAt.END);
                ViewFactoryKt.addViewWithMargins(vbox, name, 0, 0, 0.0f, 0, 0, 62);
                String unitDisplay = Strings.localizeUnit(lang, dish.unit, dish.unitHi, 1.0d);
                double d = dish.gramsPerUnit;
                // Energy for one unit scales the per-100 g value by grams per unit: 250 kcal per
                // 100 g and 40 g per unit give 100 kcal.
                String line = "1 " + unitDisplay + " \u2248 " + AppContext.formatMass(d) + "  \u00b7  " + AppContext.formatEnergy(dish.per100.kcal * d / 100);
                ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createTextView(act3, line, 13.0f, ThemeHelper.theme.textSecondary, false), 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
            }
        }
    }
}
