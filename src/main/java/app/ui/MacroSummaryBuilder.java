/*
 * Builds the daily energy summary and the meal item cards, with one of three behaviours picked by
 * the constructor used. Kind 0 fills the daily card with a progress ring of net energy against the
 * goal, a goal and burned subtitle, an optional carbs line, and protein, carbs and fat rows. Kind
 * 1 builds one meal item's card: its energy, rows from other builders, nutrition tags and a
 * horizontal strip of alternative dishes. Kind 2 is created by kind 1 to fill the tag flow with an
 * optional carbs chip and one chip per tag. The shared fields hold different types for different
 * kinds.
 */
package app.ui;

import android.content.Context;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.Fonts;
import app.card.ViewFactoryKt;
import app.nutrition.DishSets;
import app.nutrition.DishTag;
import app.nutrition.Dish;
import app.nutrition.Goals;
import app.nutrition.Language;
import app.nutrition.MealItem;
import app.nutrition.NutritionPer100;
import app.nutrition.NutritionTotals;

import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.MealActivity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MacroSummaryBuilder implements Function1 {
    /**
     * 0 for the daily summary, 1 for a meal item card, 2 for the tag flow; each constructor sets
     * exactly one of these.
     */
    public final int kind;
    /**
     * Holds the NutritionTotals in kind 0 and the MealActivity in the other kinds.
     */
    public final Object subject;
    /**
     * Holds the Goals, possibly null, in kind 0 and the MealItem in the other kinds.
     */
    public final Object entry;
    /**
     * Kind 0 uses it to add the carbs line, kind 1 to show every tag instead of only the protein
     * one, and kind 2 copies it into $showCarbs.
     */
    public final boolean carbAware;
    /**
     * Holds the MainActivity in kind 0 and a Language in kinds 1 and 2.
     */
    public final Object language;
    /**
     * Kind 0 subtracts it from energy eaten, kind 1 only passes it on to child builders, and kind
     * 2 sets it to 0.
     */
    public final int burnedKcal;
    // Kind 2 only.
    public final boolean $showCarbs;
    public final MealActivity $activity;
    public final MealItem $item;
    public final ArrayList $pitfalls;
    public final Language $lang;

    /**
     * Creates the kind 0 daily summary builder; the activity is stored in the language field.
     */
    public MacroSummaryBuilder(NutritionTotals subject, int burnedKcal, Goals entry, MainActivity language, boolean carbAware) {
        this.kind = 0;
        this.subject = subject;
        this.burnedKcal = burnedKcal;
        this.entry = entry;
        this.language = language;
        this.carbAware = carbAware;
        this.$showCarbs = false;
        this.$activity = null;
        this.$item = null;
        this.$pitfalls = null;
        this.$lang = null;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                LinearLayout card = (LinearLayout) obj;
                card.setGravity(1);
                NutritionTotals totals = (NutritionTotals) this.subject;
                // Net energy is eaten minus burned, cut to an int, so 1850 eaten and 300 burned
                // give 1550.
                int leftOrOver = (int) (totals.kcal - this.burnedKcal);
                Goals goals = (Goals) this.entry;
                // Without goals the label is just the energy unit. With a goal of 2000, a net of
                // 1550 reads as 450 left and a net of 2100 as 100 over; a net equal to the goal
                // reads as 0 left.
                String calLabel = goals == null ? AppContext.getUnits().energyUnitLabel(AppContext.currentLanguage()) : leftOrOver <= goals.kcal ? AppContext.localizedFormat("kcal_left", AppContext.formatEnergyInt(goals.kcal - leftOrOver)) : AppContext.localizedFormat("kcal_over", AppContext.formatEnergyInt(leftOrOver - goals.kcal));
                Context ctx = card.getContext();
                double d = leftOrOver;
                // The ring's target is 0 when there are no goals.
                double doubleValue = goals != null ? goals.kcal : 0;
                Object[] elements = {Integer.valueOf(AppContext.getUnits().displayEnergy(d))};
                // The ring's centre text is the net energy in the user's unit, grouped with the
                // default locale's separators.
                String format = String.format("%,d", Arrays.copyOf(elements, 1));
                ViewFactoryKt.addViewWithMargins(card, new ProgressRingView(ctx, d, doubleValue, format, calLabel), -2, 0, 0.0f, 0, 0, 60);
                MainActivity activity = (MainActivity) this.language;
                // The subtitle appears only with goals, and its burned part only when more than 0
                // was burned.
                if (goals != null) {
                    TextView subtitle = ViewFactoryKt.createTextView(activity,
                            AppContext.localizedFormat("of_goal", AppContext.formatEnergyInt(goals.kcal))
                            + (this.burnedKcal > 0 ? "  \u00b7  ".concat(AppContext.localizedFormat("burned", AppContext.formatEnergyInt(this.burnedKcal))) : ""),
                            14.0f, ThemeHelper.theme.textSecondary, false);
                    subtitle.setGravity(17);
                    ViewFactoryKt.addViewWithMargins(card, subtitle, 0, 0, 0.0f, 4, 0, 46);
                }
                // With a 200 g carbs goal and 230 g eaten, 200 - 230 = -30 gives the over text
                // with 30 in the danger colour; 0 or more gives the left text in the normal
                // colour.
                if (this.carbAware && goals != null) {
                    int leftOrOver2 = (int) (goals.carbs - totals.carbs);
                    String str = leftOrOver2 >= 0 ? AppContext.localizedFormat("carbs_left", Integer.valueOf(leftOrOver2)) : AppContext.localizedFormat("carbs_over", Integer.valueOf(-leftOrOver2));
                    int color = leftOrOver2 >= 0 ? ThemeHelper.theme.text : ThemeHelper.theme.danger;
                    TextView carbsText = ViewFactoryKt.createTextView(activity, str, 15.0f, color, true);
                    carbsText.setGravity(17);
                    ViewFactoryKt.addViewWithMargins(card, carbsText, 0, 0, 0.0f, 4, 0, 46);
                }
                ViewFactoryKt.addSpacer(card, 12);
                String proteinLabel = AppContext.getString2("protein");
                // When goals are null, each macro row gets a null target.
                Integer proteinGoal = goals != null ? Integer.valueOf(goals.protein) : null;
                int proteinColor = ThemeHelper.theme.accent;
                MainActivity.addStepperRow(card, activity, proteinLabel, totals.protein, proteinGoal, proteinColor);
                String carbsLabel = AppContext.getString2("carbs");
                Integer carbsGoal = goals != null ? Integer.valueOf(goals.carbs) : null;
                int carbsColor = ThemeHelper.theme.carbs;
                MainActivity.addStepperRow(card, activity, carbsLabel, totals.carbs, carbsGoal, carbsColor);
                String fatLabel = AppContext.getString2("fat");
                Integer fatGoal = goals != null ? Integer.valueOf(goals.fat) : null;
                int fatColor = ThemeHelper.theme.fat;
                MainActivity.addStepperRow(card, activity, fatLabel, totals.fat, fatGoal, fatColor);
                return Unit.INSTANCE;
            }
            case 2: {
                FlowLayout it = (FlowLayout) obj;
                Intrinsics.checkNotNullParameter(it, "$this$flow");
                // The carbs chip scales the per-100 values by units times grams per unit, so 2
                // units of 50 g use 100 g, and the carbs are cut to whole grams.
                if (this.$showCarbs) {
                    String string = AppContext.getString2("carbs");
                    MealItem mealItem = this.$item;
                    double grams = mealItem.units * mealItem.gramsPerUnit;
                    FlowLayout flowLayout = it;
                    flowLayout.addView(ViewFactoryKt.createTextView(this.$activity, string + " " + ((int) mealItem.per100.scaled(grams).carbs) + " g", 13.0f, ThemeHelper.theme.text, true));
                }
                ArrayList arrayList = this.$pitfalls;
                Language language = this.$lang;
                MealActivity mealActivity = this.$activity;
                for (DishTag tag : (ArrayList<DishTag>) arrayList) {
                    TextView textView = new TextView(it.getContext());
                    tag.getClass();
                    textView.setText(language == Language.HI ? tag.nameHi : tag.name);
                    textView.setTextSize(12.0f);
                    textView.setTypeface(Fonts.bold);
                    // Every tag except GOOD_PROTEIN gets the warning colours; the protein tag uses
                    // the accent colours.
                    boolean isPitfall = tag != DishTag.GOOD_PROTEIN;
                    textView.setTextColor(isPitfall
                            ? ThemeHelper.theme.warningText
                            : ThemeHelper.theme.onAccent);
                    textView.setBackground(ViewFactoryKt.createRoundedBackground(
                            isPitfall ? ThemeHelper.theme.warningBackground : ThemeHelper.theme.accent,
                            ViewFactoryKt.toPx(mealActivity, 10),
                            0,
                            0));
                    textView.setPadding(ViewFactoryKt.toPx(mealActivity, 8), ViewFactoryKt.toPx(mealActivity, 2),
                            ViewFactoryKt.toPx(mealActivity, 8), ViewFactoryKt.toPx(mealActivity, 2));
                    it.addView(textView);
                }
                return Unit.INSTANCE;
            }
            default: {
                LinearLayout vbox = (LinearLayout) obj;
                int background = ThemeHelper.theme.surface;
                MealActivity activity2 = (MealActivity) this.subject;
                // The card gets the surface colour, 16 dp corners and a 1 dp outline.
                vbox.setBackground(ViewFactoryKt.createRoundedBackground(background, ViewFactoryKt.toPx(activity2, 16), ViewFactoryKt.toPx(activity2, 1), ThemeHelper.theme.outline));
                MealItem item = (MealItem) this.entry;
                double grams = item.gramsPerUnit;
                double units = item.units;
                NutritionPer100 nutritionPer100 = item.per100;
                String kcalText = AppContext.formatEnergy(nutritionPer100.scaled(grams * units).kcal);
                TextView kcalLabel = ViewFactoryKt.createTextView(activity2, kcalText, 17.0f, ThemeHelper.theme.accent, true);
                kcalLabel.setFontFeatureSettings("tnum");
                // 8388613 is end gravity, and tnum gives digits equal widths, so energy values
                // line up at the trailing edge.
                kcalLabel.setGravity(8388613);
                Language lang = (Language) this.language;
                int burnedKcal = this.burnedKcal;
                ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createRow(activity2, new ActionRowBuilder(activity2, kcalLabel, item, lang, burnedKcal)), 0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createRow(activity2, new ItemViewBuilder(activity2, item, lang, burnedKcal, 0)), 0, 0, 0.0f, 6, 0, 46);
                // The same kcal label goes to this row and to the first row above; FoodRowBuilder
                // kind 1 only adds it on narrow screens or with large fonts.
                ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createRow(activity2, new FoodRowBuilder(activity2, item, kcalLabel, 1)), 0, 0, 0.0f, 2, 0, 46);
                // Tags are judged on the whole portion. At least 45 g carbs adds HIGH_CARB, and at
                // least 15 g protein adds GOOD_PROTEIN. If the dish id is in the sweet or fried
                // set, SUGARY or FRIED is added.
                NutritionTotals a01 = nutritionPer100.scaled(item.gramsPerUnit * units);
                ArrayList tags = new ArrayList();
                if (a01.carbs >= 45.0d) {
                    tags.add(DishTag.HIGH_CARB);
                }
                String id = item.dishId;
                if (CollectionsKt.contains(DishSets.sweetIds, id)) {
                    tags.add(DishTag.SUGARY);
                }
                if (CollectionsKt.contains(DishSets.friedIds, id)) {
                    tags.add(DishTag.FRIED);
                }
                if (a01.protein >= 15.0d) {
                    tags.add(DishTag.GOOD_PROTEIN);
                }
                ArrayList shownTags = new ArrayList();
                Iterator v = tags.iterator();
                boolean showAll;
                while (true) {
                    boolean hasNext = v.hasNext();
                    // carbAware is read on every pass, so showAll holds it even when there are no
                    // tags.
                    showAll = this.carbAware;
                    if (!hasNext) {
                        break;
                    }
                    Object next = v.next();
                    DishTag tag = (DishTag) next;
                    // Without carb awareness only the protein tag is shown.
                    if (showAll || tag == DishTag.GOOD_PROTEIN) {
                        shownTags.add(next);
                    }
                }
                // The flow is added when any tag is left or when carb awareness is on, because
                // kind 2 then also adds a carbs chip even with no tags.
                if (!shownTags.isEmpty() || showAll) {
                    ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createFlowLayout(activity2, new MacroSummaryBuilder(showAll, activity2, item, shownTags, lang)), 0, 0, 0.0f, 6, 0, 46);
                }
                ArrayList c2 = new ArrayList();
                // Alternative ids that findDish cannot resolve are dropped; the loop below then
                // removes any alternative with the item's own dish id.
                Iterator altIterator = ((List<String>) item.altIds).iterator();
                while (altIterator.hasNext()) {
                    Object next2 = altIterator.next();
                    Dish findById = AppContext.getAllFoods().findDish((String) next2);
                    if (findById != null) {
                        c2.add(findById);
                    }
                }
                ArrayList c3 = new ArrayList();
                Iterator alternatives = c2.iterator();
                while (alternatives.hasNext()) {
                    Object alternative = alternatives.next();
                    if (!Objects.equals(((Dish) alternative).id, id)) {
                        c3.add(alternative);
                    }
                }
                // With no alternatives left, neither the caption nor the scroll strip is added.
                if (!c3.isEmpty()) {
                    ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createTextView(activity2, AppContext.getString2("maybe").concat(":"), 12.0f, ThemeHelper.theme.textSecondary, false), 0, 0, 0.0f, 6, 0, 46);
                    HorizontalScrollView scrollView = new HorizontalScrollView(vbox.getContext());
                    scrollView.setHorizontalScrollBarEnabled(false);
                    scrollView.addView(ViewFactoryKt.createRow(activity2, new ActionRowBuilder(c3, activity2, lang, burnedKcal, item)));
                    ViewFactoryKt.addViewWithMargins(vbox, scrollView, 0, 0, 0.0f, 2, 0, 46);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Creates the kind 1 meal item card builder; the kind-2 fields are left null or false.
     */
    public MacroSummaryBuilder(MealActivity activity, MealItem item, boolean carbAware, Language lang, int burnedKcal) {
        this.kind = 1;
        this.subject = activity;
        this.entry = item;
        this.carbAware = carbAware;
        this.language = lang;
        this.burnedKcal = burnedKcal;
        this.$showCarbs = false;
        this.$activity = null;
        this.$item = null;
        this.$pitfalls = null;
        this.$lang = null;
    }

    /**
     * Creates the kind 2 tag flow builder that kind 1 uses, given the carbs flag and the filtered
     * tag list to draw.
     */
    public MacroSummaryBuilder(boolean z, MealActivity mealActivity, MealItem mealItem, ArrayList arrayList, Language language) {
        this.kind = 2;
        this.subject = mealActivity;
        this.entry = mealItem;
        this.carbAware = z;
        this.language = language;
        this.burnedKcal = 0;
        this.$showCarbs = z;
        this.$activity = mealActivity;
        this.$item = mealItem;
        this.$pitfalls = arrayList;
        this.$lang = language;
    }
}
