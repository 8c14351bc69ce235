/*
 * Holds several MainActivity UI builders and callbacks behind one Function1, selected by kind; the
 * argument's type depends on the kind. Kinds 0, 1, 2, 3, 6 and the default add views to the
 * LinearLayout they receive, kind 4 takes an Integer and kind 5 a MealItem or null. Kind 6 builds
 * a header that nests kind 2 inside a vertical layout, so those two are used together. Kind 3
 * reads weight history from the shared AppContext.deps container.
 */
package app.ui;

import static app.card.ViewFactoryKt.addViewWithMargins;
import static app.card.ViewFactoryKt.createButton;
import static app.card.ViewFactoryKt.createDefaultIconButton;
import static app.card.ViewFactoryKt.createDisplayText;
import static app.card.ViewFactoryKt.createRoundedBackground;
import static app.card.ViewFactoryKt.createRow;
import static app.card.ViewFactoryKt.createTextButton;
import static app.card.ViewFactoryKt.createTextView;
import static app.card.ViewFactoryKt.createVerticalLayout;
import static app.card.ViewFactoryKt.createDefaultVerticalLayout;
import static app.card.ViewFactoryKt.isLargeFont;
import static app.card.ViewFactoryKt.isNarrowScreen;
import static app.card.ViewFactoryKt.toPx;
import static app.ui.AppContextKt.getString;

import app.card.MapWriter;
import app.nutrition.DiaryStore;
import app.nutrition.MealItem;
import app.nutrition.WeightEntry;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class ProfileCards implements Function1<Object, Object> {
    /**
     * Chooses the branch in invoke; any value other than 0 to 6 falls to the default branch with
     * the language and settings buttons.
     */
    public final int kind;
    public final MainActivity activity;

    public ProfileCards(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object v) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                LinearLayout l = (LinearLayout) v;
                String intro = getString("profile_intro");
                int textColor = ThemeHelper.theme.text;
                addViewWithMargins(l, createTextView(activity, intro, 15.0f, textColor, false), 0, 0, 0.0f, 0, 0, 62);
                String it = getString("profile");
                addViewWithMargins(l, createButton(0, 0, 12, new MainActions(4, activity), activity, it), 0, 0, 0.0f, 8, 0, 46);
                return Unit.INSTANCE;
            }
            case 1: {
                LinearLayout l = (LinearLayout) v;
                TextView noMeals = createTextView(activity, getString("no_meals"), 15.0f, ThemeHelper.theme.muted, false);
                // 17 is Gravity.CENTER, centering the empty-meals message.
                noMeals.setGravity(17);
                noMeals.setPadding(0, toPx(activity, 12), 0, toPx(activity, 12));
                addViewWithMargins(l, noMeals, 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
            }
            case 2: {
                LinearLayout l = (LinearLayout) v;
                addViewWithMargins(l, createDisplayText(activity, getString("app"), 26.0f, ThemeHelper.theme.accent), 0, 0, 0.0f, 0, 0, 62);
                // The tagline only fits on wide screens with normal font scale
                if (!isNarrowScreen(activity) && !isLargeFont(activity) && l.getResources().getConfiguration().screenWidthDp >= 400) {
                    // All three checks must pass, so a screen reporting 392 dp width gets no
                    // tagline even when isNarrowScreen is false.
                    addViewWithMargins(l, createTextView(activity, getString("tagline"), 13.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                LinearLayout l = (LinearLayout) v;
                AppContainer h = AppContext.deps;
                // takeLast keeps at most the last 30 stored entries: with 45 saved, entries 16 to
                // 45 remain; with fewer than 30, all are kept.
                List weights = CollectionsKt.takeLast(((DiaryStore) h.meals.getValue()).loadWeights(), 30);
                // The detail row is added even when the weight list is empty.
                addViewWithMargins(l, createRow(activity, new DetailSectionBuilder(activity, weights, 0)), 0, 0, 0.0f, 0, 0, 62);
                // A trend needs at least two points, so with zero or one weight only the detail
                // row is shown.
                if (weights.size() >= 2) {
                    Context ctx = l.getContext();
                    // The weight values are copied in the same order as the entries into a list of
                    // Double for TrendChartView.
                    ArrayList values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(weights, 10));
                    for (Object item : weights) {
                        values.add(Double.valueOf(((WeightEntry) item).weight));
                    }
                    addViewWithMargins(l, new TrendChartView(ctx, values), 0, 0, 0.0f, 8, 0, 46);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Unboxes the Integer argument, so a null value here throws NullPointerException;
                // the refresh itself is posted to the UI thread, letting this callback run from
                // any thread.
                int value = (Integer) v;
                activity.runOnUiThread(new RefreshRunnable(value, activity));
                return Unit.INSTANCE;
            }
            case 5: {
                MealItem it = (MealItem) v;
                // A null item is ignored and nothing opens.
                if (it != null) {
                    Map entryMap = it.toMap();
                    StringBuilder builder = new StringBuilder();
                    // The item's map is written out as JSON text, which startMealActivity receives
                    // alongside the "item" string while the other optional arguments stay null.
                    MapWriter.write(builder, entryMap);
                    String json = builder.toString();
                    MainActivity.startMealActivity(this.activity, "item", null, null, null, null, json, 28);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                LinearLayout l = (LinearLayout) v;
                ImageView imageView = new ImageView(l.getContext());
                imageView.setImageResource(R.drawable.ic_person);
                imageView.setBackground(createRoundedBackground(ThemeHelper.theme.accent, toPx(activity, 14), 0, 0));
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip this avatar image.
                imageView.setImportantForAccessibility(2);
                addViewWithMargins(l, imageView, toPx(activity, 44), toPx(activity, 44), 0.0f, 0, 10, 24);
                // The middle column is filled by kind 2, title and optional tagline, and is the
                // only child here given 1.0f.
                addViewWithMargins(l, createDefaultVerticalLayout(activity, 0, new ProfileCards(2, activity), 1), 0, 0, 1.0f, 0, 0, 52);
                // On narrow screens the header shows only the avatar and title; the language and
                // settings buttons are left out.
                if (!isNarrowScreen(activity)) {
                    addViewWithMargins(l, createTextButton(activity, getString("language"), false, R.drawable.ic_translate, new MainActions(2, activity)), -2, 0, 0.0f, 0, 8, 28);
                    addViewWithMargins(l, createDefaultIconButton(activity, R.drawable.ic_settings, getString("settings"), new MainActions(3, activity)), toPx(activity, 48), toPx(activity, 48), 0.0f, 0, 0, 56);
                }
                return Unit.INSTANCE;
            }
            default: {
                LinearLayout l = (LinearLayout) v;
                // Same pair of buttons as kind 6 but wired to MainActions kinds 0 and 1 instead of
                // 2 and 3, and shown regardless of screen width.
                addViewWithMargins(l, createTextButton(activity, getString("language"), false, R.drawable.ic_translate, new MainActions(0, activity)), -2, 0, 0.0f, 0, 8, 28);
                ImageView imageView3 = createDefaultIconButton(activity, R.drawable.ic_settings, getString("settings"), new MainActions(1, activity));
                Integer size = 48;
                addViewWithMargins(l, imageView3, toPx(activity, size), toPx(activity, size), 0.0f, 0, 0, 56);
                return Unit.INSTANCE;
            }
        }
    }
}
