package app.ui;

import android.widget.TextView;

import app.card.Fonts;
import app.card.ViewFactoryKt;
import app.nutrition.DishTag;
import app.nutrition.Language;
import app.nutrition.MealItem;

import cloud.zenvito.paroso.MealActivity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a flow layout for one scanned item: an optional carbs line first, then one chip per tag in
 * $pitfalls, in list order.
 */
public final class MacroSummaryBuilder implements Function1 {

    public final boolean $showCarbs;
    public final MealActivity $this_setupScanResultFooter;
    public final MealItem $item;
    public final ArrayList $pitfalls;
    public final Language $lang;

    public MacroSummaryBuilder(boolean z, MealActivity mealActivity, MealItem mealItem, ArrayList arrayList, Language language) {
        this.$showCarbs = z;
        this.$this_setupScanResultFooter = mealActivity;
        this.$item = mealItem;
        this.$pitfalls = arrayList;
        this.$lang = language;
    }

    @Override
    public final Object invoke(Object obj) {
        FlowLayout it = (FlowLayout) obj;
        int i = MealActivity.NONE;
        Intrinsics.checkNotNullParameter(it, "$this$flow");
        if (this.$showCarbs) {
            String string = AppContext.getString2("carbs");
            MealItem mealItem = this.$item;
            // Carbs are scaled from the per-100 values to the item's total weight. For example, 2
            // units of 150 g give 300 g. The cast then truncates to whole grams: 45.9 shows as 45.
            double grams = mealItem.units * mealItem.gramsPerUnit;
            FlowLayout flowLayout = it;
            flowLayout.addView(ViewFactoryKt.createTextView(this.$this_setupScanResultFooter, string + " " + ((int) mealItem.per100.forGrams(grams).carbs) + " g", 13.0f, SignatureHash.Colors.textPrimary, true));
        }
        ArrayList arrayList = this.$pitfalls;
        Language language = this.$lang;
        MealActivity mealActivity = this.$this_setupScanResultFooter;
        for (DishTag tag : (ArrayList<DishTag>) arrayList) {
            TextView textView = new TextView(it.getContext());
            tag.getClass();
            // Only Hindi uses nameHi; every other language falls back to name.
            textView.setText(language == Language.HI ? tag.nameHi : tag.name);
            textView.setTextSize(12.0f);
            textView.setTypeface(Fonts.bold);
            // GOOD_PROTEIN is the only tag treated as positive and drawn in accent colours; every
            // other tag, including any added later, gets warning colours.
            boolean isPitfall = tag != DishTag.GOOD_PROTEIN;
            textView.setTextColor(isPitfall
                    ? SignatureHash.Colors.warningText
                    : SignatureHash.Colors.onAccent);
            textView.setBackground(ViewFactoryKt.createRoundedBackground(
                    isPitfall ? SignatureHash.Colors.warningBackground : SignatureHash.Colors.accent,
                    ViewFactoryKt.toPx(mealActivity, 10),
                    0,
                    0));
            textView.setPadding(ViewFactoryKt.toPx(mealActivity, 8), ViewFactoryKt.toPx(mealActivity, 2),
                    ViewFactoryKt.toPx(mealActivity, 8), ViewFactoryKt.toPx(mealActivity, 2));
            it.addView(textView);
        }
        return Unit.INSTANCE;
    }
}
