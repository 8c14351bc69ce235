/*
 * Builds the main day screen by adding cards and spacers to a vertical LinearLayout in a fixed
 * top-to-bottom order. The order is: header rows, a SectionBuilder row, the macro summary, a
 * streak line, an optional pending-entries card, an optional setup card, the day's meals, a share
 * button, then date, exercise, profile and goal cards, and two closing notes. Everything comes
 * from what the constructor captures before invoke runs. All steps after the streak line need
 * AppContext.deps; if it is null, the rows already added stay in the layout and Kotlin's
 * UninitializedPropertyAccessException is thrown.
 */
package app.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.ViewFactoryKt;
import app.nutrition.DayLog;
import app.nutrition.DiaryStore;
import app.nutrition.Goals;
import app.nutrition.Language;
import app.nutrition.Meal;
import app.nutrition.NutritionTotals;
import app.nutrition.Profile;
import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class DayScreenBuilder implements Function1 {
    public final MainActivity activity;
    /**
     * Despite its name, this holds the day's NutritionTotals, which only feed the macro summary;
     * the DayLog with the meal list is in history.
     */
    public final NutritionTotals dayLog;
    public final String date;
    public final List foods;
    public final DayLog history;
    public final int index;
    public final Goals goalSettings;
    public final Profile profile;
    /**
     * The same Language is used for the SectionBuilder row and for every meal card.
     */
    public final Language repository;

    public DayScreenBuilder(MainActivity mainActivity, NutritionTotals nutritionTotals, Goals goals, int i, Profile profile, DayLog dayLog, Language language, String str, List list) {
        this.activity = mainActivity;
        this.dayLog = nutritionTotals;
        this.goalSettings = goals;
        this.index = i;
        this.profile = profile;
        this.history = dayLog;
        this.repository = language;
        this.date = str;
        this.foods = list;
    }

    @Override
    public final Object invoke(Object obj) {
        LinearLayout linearLayout = (LinearLayout) obj;
        Intrinsics.checkNotNullParameter(linearLayout, "$this$vbox");
        MainActivity mainActivity = this.activity;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createRow(mainActivity, new ProfileCards(6, mainActivity)), 0, 0, 0.0f, 0, 0, 62);
        // Narrow screens get a second ProfileCards row (kind 7) under the first, added with
        // different margin arguments; wider screens show only the first row.
        if (ViewFactoryKt.isNarrowScreen(mainActivity)) {
            ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createRow(mainActivity, new ProfileCards(7, mainActivity)), 0, 0, 0.0f, 8, 0, 46);
        }
        ViewFactoryKt.addSpacer(linearLayout, 12);
        Language language = this.repository;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createRow(mainActivity, new SectionBuilder(mainActivity, language, 2)), 0, 0, 0.0f, 0, 0, 62);
        ViewFactoryKt.addSpacer(linearLayout, 12);
        Profile profile = this.profile;
        // A missing profile is treated the same as a profile without diabetes, so diabetic stays
        // false.
        boolean diabetic = false;
        if (profile != null && profile.diabetes) {
            diabetic = true;
        }
        NutritionTotals nutritionTotals = this.dayLog;
        Goals goals = this.goalSettings;
        ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new MacroSummaryBuilder(nutritionTotals, this.index, goals, mainActivity, diabetic)), 0, 0, 0.0f, 0, 0, 62);
        // Streak: count consecutive days that pass the check, starting from day 1 if day 0 does not pass yet, up to a year
        MealStatsMapper mealStatsMapper = new MealStatsMapper(0);
        // Day 0 counts only if it already passes the check. If it does not, counting starts at day
        // 1, so a failing day 0 does not by itself make the streak zero. Example: day 0 fails,
        // days 1 to 3 pass and day 4 fails, which gives firstDay 1 and streak 3.
        int firstDay = !(Boolean) mealStatsMapper.invoke(0) ? 1 : 0;
        int streak = 0;
        while (true) {
            int day = firstDay + streak;
            // day stops at 365, so the streak is at most 366 when counting from day 0, or 365 when
            // counting from day 1.
            if (day >= 366 || !(Boolean) mealStatsMapper.invoke(day)) {
                break;
            }
            streak++;
        }
        ViewFactoryKt.addSpacer(linearLayout, 10);
        // A streak above zero shows the formatted "streak" text in the accent colour, with the
        // last flag set to true. A streak of zero falls back to "streak_start" in the muted
        // colour.
        TextView createTextView = ViewFactoryKt.createTextView(mainActivity, streak > 0 ? AppContext.localizedFormat("streak", Integer.valueOf(streak)) : AppContext.getString2("streak_start"), 15.0f, streak > 0 ? ThemeHelper.theme.accent : ThemeHelper.theme.muted, streak > 0);
        // 17 is Gravity.CENTER, so the streak line is centred.
        createTextView.setGravity(17);
        ViewFactoryKt.addViewWithMargins(linearLayout, createTextView, 0, 0, 0.0f, 0, 0, 62);
        AppContainer appContainer = AppContext.deps;
        if (appContainer != null) {
            // The pending card appears only when DiaryStore.loadPending returns at least one item,
            // and that count is passed to the card.
            int size = ((DiaryStore) appContainer.meals.getValue()).loadPending().size();
            if (size > 0) {
                ViewFactoryKt.addSpacer(linearLayout, 10);
                ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new PendingCardBuilder(mainActivity, size, 0)), 0, 0, 0.0f, 0, 0, 62);
            }
            ViewFactoryKt.addSpacer(linearLayout, 14);
            // When no goals are set, an extra ProfileCards card (kind 0) goes in before the meal
            // list.
            if (goals == null) {
                ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new ProfileCards(0, mainActivity)), 0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addSpacer(linearLayout, 14);
            }
            DayLog dayLog = this.history;
            List list = dayLog.meals;
            // An empty meal list shows a ProfileCards card (kind 1) in place of meal cards; the
            // loop below then adds nothing, and the share button is skipped.
            if (list.isEmpty()) {
                ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new ProfileCards(1, mainActivity)), 0, 0, 0.0f, 0, 0, 62);
            }
            // Iterates the list returned by CollectionsKt.sortedWith with ItemComparator(0), giving one card and a
            // 10 spacer per meal.
            for (Meal meal : (List<Meal>) CollectionsKt.sortedWith(list, new ItemComparator(0))) {
                ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new MealCardBuilder(mainActivity, meal, language, 0)), 0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addSpacer(linearLayout, 10);
            }
            // ShareDayTask gets the whole DayLog and the goals, which may be null.
            if (!list.isEmpty()) {
                ViewFactoryKt.addSpacer(linearLayout, 4);
                ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createButton(R.drawable.ic_send, ThemeHelper.theme.goalLine, 2, new ShareDayTask(mainActivity, dayLog, goals), mainActivity, AppContext.getString2("share_day")), 0, 0, 0.0f, 0, 0, 62);
            }
            ViewFactoryKt.addSpacer(linearLayout, 14);
            String str = this.date;
            // The date string goes to FoodRowBuilder with the goals, and to ExerciseCardBuilder
            // with the foods list.
            ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new FoodRowBuilder(str, goals, mainActivity, 0)), 0, 0, 0.0f, 0, 0, 62);
            ViewFactoryKt.addSpacer(linearLayout, 12);
            List list2 = this.foods;
            ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new ExerciseCardBuilder(mainActivity, list2, str, 0)), 0, 0, 0.0f, 0, 0, 62);
            ViewFactoryKt.addSpacer(linearLayout, 12);
            ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new ProfileCards(3, mainActivity)), 0, 0, 0.0f, 0, 0, 62);
            ViewFactoryKt.addSpacer(linearLayout, 12);
            ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createPaddedColumn(mainActivity, new SectionBuilder(mainActivity, goals, 3)), 0, 0, 0.0f, 0, 0, 62);
            ViewFactoryKt.addSpacer(linearLayout, 16);
            // The screen ends with two small muted notes, the "estimate_note" text and the "about"
            // text.
            ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createTextView(mainActivity, AppContext.getString2("estimate_note"), 12.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
            ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createTextView(mainActivity, AppContext.getString2("about"), 11.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 4, 0, 46);
            return Unit.INSTANCE;
        }
        // Reached only when AppContext.deps is null.
        Intrinsics.throwUninitializedPropertyAccessException("h");
        throw null;
    }
}
