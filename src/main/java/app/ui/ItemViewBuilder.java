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
 * $unit is the item or ingredient index.
 */
public final class ItemViewBuilder implements Function1 {
    public final Activity $activity;
    public final Object $item;
    public final Language $lang;
    public final int variant;
    public final int $unit;

    /**
     * i2 must be 0 or 1. Any other value reaches the default branch, which casts $item to
     * Ref.ObjectRef.
     */
    public ItemViewBuilder(MealActivity mealActivity, MealItem mealItem, Language language, int i, int i2) {
        this.variant = i2;
        this.$activity = mealActivity;
        this.$item = mealItem;
        this.$lang = language;
        this.$unit = i;
    }

    public ItemViewBuilder(RecipeActivity recipeActivity, Language language, Ref.ObjectRef mealDraft, int i) {
        this.variant = 2;
        this.$activity = recipeActivity;
        this.$lang = language;
        this.$item = mealDraft;
        this.$unit = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Language language = Language.HI;
        Activity activity = this.$activity;
        int i = this.$unit;
        Object obj2 = this.$item;
        Language language2 = this.$lang;
        switch (this.variant) {
            case 0:
                LinearLayout linearLayout = (LinearLayout) obj;
                MealItem mealItem = (MealItem) obj2;
                MealActivity mealActivity = (MealActivity) activity;
                // Minus uses AdjustWeightAction mode 0 and plus uses mode 1. The content
                // description names the item for screen readers.
                ImageView iconView = MealActivity.createIconView(mealActivity, R.drawable.ic_remove, "\u2212 " + mealItem.localizedName(language2), new AdjustWeightAction(mealActivity, i, mealItem, 0));
                Integer num = 48;
                ViewFactoryKt.addViewWithMargins(linearLayout, iconView, ViewFactoryKt.toPx(mealActivity, num), ViewFactoryKt.toPx(mealActivity, num), 0.0f, 0, 0, 56);
                double d = mealItem.units;
                // The quantity is passed along so the unit label can depend on it.
                TextView createTextView = ViewFactoryKt.createTextView(mealActivity, NumberFormatter.format(d) + " " + Strings.localizeUnit(language2, mealItem.unit, mealItem.unitHi, d), 17.0f, ThemeHelper.theme.accent, true);
                // Gravity 17 is Gravity.CENTER.
                createTextView.setGravity(17);
                ViewFactoryKt.addViewWithMargins(linearLayout, createTextView, 0, 0, 1.0f, 0, 0, 52);
                ViewFactoryKt.addViewWithMargins(linearLayout, MealActivity.createIconView(mealActivity, R.drawable.ic_add, "+ " + mealItem.localizedName(language2), new AdjustWeightAction(mealActivity, i, mealItem, 1)), ViewFactoryKt.toPx(mealActivity, num), ViewFactoryKt.toPx(mealActivity, num), 0.0f, 0, 0, 56);
                return Unit.INSTANCE;
            case 1:
                LinearLayout linearLayout2 = (LinearLayout) obj;
                MealItem mealItem2 = (MealItem) obj2;
                String title = mealItem2.localizedName(language2);
                MealActivity mealActivity2 = (MealActivity) activity;
                ViewFactoryKt.addViewWithMargins(linearLayout2, ViewFactoryKt.createTextView(mealActivity2, title, 17.0f, ThemeHelper.theme.accent, true), 0, 0, 0.0f, 0, 0, 62);
                // The English subtitle appears only in Hindi mode, and only when it differs from
                // the Hindi name.
                if (language2 == language) {
                    String str = mealItem2.nameHi;
                    String nameEn = mealItem2.nameEn;
                    if (!Intrinsics.areEqual(nameEn, str)) {
                        ViewFactoryKt.addViewWithMargins(linearLayout2, ViewFactoryKt.createTextView(mealActivity2, nameEn, 13.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
                    }
                }
                linearLayout2.setOnClickListener(new MealIndexClickListener(mealActivity2, i));
                linearLayout2.setContentDescription(AppContext.getString2("change_to") + " " + mealItem2.localizedName(language2));
                // Minimum height of 48 dp keeps the row a usable touch target.
                linearLayout2.setMinimumHeight(ViewFactoryKt.toPx(mealActivity2, 48));
                return Unit.INSTANCE;
            default:
                LinearLayout linearLayout3 = (LinearLayout) obj;
                Ref.ObjectRef mealDraft = (Ref.ObjectRef) obj2;
                // i must be a valid index into mealDraft.ingredients, or get throws.
                Ingredient ingredient = (Ingredient) ((List) mealDraft.element).get(i);
                String label;
                if (language2 == language) {
                    label = ingredient.nameHi + "  (" + ((Ingredient) ((List) mealDraft.element).get(i)).nameEn + ")";
                } else {
                    label = ingredient.nameEn;
                }
                TextView createTextView2 = ViewFactoryKt.createTextView((RecipeActivity) activity, label, 16.0f, ThemeHelper.theme.accent, false);
                // Limited to two lines ending in an ellipsis, since the Hindi label also carries
                // the English name in parentheses.
                createTextView2.setMaxLines(2);
                createTextView2.setEllipsize(TextUtils.TruncateAt.END);
                ViewFactoryKt.addViewWithMargins(linearLayout3, createTextView2, 0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addViewWithMargins(linearLayout3, ViewFactoryKt.createTextView((RecipeActivity) activity, AppContext.formatEnergy(((Ingredient) ((List) mealDraft.element).get(i)).per100.kcal) + " " + AppContext.getString2("per_100g"), 13.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
        }
    }
}
