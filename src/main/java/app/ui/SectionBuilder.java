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
 * One callback class serving several builders, chosen by $n. The type of $it depends on $n:
 * ProfileCards for 0, Language for 2 and 5, Goals for 3, NutritionTotals for 4, and a Function1
 * builder for the rest. With $n 1 the instance is used only as the completion listener in onComplete().
 */
public final class SectionBuilder implements Function1, OnCompleteListener {

    public final int $n;
    public final Context $this_switchHeader;
    public final Object $it;

    public SectionBuilder(Context context, Object obj, int i) {
        this.$n = i;
        this.$this_switchHeader = context;
        this.$it = obj;
    }

    @Override
    public Object invoke(Object obj) {
        Language language2 = Language.HI;
        Object obj2 = this.$it;
        Context context = this.$this_switchHeader;
        switch (this.$n) {
            case 0 -> {
                // A null code shows neither a lookup nor a toast.
                String str = ((Barcode) obj).source.parcel.nameHi;
                // Only codes of 8 to 14 digits are looked up
                if (str != null) {
                    int i = 0;
                    while (true) {
                        int length = str.length();
                        // The context must be an Activity for both the lookup task and the toast.
                        Activity activity = (Activity) context;
                        // Any non-digit exits the scan and falls through to the not-found toast.
                        // The empty string also ends there, because a length of 0 fails the range
                        // check.
                        if (i < length) {
                            if (Character.isDigit(str.charAt(i))) {
                                i++;
                                continue;
                            }
                        } else {
                            int length2 = str.length();
                            if (8 <= length2 && length2 < 15) {
                                // The lookup runs on the analysis executor, so no network or disk
                                // work happens on the UI thread here.
                                Executor executor = FoodPhotoAnalyzer.analysisExecutor;
                                executor.execute(
                                        new ProductLookupTask(activity, str, (ProfileCards) obj2, 0));
                                break;
                            }
                        }
                        ViewFactoryKt.showToast(activity, AppContext.getString2("barcode_not_found"));
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 2 -> {
                LinearLayout linearLayout = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(linearLayout, "$this$hbox");
                String str2 = AppContext.getString2("prev_day");
                MainActivity mainActivity3 = (MainActivity) context;
                ImageView createDefaultIconButton = ViewFactoryKt.createDefaultIconButton(
                        mainActivity3, R.drawable.ic_chevron_left, str2, new MainActions(5, mainActivity3));
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, createDefaultIconButton,
                        ViewFactoryKt.toPx(mainActivity3, 48), ViewFactoryKt.toPx(mainActivity3, 48),
                        0.0f, 0, 0, 56);
                // Hindi formats dates with the hi-IN locale; every other language uses English.
                Locale locale = (Language) obj2 == language2
                        ? new Locale("hi", "IN")
                        : Locale.ENGLISH;
                String format = new SimpleDateFormat("EEE, d MMM", locale)
                        .format(((MainActivity) context).today.getTime());
                // For today the weekday is replaced by the localized "today" label, so both
                // branches give a two-part label.
                if (mainActivity3.isToday()) {
                    String string22 = AppContext.getString2("today");
                    Locale locale2 = (Language) obj2 == language2
                            ? new Locale("hi", "IN")
                            : Locale.ENGLISH;
                    format = string22 + ", "
                            + new SimpleDateFormat("d MMM", locale2).format(
                                    mainActivity3.today.getTime());
                } else {
                    Intrinsics.checkNotNull(format);
                }
                TextView createTextView = ViewFactoryKt.createTextView(
                        mainActivity3, format, 17.0f, ThemeHelper.theme.text, true);
                // 17 is Gravity.CENTER, so the date sits centred in the space left between the two
                // buttons.
                createTextView.setGravity(17);
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, createTextView, 0, 0, 1.0f, 0, 0, 52);
                View createDefaultIconButton2 = ViewFactoryKt.createDefaultIconButton(
                        mainActivity3, R.drawable.ic_chevron_right, AppContext.getString2("next_day"),
                        new MainActions(6, mainActivity3));
                // Moving past today is blocked by disabling the button, and the dimming shows
                // that.
                createDefaultIconButton2.setAlpha(mainActivity3.isToday() ? 0.3f : 1.0f);
                createDefaultIconButton2.setEnabled(!mainActivity3.isToday());
                ViewFactoryKt.addViewWithMargins(
                        linearLayout, createDefaultIconButton2,
                        ViewFactoryKt.toPx(mainActivity3, 48), ViewFactoryKt.toPx(mainActivity3, 48),
                        0.0f, 0, 0, 56);
                return Unit.INSTANCE;
            }
            case 3 -> {
                LinearLayout linearLayout2 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(linearLayout2, "$this$card");
                MainActivity mainActivity4 = (MainActivity) context;
                ViewFactoryKt.addViewWithMargins(
                        linearLayout2,
                        ViewFactoryKt.createTextView(
                                mainActivity4, AppContext.getString2("week"),
                                16.0f, ThemeHelper.theme.text, true),
                        0, 0, 0.0f, 0, 0, 62);
                // Builds the week card from seven diary days counted back from the real current
                // date, not from the day selected in the activity.
                IntProgression days = new IntProgression(6, 0, -1);
                ArrayList dayLogs = new ArrayList(CollectionsKt.collectionSizeOrDefault(days, 10));
                Iterator dayIterator = days.iterator();
                while (((IntProgressionIterator) dayIterator).hasNext()) {
                    int nextInt = ((IntProgressionIterator) dayIterator).nextInt();
                    AppContainer appContainer = AppContext.deps;
                    // The app container must be set up before this card is built; otherwise this
                    // throws.
                    if (appContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("h");
                        throw null;
                    }
                    DiaryStorage diaryStorage = (DiaryStorage) appContainer.recipes.getValue();
                    Calendar instance = Calendar.getInstance();
                    // Calendar field 5 is DAY_OF_MONTH, so this steps back nextInt days. Month and
                    // year boundaries roll over correctly.
                    instance.add(5, -nextInt);
                    // Keys use Locale.US so the digits stay ASCII whatever the device locale,
                    // matching the stored diary keys.
                    String format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                            .format(instance.getTime());
                    Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                    dayLogs.add(diaryStorage.loadDay(format2));
                }
                ArrayList nonEmpty = new ArrayList();
                for (Object obj3 : dayLogs) {
                    if (!((DayLog) obj3).meals.isEmpty()) {
                        nonEmpty.add(obj3);
                    }
                }
                // With fewer than two days that have meals, only a placeholder is shown: no chart
                // and no averages.
                if (nonEmpty.size() < 2) {
                    ViewFactoryKt.addViewWithMargins(
                            linearLayout2,
                            ViewFactoryKt.createTextView(
                                    mainActivity4, AppContext.getString2("week_empty"),
                                    14.0f, ThemeHelper.theme.muted, false),
                            0, 0, 0.0f, 4, 0, 46);
                    return Unit.INSTANCE;
                }
                Locale locale3 = AppContext.currentLanguage() == language2
                        ? new Locale("hi", "IN")
                        : Locale.ENGLISH;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE", locale3);
                // Labels are built with the same offsets and order as dayLogs. Keep both in step
                // so each label sits under its own day.
                IntProgression labelDays = new IntProgression(6, 0, -1);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(labelDays, 10));
                Iterator labelIterator = labelDays.iterator();
                while (((IntProgressionIterator) labelIterator).hasNext()) {
                    int nextInt2 = ((IntProgressionIterator) labelIterator).nextInt();
                    Calendar instance2 = Calendar.getInstance();
                    instance2.add(5, -nextInt2);
                    arrayList.add(simpleDateFormat.format(instance2.getTime()));
                }
                Context context2 = linearLayout2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // The chart gets all seven days, empty ones included, so gaps stay visible.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(dayLogs, 10));
                Iterator it = dayLogs.iterator();
                while (it.hasNext()) {
                    arrayList2.add(Double.valueOf(((DayLog) it.next()).totalEnergy().kcal));
                }
                // A missing Goals object passes 0 as the chart's kcal target.
                Goals goals = (Goals) obj2;
                ViewFactoryKt.addViewWithMargins(
                        linearLayout2,
                        new WaterChartView(context2, arrayList2, arrayList,
                                goals != null ? goals.kcal : 0),
                        0, 0, 0.0f, 8, 0, 46);
                // Averages use only days with meals, so empty days don't pull them down. For
                // example, 1800, 2000 and 2200 kcal give 2000.
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmpty, 10));
                Iterator it2 = nonEmpty.iterator();
                while (it2.hasNext()) {
                    arrayList3.add(Double.valueOf(((DayLog) it2.next()).totalEnergy().kcal));
                }
                String f = AppContext.localizedFormat("avg_kcal",
                        AppContext.formatEnergy(CollectionsKt.averageOfDouble(arrayList3)));
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmpty, 10));
                Iterator it3 = nonEmpty.iterator();
                while (it3.hasNext()) {
                    arrayList4.add(Double.valueOf(((DayLog) it3.next()).totalEnergy().protein));
                }
                ViewFactoryKt.addViewWithMargins(
                        linearLayout2,
                        ViewFactoryKt.createTextView(
                                mainActivity4,
                                f + "  ·  "
                                        + AppContext.localizedFormat("avg_protein",
                                                (int) CollectionsKt.averageOfDouble(arrayList4)),
                                14.0f, ThemeHelper.theme.muted, false),
                        0, 0, 0.0f, 6, 0, 46);
                return Unit.INSTANCE;
            }
            case 4 -> {
                LinearLayout linearLayout3 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(linearLayout3, "$this$hbox");
                String string23 = AppContext.getString2("total");
                MealActivity mealActivity = (MealActivity) context;
                // The label's weight of 1.0 takes the free width, which pushes the kcal figure to
                // the right edge.
                ViewFactoryKt.addViewWithMargins(
                        linearLayout3,
                        ViewFactoryKt.createTextView(
                                mealActivity, string23, 18.0f, ThemeHelper.theme.text, true),
                        0, 0, 1.0f, 0, 0, 52);
                TextView createDisplayText = ViewFactoryKt.createDisplayText(
                        mealActivity,
                        AppContext.formatEnergy(((NutritionTotals) obj2).kcal),
                        26.0f,
                        ThemeHelper.theme.accent);
                ViewFactoryKt.addViewWithMargins(
                        linearLayout3, createDisplayText, -2, 0, 0.0f, 0, 0, 60);
                return Unit.INSTANCE;
            }
            case 5 -> {
                LinearLayout linearLayout4 = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(linearLayout4, "$this$vbox");
                // Recipe editor body, in order: header row, name field, ingredient cards, add
                // button, cooked weight, servings, preview.
                RecipeActivity recipeActivity = (RecipeActivity) context;
                ViewFactoryKt.addViewWithMargins(
                        linearLayout4,
                        ViewFactoryKt.createRow(recipeActivity, new RecipeHeaderBuilder(recipeActivity, 0)),
                        0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addSpacer(linearLayout4, 12);
                TextView createDefaultTextField$default =
                        ViewFactoryKt.createDefaultTextField(
                                recipeActivity,
                                AppContext.getString2("recipe_name"),
                                recipeActivity.name, false, 8);
                RecipeHeaderBuilder recipeHeaderBuilder =
                        new RecipeHeaderBuilder(recipeActivity, 1);
                // Each text field gets its own RecipeHeaderBuilder mode (1, 2 or 3), so every
                // field routes to a separate handler.
                createDefaultTextField$default.addTextChangedListener(
                        new TextChangeWatcher(recipeHeaderBuilder));
                ViewFactoryKt.addViewWithMargins(
                        linearLayout4, createDefaultTextField$default,
                        0, 0, 0.0f, 0, 0, 62);
                ViewFactoryKt.addSpacer(linearLayout4, 8);
                ViewFactoryKt.addViewWithMargins(
                        linearLayout4,
                        ViewFactoryKt.createTextView(
                                recipeActivity, AppContext.getString2("add_ingredient"),
                                15.0f, ThemeHelper.theme.text, true),
                        0, 0, 0.0f, 8, 0, 46);
                Iterator it4 = recipeActivity.ingredients.iterator();
                int i6 = 0;
                while (true) {
                    if (!it4.hasNext()) {
                        ViewFactoryKt.addViewWithMargins(
                                linearLayout4,
                                ViewFactoryKt.createButton(
                                        R.drawable.ic_add,
                                        0, 8,
                                        new RecipeActions(recipeActivity, 1),
                                        recipeActivity,
                                        AppContext.getString2("add_ingredient")),
                                0, 0, 0.0f, 8, 0, 46);
                        ViewFactoryKt.addViewWithMargins(
                                linearLayout4,
                                ViewFactoryKt.createTextView(
                                        recipeActivity, AppContext.getString2("cooked_weight"),
                                        15.0f, ThemeHelper.theme.text, true),
                                0, 0, 0.0f, 16, 0, 46);
                        TextView createDefaultTextField$default2 =
                                ViewFactoryKt.createDefaultTextField(
                                        recipeActivity, "1200",
                                        recipeActivity.servingsText, true, 8);
                        RecipeHeaderBuilder recipeHeaderBuilder2 =
                                new RecipeHeaderBuilder(recipeActivity, 2);
                        createDefaultTextField$default2.addTextChangedListener(
                                new TextChangeWatcher(recipeHeaderBuilder2));
                        ViewFactoryKt.addViewWithMargins(
                                linearLayout4, createDefaultTextField$default2,
                                0, 0, 0.0f, 0, 0, 62);
                        ViewFactoryKt.addViewWithMargins(
                                linearLayout4,
                                ViewFactoryKt.createTextView(
                                        recipeActivity, AppContext.getString2("servings"),
                                        15.0f, ThemeHelper.theme.text, true),
                                0, 0, 0.0f, 12, 0, 46);
                        TextView createDefaultTextField$default3 =
                                ViewFactoryKt.createDefaultTextField(
                                        recipeActivity, "4",
                                        recipeActivity.servings, true, 8);
                        RecipeHeaderBuilder recipeHeaderBuilder3 =
                                new RecipeHeaderBuilder(recipeActivity, 3);
                        createDefaultTextField$default3.addTextChangedListener(
                                new TextChangeWatcher(recipeHeaderBuilder3));
                        ViewFactoryKt.addViewWithMargins(
                                linearLayout4, createDefaultTextField$default3,
                                0, 0, 0.0f, 0, 0, 62);
                        TextView createTextView2 = ViewFactoryKt.createTextView(
                                recipeActivity, "", 16.0f, ThemeHelper.theme.accent, true);
                        // The preview starts empty and no reference to it is kept; the tag is the
                        // only handle on it.
                        createTextView2.setTag("preview");
                        ViewFactoryKt.addViewWithMargins(
                                linearLayout4, createTextView2, 0, 0, 0.0f, 16, 0, 46);
                        return Unit.INSTANCE;
                    }
                    // i6 is the 0-based position of the ingredient and is passed into its row
                    // builder. It must match the ingredient's index in the list.
                    int i7 = i6 + 1;
                    Pair entry = (Pair) it4.next();
                    Language language3 = (Language) obj2;
                    MealEntryRow recipeIngredientRowBuilder =
                            new MealEntryRow(recipeActivity, language3, entry, i6, 1);
                    ViewFactoryKt.addViewWithMargins(
                            linearLayout4,
                            ViewFactoryKt.createPaddedColumn(recipeActivity, recipeIngredientRowBuilder),
                            0, 0, 0.0f, 8, 0, 46);
                    i6 = i7;
                }
            }
            default -> {
                // The rounded surface with its 18 dp corners and 1 dp border is applied before the
                // delegate builder adds the content.
                View view = (LinearLayout) obj;
                Intrinsics.checkNotNullParameter(view, "$this$vbox");
                view.setBackground(
                        ViewFactoryKt.createRoundedBackground(
                                ThemeHelper.theme.surface,
                                ViewFactoryKt.toPx(context, 18),
                                ViewFactoryKt.toPx(context, 1),
                                ThemeHelper.theme.border));
                ((Function1) obj2).invoke(view);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public void onComplete(Task t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // Failed tasks are ignored, so a review error never reaches the user.
        if (t.isSuccessful()) {
            Activity activity = (Activity) this.$this_switchHeader;
            // No review UI is started for an activity that is already closing.
            if (activity.isFinishing()) {
                return;
            }
            ReviewInfo reviewInfo = (ReviewInfo) t.getResult();
            ReviewManager reviewManager = (ReviewManager) this.$it;
            PlayReviewInfo info = (PlayReviewInfo) reviewInfo;
            // When the info's flag is set, a task is completed with null and no dialog is shown.
            if (info.noDialog) {
                new Task().setResult(null);
                return;
            } else {
                Intent intent = new Intent(activity, (Class<?>) PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", info.confirmationIntent);
                // The current system UI visibility is passed on so the review screen keeps the
                // same bar appearance.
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
