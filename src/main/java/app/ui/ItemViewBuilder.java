/*
 * Populates a LinearLayout given by the caller, switching on the variant set by whichever
 * constructor ran. In the meal branches, every action and click listener captures $index, so later
 * callbacks act on the same item position. The recipe branch reads its list through a
 * Ref.ObjectRef each time invoke runs. It therefore sees whatever list the ref holds at that
 * moment, not the list present when the builder was made. Every branch returns Unit.INSTANCE.
 */
package app.ui;

import app.card.NumberFormatter;
import app.card.ViewFactoryKt;
import app.nutrition.Ingredient;
import app.nutrition.Language;
import app.nutrition.MealItem;
import app.nutrition.Strings;
import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.RecipeActivity;
import cloud.zenvito.paroso.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Variant 0 builds a minus / quantity / plus stepper. Variant 1 builds the name column, which
 * opens a change on click. Variant 2 builds a recipe ingredient label with its kcal per 100 g.
 * $index is the item or ingredient index.
 */
public final class ItemViewBuilder implements Function1 {
    public final Activity $activity;
    /**
     * Holds a MealItem for variants 0 and 1. For variant 2 it holds a Ref.ObjectRef whose element
     * is a List of Ingredient.
     */
    public final Object $item;
    public final Language $lang;
    public final int variant;
    public final int $index;

    /**
     * variant must be 0 or 1. Any other value reaches the default branch, which casts $item to
     * Ref.ObjectRef.
     */
    public ItemViewBuilder(MealActivity mealActivity, MealItem mealItem, Language language, int index, int variant) {
        this.variant = variant;
        this.$activity = mealActivity;
        this.$item = mealItem;
        this.$lang = language;
        this.$index = index;
    }

    /**
     * mealDraft.element is not read here but on each invoke, so the list may change between
     * construction and use.
     */
    public ItemViewBuilder(RecipeActivity recipeActivity, Language language, Ref.ObjectRef mealDraft, int index) {
        this.variant = 2;
        this.$activity = recipeActivity;
        this.$lang = language;
        this.$item = mealDraft;
        this.$index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        Language hindi = Language.HI;
        Activity activity = this.$activity;
        int index = this.$index;
        Object item = this.$item;
        Language language = this.$lang;
        switch (this.variant) {
            case 0:
                LinearLayout linearLayout = (LinearLayout) obj;
                MealItem mealItem = (MealItem) item;
                MealActivity mealActivity = (MealActivity) activity;
                // The minus button uses AdjustWeightAction with 0, and the plus button added last
                // uses 1. Both are bound to the same index and mealItem, and their labels put a
                // minus or plus sign before the localized name.
                ImageView iconView = MealActivity.createIconView(mealActivity, R.drawable.ic_remove, "\u2212 " + mealItem.localizedName(language), new AdjustWeightAction(mealActivity, index, mealItem, 0));
                Integer num = 48;
                // The value 48, passed through toPx, serves as both width and height, which makes
                // the buttons square.
                ViewFactoryKt.addViewWithMargins(linearLayout, iconView, ViewFactoryKt.toPx(mealActivity, num), ViewFactoryKt.toPx(mealActivity, num), 0.0f, 0, 0, 56);
                double units = mealItem.units;
                // The label is the formatted units, a space, then the unit name localized for that
                // language and amount. For example, units 1.5 gives NumberFormatter.format(1.5)
                // followed by the localized unit.
                TextView createTextView = ViewFactoryKt.createTextView(mealActivity, NumberFormatter.format(units) + " " + Strings.localizeUnit(language, mealItem.unit, mealItem.unitHi, units), 17.0f, ThemeHelper.theme.accent, true);
                // 17 is Gravity.CENTER.
                createTextView.setGravity(17);
                // Weight 1.0 lets the quantity text fill the space between the two fixed-size
                // buttons.
                ViewFactoryKt.addViewWithMargins(linearLayout, createTextView, 0, 0, 1.0f, 0, 0, 52);
                ViewFactoryKt.addViewWithMargins(linearLayout, MealActivity.createIconView(mealActivity, R.drawable.ic_add, "+ " + mealItem.localizedName(language), new AdjustWeightAction(mealActivity, index, mealItem, 1)), ViewFactoryKt.toPx(mealActivity, num), ViewFactoryKt.toPx(mealActivity, num), 0.0f, 0, 0, 56);
                return Unit.INSTANCE;
            case 1:
                LinearLayout row = (LinearLayout) obj;
                MealItem rowItem = (MealItem) item;
                String title = rowItem.localizedName(language);
                MealActivity host = (MealActivity) activity;
                ViewFactoryKt.addViewWithMargins(row, ViewFactoryKt.createTextView(host, title, 17.0f, ThemeHelper.theme.accent, true), 0, 0, 0.0f, 0, 0, 62);
                // For Hindi, the English name is added below in a smaller, muted line, unless it
                // equals nameHi. This keeps an identical name from showing twice.
                if (language == hindi) {
                    String nameHi = rowItem.nameHi;
                    String nameEn = rowItem.nameEn;
                    if (!Intrinsics.areEqual(nameEn, nameHi)) {
                        ViewFactoryKt.addViewWithMargins(row, ViewFactoryKt.createTextView(host, nameEn, 13.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
                    }
                }
                // A click anywhere on the row passes index to MealIndexClickListener. The minimum
                // height of 48, through toPx, keeps the row at least that tall as a tap target.
                row.setOnClickListener(new MealIndexClickListener(host, index));
                row.setContentDescription(AppContext.getString2("change_to") + " " + rowItem.localizedName(language));
                row.setMinimumHeight(ViewFactoryKt.toPx(host, 48));
                return Unit.INSTANCE;
            default:
                LinearLayout ingredientRow = (LinearLayout) obj;
                Ref.ObjectRef mealDraft = (Ref.ObjectRef) item;
                // index must be a valid index into mealDraft.ingredients, or get throws.
                Ingredient ingredient = (Ingredient) ((List) mealDraft.element).get(index);
                String label;
                if (language == hindi) {
                    // Hindi shows nameHi, two spaces, then nameEn in parentheses. Other languages
                    // show nameEn only.
                    label = ingredient.nameHi + "  (" + ((Ingredient) ((List) mealDraft.element).get(index)).nameEn + ")";
                } else {
                    label = ingredient.nameEn;
                }
                TextView labelView = ViewFactoryKt.createTextView((RecipeActivity) activity, label, 16.0f, ThemeHelper.theme.accent, false);
                // Long labels are cut after two lines, with an ellipsis at the end.
                labelView.setMaxLines(2);
                labelView.setEllipsize(TextUtils.TruncateAt.END);
                ViewFactoryKt.addViewWithMargins(ingredientRow, labelView, 0, 0, 0.0f, 0, 0, 62);
                // The energy text is per100.kcal run through formatEnergy, followed by the
                // per_100g string. It always describes 100 g, whatever amount the recipe uses.
                ViewFactoryKt.addViewWithMargins(ingredientRow, ViewFactoryKt.createTextView((RecipeActivity) activity, AppContext.formatEnergy(((Ingredient) ((List) mealDraft.element).get(index)).per100.kcal) + " " + AppContext.getString2("per_100g"), 13.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
        }
    }
}
