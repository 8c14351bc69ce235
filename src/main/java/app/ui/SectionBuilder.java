/*
 * Builds parts of the main, meal and recipe screens as layout callbacks, and also receives the
 * result of the in-app review request. invoke() treats its argument as a scanned Barcode for kind
 * 0 and otherwise as the LinearLayout being filled, adding views through ViewFactoryKt helpers
 * with colours from ThemeHelper.theme. onComplete() takes the review-info Task that
 * FinishMealAction starts and opens the review dialog activity. Casts of $context and $it follow
 * kind, so an instance paired with the wrong kind ends in ClassCastException.
 */
package app.ui;

import app.card.ViewFactoryKt;
import app.nutrition.DayLog;
import app.nutrition.DiaryStorage;
import app.nutrition.Goals;
import app.nutrition.Language;
import app.nutrition.NutritionTotals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.RecipeActivity;
import cloud.zenvito.paroso.R;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import mlkit.Barcode;
import review.PlayReviewInfo;
import review.ReviewInfo;
import review.ReviewManager;
import review.ReviewResultReceiver;
import tasks.CallbackHolder;
import tasks.OnCompleteListener;
import tasks.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executor;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

/**
 * One callback class serving several builders, chosen by kind. The type of $it depends on kind:
 * ProfileCards for 0, Language for 2 and 5, Goals for 3, NutritionTotals for 4, and a Function1
 * builder for the rest. With kind 1 the instance is used only as the completion listener in
 * onComplete().
 */
public final class SectionBuilder implements Function1, OnCompleteListener {

    public final int kind;
    /**
     * The context that branches cast to Activity, MainActivity, MealActivity or RecipeActivity
     * according to kind; in onComplete it is the activity that launches the review dialog.
     */
    public final Context $context;
    public final Object $it;

    public SectionBuilder(Context context, Object obj, int i) {
        this.kind = i;
        this.$context = context;
        this.$it = obj;
    }

    @Override
    public Object invoke(Object obj) {
        // Compared by identity with a Language to choose the hi-IN locale for dates; every other
        // language gets English.
        Language hindi = Language.HI;
        Object captured = this.$it;
        Context context = this.$context;
        switch (this.kind) {
            // kind 0 handles a scanned Barcode. A null code value does nothing and shows no
            // message.
            case 0 -> {
                String code = ((Barcode) obj).source.parcel.nameHi;
                // Only codes of 8 to 14 digits are looked up
                if (code != null) {
                    // Checks the code one character at a time; the first non-digit leaves the loop
                    // through the toast below.
                    int index = 0;
                    while (true) {
                        int length = code.length();
                        Activity activity = (Activity) context;
                        if (index < length) {
                            if (Character.isDigit(code.charAt(index))) {
                                index++;
                                continue;
                            }
                        } else {
                            int codeLength = code.length();
                            // The length is checked only after every character has proved to be a
                            // digit. A 13-digit code starts a lookup, while 5 digits or an empty
                            // string reaches the toast.
                            if (8 <= codeLength && codeLength < 15) {
                                // The lookup is queued on FoodPhotoAnalyzer.analysisExecutor
                                // instead of running inline, and the captured ProfileCards is
                                // handed to the task.
                                Executor executor = FoodPhotoAnalyzer.analysisExecutor;
                                executor.execute(
                                        new ProductLookupTask(activity, code, (ProfileCards) captured, 0));
                                break;
                            }
                        }
                        // Reached for any non-digit character or for a length outside 8 to 14.
                        ViewFactoryKt.showToast(activity, AppContext.getString2("barcode_not_found"));
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
            // kind 2 fills the day header row: a previous-day button, a date label in the
            // remaining width, and a next-day button.
            case 2 -> {
                LinearLayout header = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(header, "$this$hbox");
                String prevLabel = AppContext.getString2("prev_day");
                MainActivity mainActivity = (MainActivity) context;
                ImageView prevButton = ViewFactoryKt.createDefaultIconButton(
                        mainActivity, R.drawable.ic_chevron_left, prevLabel, new MainActions(5, mainActivity));
                // Both chevrons are sized 48 by 48 dp through toPx, and the weighted label between
                // them takes the leftover space.
                ViewFactoryKt.addViewWithMargins(
                        header, prevButton,
                        ViewFactoryKt.toPx(mainActivity, 48), ViewFactoryKt.toPx(mainActivity, 48),
                        0.0f, 0, 0, 56);
                Locale locale = (Language) captured == hindi
                        ? new Locale("hi", "IN")
                        : Locale.ENGLISH;
                // Default label: abbreviated weekday, day of month and abbreviated month in the
                // chosen locale, taken from the activity's today calendar.
                String format = new SimpleDateFormat("EEE, d MMM", locale)
                        .format(((MainActivity) context).today.getTime());
                // For the current day the weekday is replaced by the localized today word,
                // followed by day and month.
                if (mainActivity.isToday()) {
                    String todayLabel = AppContext.getString2("today");
                    Locale todayLocale = (Language) captured == hindi
                            ? new Locale("hi", "IN")
                            : Locale.ENGLISH;
                    format = todayLabel + ", "
                            + new SimpleDateFormat("d MMM", todayLocale).format(
                                    mainActivity.today.getTime());
                } else {
                    Intrinsics.checkNotNull(format);
                }
                TextView createTextView = ViewFactoryKt.createTextView(
                        mainActivity, format, 17.0f, ThemeHelper.theme.text, true);
                // 17 is Gravity.CENTER, which centres the text inside its weighted space.
                createTextView.setGravity(17);
                ViewFactoryKt.addViewWithMargins(
                        header, createTextView, 0, 0, 1.0f, 0, 0, 52);
                View nextButton = ViewFactoryKt.createDefaultIconButton(
                        mainActivity, R.drawable.ic_chevron_right, AppContext.getString2("next_day"),
                        new MainActions(6, mainActivity));
                // On the current day the next button is dimmed to 0.3 alpha and disabled, so
                // navigation cannot go past today.
                nextButton.setAlpha(mainActivity.isToday() ? 0.3f : 1.0f);
                nextButton.setEnabled(!mainActivity.isToday());
                ViewFactoryKt.addViewWithMargins(
                        header, nextButton,
                        ViewFactoryKt.toPx(mainActivity, 48), ViewFactoryKt.toPx(mainActivity, 48),
                        0.0f, 0, 0, 56);
                return Unit.INSTANCE;
            }
            // kind 3 builds the weekly card: a title, then either a notice or a seven-day kcal
            // chart with averages.
            case 3 -> {
                LinearLayout card = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(card, "$this$card");
                MainActivity mainActivity = (MainActivity) context;
                ViewFactoryKt.addViewWithMargins(
                        card,
                        ViewFactoryKt.createTextView(
                                mainActivity, AppContext.getString2("week"),
                                16.0f, ThemeHelper.theme.text, true),
                        0, 0, 0.0f, 0, 0, 62);
                // Counting down from 6 to 0 in steps of -1 gives 6,5,...,0, so the list runs from
                // the oldest day and ends with today.
                IntProgression days = new IntProgression(6, 0, -1);
                ArrayList dayLogs = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
                Iterator dayIterator = days.iterator();
                while (((IntProgressionIterator) dayIterator).hasNext()) {
                    // daysBack counts days before today: 6 is six days ago and 0 is today.
                    int daysBack = ((IntProgressionIterator) dayIterator).nextInt();
                    AppContainer appContainer = AppContext.deps;
                    // Throws UninitializedPropertyAccessException while AppContext.deps is still
                    // null.
                    if (appContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("h");
                        throw null;
                    }
                    DiaryStorage diaryStorage = (DiaryStorage) appContainer.recipes.getValue();
                    Calendar day = Calendar.getInstance();
                    // Calendar field 5 is DAY_OF_MONTH, so this steps back daysBack days. Month and
                    // year boundaries roll over correctly.
                    day.add(5, -daysBack);
                    // Locale.US keeps the yyyy-MM-dd key in ASCII digits, so the key format does
                    // not depend on the display language.
                    String dateKey = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(day.getTime());
                    Intrinsics.checkNotNullExpressionValue(dateKey, "format(...)");
                    dayLogs.add(diaryStorage.loadDay(dateKey));
                }
                ArrayList nonEmpty = new ArrayList();
                // A day counts as non-empty when its meals list has at least one entry, whatever
                // its calories.
                for (Object dayLog : dayLogs) {
                    if (!((DayLog) dayLog).meals.isEmpty()) {
                        nonEmpty.add(dayLog);
                    }
                }
                // At least two days with meals in the last seven are needed. With zero or one,
                // only the week_empty note is shown, and the chart and averages are skipped.
                if (nonEmpty.size() < 2) {
                    ViewFactoryKt.addViewWithMargins(
                            card,
                            ViewFactoryKt.createTextView(
                                    mainActivity, AppContext.getString2("week_empty"),
                                    14.0f, ThemeHelper.theme.muted, false),
                            0, 0, 0.0f, 4, 0, 46);
                    return Unit.INSTANCE;
                }
                // This branch reads the current app language instead of $it, which holds Goals
                // here.
                Locale locale = AppContext.currentLanguage() == hindi
                        ? new Locale("hi", "IN")
                        : Locale.ENGLISH;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE", locale);
                // The labels come from a second pass over the same offsets from 6 to 0, so
                // labels[i] names the day of dayLogs[i].
                IntProgression labelDays = new IntProgression(6, 0, -1);
                ArrayList labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(labelDays, 10));
                Iterator labelIterator = labelDays.iterator();
                while (((IntProgressionIterator) labelIterator).hasNext()) {
                    int daysBack = ((IntProgressionIterator) labelIterator).nextInt();
                    Calendar day = Calendar.getInstance();
                    day.add(5, -daysBack);
                    labels.add(simpleDateFormat.format(day.getTime()));
                }
                Context cardContext = card.getContext();
                Intrinsics.checkNotNullExpressionValue(cardContext, "getContext(...)");
                // The chart gets kcal for all seven days, empty ones included, so its values stay
                // aligned with the seven labels.
                ArrayList kcalByDay = new ArrayList(CollectionsKt.collectionSizeOrDefault(dayLogs, 10));
                Iterator chartIterator = dayLogs.iterator();
                while (chartIterator.hasNext()) {
                    kcalByDay.add(Double.valueOf(((DayLog) chartIterator.next()).totalEnergy().kcal));
                }
                Goals goals = (Goals) captured;
                // A null Goals gives the chart a goal of 0.
                ViewFactoryKt.addViewWithMargins(
                        card,
                        new WaterChartView(cardContext, kcalByDay, labels,
                                goals != null ? goals.kcal : 0),
                        0, 0, 0.0f, 8, 0, 46);
                // The averages use only days with meals, so empty days do not lower them: 1800 and
                // 2200 kcal on two logged days average 2000 even with five empty days.
                ArrayList kcalOfMealDays = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmpty, 10));
                Iterator kcalIterator = nonEmpty.iterator();
                while (kcalIterator.hasNext()) {
                    kcalOfMealDays.add(Double.valueOf(((DayLog) kcalIterator.next()).totalEnergy().kcal));
                }
                String averageKcal = AppContext.localizedFormat("avg_kcal",
                        AppContext.formatEnergy(CollectionsKt.averageOfDouble(kcalOfMealDays)));
                ArrayList proteinOfMealDays = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmpty, 10));
                Iterator proteinIterator = nonEmpty.iterator();
                while (proteinIterator.hasNext()) {
                    proteinOfMealDays.add(Double.valueOf(((DayLog) proteinIterator.next()).totalEnergy().protein));
                }
                // The protein average is cut short by the int cast, so 62.8 g shows as 62; the two
                // averages are joined with a middle dot.
                ViewFactoryKt.addViewWithMargins(
                        card,
                        ViewFactoryKt.createTextView(
                                mainActivity,
                                averageKcal + "  ·  "
                                        + AppContext.localizedFormat("avg_protein",
                                                (int) CollectionsKt.averageOfDouble(proteinOfMealDays)),
                                14.0f, ThemeHelper.theme.muted, false),
                        0, 0, 0.0f, 6, 0, 46);
                return Unit.INSTANCE;
            }
            // kind 4 builds the meal total row: a total label with weight 1, then the kcal of the
            // captured NutritionTotals in larger accent-coloured display text.
            case 4 -> {
                LinearLayout row = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(row, "$this$hbox");
                String totalLabel = AppContext.getString2("total");
                MealActivity mealActivity = (MealActivity) context;
                ViewFactoryKt.addViewWithMargins(
                        row,
                        ViewFactoryKt.createTextView(
                                mealActivity, totalLabel, 18.0f, ThemeHelper.theme.text, true),
                        0, 0, 1.0f, 0, 0, 52);
                TextView createDisplayText = ViewFactoryKt.createDisplayText(
                        mealActivity,
                        AppContext.formatEnergy(((NutritionTotals) captured).kcal),
                        26.0f,
                        ThemeHelper.theme.accent);
                ViewFactoryKt.addViewWithMargins(
                        row, createDisplayText, -2, 0, 0.0f, 0, 0, 60);
                return Unit.INSTANCE;
            }
            // kind 5 builds the recipe editor body in this order: header row, name field, one row
            // per ingredient, add button, cooked weight and servings fields, and a preview line.
            case 5 -> {
                LinearLayout body = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(body, "$this$vbox");
                RecipeActivity recipeActivity = (RecipeActivity) context;
                ViewFactoryKt.addViewWithMargins(
                        body,
                        ViewFactoryKt.createRow(recipeActivity, new RecipeHeaderBuilder(recipeActivity, 0)),
                        0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addSpacer(body, 12);
                TextView nameField =
                        ViewFactoryKt.createDefaultTextField(
                                recipeActivity,
                                AppContext.getString2("recipe_name"),
                                recipeActivity.name, false, 8);
                RecipeHeaderBuilder nameWatcher =
                        new RecipeHeaderBuilder(recipeActivity, 1);
                // Each editable field gets its own TextChangeWatcher around a RecipeHeaderBuilder:
                // kind 1 for the name, 2 for cooked weight and 3 for servings.
                nameField.addTextChangedListener(
                        new TextChangeWatcher(nameWatcher));
                ViewFactoryKt.addViewWithMargins(
                        body, nameField,
                        0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addSpacer(body, 8);
                ViewFactoryKt.addViewWithMargins(
                        body,
                        ViewFactoryKt.createTextView(
                                recipeActivity, AppContext.getString2("add_ingredient"),
                                15.0f, ThemeHelper.theme.text, true),
                        0, 0, 0.0f, 8, 0, 46);
                // The loop adds ingredient rows while entries remain. Once the iterator runs out,
                // straight away for an empty list, it builds the trailing controls and returns.
                Iterator ingredients = recipeActivity.ingredients.iterator();
                int index = 0;
                while (true) {
                    if (!ingredients.hasNext()) {
                        // The add button runs RecipeActions kind 1 and uses the same
                        // add_ingredient string as the section title above it.
                        ViewFactoryKt.addViewWithMargins(
                                body,
                                ViewFactoryKt.createButton(
                                        R.drawable.ic_add,
                                        0, 8,
                                        new RecipeActions(recipeActivity, 1),
                                        recipeActivity,
                                        AppContext.getString2("add_ingredient")),
                                0, 0, 0.0f, 8, 0, 46);
                        ViewFactoryKt.addViewWithMargins(
                                body,
                                ViewFactoryKt.createTextView(
                                        recipeActivity, AppContext.getString2("cooked_weight"),
                                        15.0f, ThemeHelper.theme.text, true),
                                0, 0, 0.0f, 16, 0, 46);
                        TextView cookedWeightField =
                                ViewFactoryKt.createDefaultTextField(
                                        recipeActivity, "1200",
                                        recipeActivity.servingsText, true, 8);
                        RecipeHeaderBuilder cookedWeightWatcher =
                                new RecipeHeaderBuilder(recipeActivity, 2);
                        cookedWeightField.addTextChangedListener(
                                new TextChangeWatcher(cookedWeightWatcher));
                        ViewFactoryKt.addViewWithMargins(
                                body, cookedWeightField,
                                0, 0, 0.0f, 0, 0, 62);
                        ViewFactoryKt.addViewWithMargins(
                                body,
                                ViewFactoryKt.createTextView(
                                        recipeActivity, AppContext.getString2("servings"),
                                        15.0f, ThemeHelper.theme.text, true),
                                0, 0, 0.0f, 12, 0, 46);
                        TextView servingsField =
                                ViewFactoryKt.createDefaultTextField(
                                        recipeActivity, "4",
                                        recipeActivity.servings, true, 8);
                        RecipeHeaderBuilder servingsWatcher =
                                new RecipeHeaderBuilder(recipeActivity, 3);
                        servingsField.addTextChangedListener(
                                new TextChangeWatcher(servingsWatcher));
                        ViewFactoryKt.addViewWithMargins(
                                body, servingsField,
                                0, 0, 0.0f, 0, 0, 62);
                        // The preview starts empty and carries the tag preview, the key a
                        // findViewWithTag lookup on the view tree would match.
                        TextView preview = ViewFactoryKt.createTextView(
                                recipeActivity, "", 16.0f, ThemeHelper.theme.accent, true);
                        preview.setTag("preview");
                        ViewFactoryKt.addViewWithMargins(
                                body, preview, 0, 0, 0.0f, 16, 0, 46);
                        return Unit.INSTANCE;
                    }
                    // index is the 0-based position of the ingredient and is passed into its row
                    // builder. It must match the ingredient's index in the list.
                    int next = index + 1;
                    // Each entry is a Pair; with $it cast to Language, MealEntryRow kind 1 builds
                    // the row, which is placed inside a padded column.
                    Pair entry = (Pair) ingredients.next();
                    Language language = (Language) captured;
                    MealEntryRow ingredientRow =
                            new MealEntryRow(recipeActivity, language, entry, index, 1);
                    ViewFactoryKt.addViewWithMargins(
                            body,
                            ViewFactoryKt.createPaddedColumn(recipeActivity, ingredientRow),
                            0, 0, 0.0f, 8, 0, 46);
                    index = next;
                }
            }
            // Any other kind wraps a section: the receiving layout gets a rounded surface
            // background with a border, and then the captured builder fills that same layout.
            default -> {
                View view = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(view, "$this$vbox");
                // The background is set before the builder runs; its sizes are 18 dp and 1 dp,
                // converted to pixels for this context.
                view.setBackground(
                        ViewFactoryKt.createRoundedBackground(
                                ThemeHelper.theme.surface,
                                ViewFactoryKt.toPx(context, 18),
                                ViewFactoryKt.toPx(context, 1),
                                ThemeHelper.theme.border));
                ((Function1) captured).invoke(view);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Handles the review-info Task from FinishMealAction. A failed task, a finishing activity or a
     * PlayReviewInfo with noDialog ends here with nothing shown. Otherwise
     * PlayCoreDialogWrapperActivity is started with the confirmation intent, the decor view's
     * system UI visibility and a ReviewResultReceiver on the manager's handler.
     */
    @Override
    public void onComplete(Task t) {
        Intrinsics.checkNotNullParameter(t, "t");
        if (t.isSuccessful()) {
            Activity activity = (Activity) this.$context;
            // The activity may already be closing when the task completes; in that case no dialog
            // activity is started from it.
            if (activity.isFinishing()) {
                return;
            }
            ReviewInfo reviewInfo = (ReviewInfo) t.getResult();
            ReviewManager reviewManager = (ReviewManager) this.$it;
            PlayReviewInfo info = (PlayReviewInfo) reviewInfo;
            // PlayReviewInfo supplies both the noDialog flag and the confirmation intent that is
            // forwarded to the dialog activity.
            if (info.noDialog) {
                new Task().setResult(null);
                return;
            } else {
                Intent intent = new Intent(activity, (Class<?>) PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.confirmationIntent);
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                CallbackHolder source = new CallbackHolder();
                Handler handler = reviewManager.handler;
                intent.putExtra("result_receiver", new ReviewResultReceiver(handler, source));
                activity.startActivity(intent);
                return;
            }
        }
    }
}
