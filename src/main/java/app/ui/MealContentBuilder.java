/*
 * Builds the meal screen into a LinearLayout in two stages. Variant 0 adds an optional photo, then
 * a vertical card that a nested variant 1 builder fills. While fromScan is true, that card shows
 * only a scanning label and pulsing placeholders. Otherwise it shows error text, retry, meal-type
 * buttons, one card per item, an add button and the summed macros. Each invoke reads the
 * activity's fields as they stand at that moment.
 */
package app.ui;

import app.card.ViewFactoryKt;
import app.nutrition.Language;
import app.nutrition.MealItem;
import app.nutrition.MealType;
import app.nutrition.NutritionTotals;
import cloud.zenvito.paroso.MealActivity;
import cloud.zenvito.paroso.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class MealContentBuilder implements Function1 {
    public final MealActivity $activity;
    public final boolean $is3DTilt;
    public final Language $lang;
    public final int variant;

    public MealContentBuilder(MealActivity mealActivity, boolean z, Language language, int i) {
        this.variant = i;
        this.$activity = mealActivity;
        this.$is3DTilt = z;
        this.$lang = language;
    }

    @Override
    public final Object invoke(Object obj) {
        // file stays null unless variant 0 finds an existing photo file.
        File file = null;
        switch (this.variant) {
            case 0:
                LinearLayout linearLayout = (LinearLayout) obj;
                MealActivity mealActivity = this.$activity;
                // editedDate serves as the photo's file name inside the photos directory. When it
                // is null, the photo step is skipped.
                String str = mealActivity.editedDate;
                if (str != null) {
                    File file2 = new File(AppContext.getPhotosDir(), str);
                    if (file2.exists()) {
                        file = file2;
                    }
                    if (file != null) {
                        // decodeFile returns null for a file it cannot decode, and then no image
                        // view is added.
                        Bitmap decodeFile = BitmapFactory.decodeFile(file.getPath());
                        if (decodeFile != null) {
                            // The width is the screen width capped at toPx(600). The height is 62%
                            // of that width, capped at toPx(300). Example: a capped width of 1000
                            // px gives 620 px, which is used only if it is below toPx(300).
                            int i = linearLayout.getResources().getDisplayMetrics().widthPixels;
                            int maxWidth = ViewFactoryKt.toPx(mealActivity, 600);
                            if (i > maxWidth) {
                                i = maxWidth;
                            }
                            ImageView imageView = new ImageView(linearLayout.getContext());
                            imageView.setImageBitmap(decodeFile);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setClipToOutline(true);
                            imageView.setBackground(ViewFactoryKt.createRoundedBackground(ThemeHelper.theme.track, ViewFactoryKt.toPx(mealActivity, 20), 0, 0));
                            imageView.setTransitionName("photo");
                            imageView.setContentDescription(AppContext.getString2("card_title"));
                            ViewFactoryKt.addViewWithMargins(linearLayout, imageView, 0, Math.min((int) (((double) i) * 0.62d), ViewFactoryKt.toPx(mealActivity, Integer.valueOf(300))), 0.0f, 0, 0, 58);
                        }
                    }
                }
                // The card gets a −24 margin only when a photo was added above it, so it overlaps
                // the photo area.
                ViewFactoryKt.addViewWithMargins(linearLayout, ViewFactoryKt.createVerticalLayout(mealActivity, 16, new MealContentBuilder(mealActivity, this.$is3DTilt, this.$lang, 1)), 0, 0, 0.0f, linearLayout.getChildCount() > 0 ? -24 : 0, 0, 46);
                return Unit.INSTANCE;
            default:
                LinearLayout card = (LinearLayout) obj;
                Integer num = 24;
                // Sets the card background: the surface colour, a corner radius of toPx(24) and a
                // border of toPx(1) in the border colour.
                card.setBackground(ViewFactoryKt.createRoundedBackground(ThemeHelper.theme.surface, ViewFactoryKt.toPx(this.$activity, num), ViewFactoryKt.toPx(this.$activity, 1), ThemeHelper.theme.border));
                MealActivity activity = this.$activity;
                // When fromScan is true, the else branch shows only the scanning state. Everything
                // below needs fromScan to be false.
                if (!activity.fromScan) {
                    String error = activity.errorMessage;
                    if (error != null) {
                        ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createTextView(activity, error, 16.0f, ThemeHelper.theme.danger, false), 0, 0, 0.0f, 0, 0, 62);
                        ViewFactoryKt.addSpacer(card, 10);
                    }
                    // When scanFinished is set, a retry button is added that runs FinishMealAction
                    // with 1.
                    if (activity.scanFinished) {
                        ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createButton(R.drawable.ic_photo_camera, 0, 10, new FinishMealAction(activity, 1), activity, AppContext.getString2("retry")), 0, 0, 0.0f, 0, 0, 62);
                        ViewFactoryKt.addSpacer(card, 10);
                    }
                    if (activity.isFavorite) {
                        ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createTextView(activity, AppContext.getString2("check_items"), 14.0f, ThemeHelper.theme.danger, true), 0, 0, 0.0f, 0, 0, 62);
                        ViewFactoryKt.addSpacer(card, 6);
                    }
                    Language language = this.$lang;
                    FlowLayout flowLayout = new FlowLayout(activity);
                    // Adds one button per MealType value. The boolean argument is true only for
                    // the type equal to the activity's mealTime, and a tap runs ProfileActions
                    // with that type and 2.
                    for (MealType mealType : MealType.values()) {
                        flowLayout.addView(ViewFactoryKt.createTextButton(activity, mealType.localizedLabel(language), mealType == activity.mealTime, 0, new ProfileActions(activity, mealType, 2)));
                    }
                    ViewFactoryKt.addViewWithMargins(card, flowLayout, 0, 0, 0.0f, 0, 0, 62);
                    ViewFactoryKt.addSpacer(card, 12);
                    if (!activity.items.isEmpty()) {
                        // The count comes from items_found. When isFavorite is false, ". " and the
                        // check_items text are appended here. When it is true, that text was
                        // already shown above in the danger colour.
                        ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createTextView(activity, AppContext.localizedFormat("items_found", activity.items.size()) + (activity.isFavorite ? "" : ". ".concat(AppContext.getString2("check_items"))), 13.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
                        ViewFactoryKt.addSpacer(card, 8);
                    }
                    int index = 0;
                    // index is the item index. It is used by MacroSummaryBuilder and to stagger the
                    // animation. A negative value means the count overflowed.
                    for (MealItem mealItem : (ArrayList<MealItem>) activity.items) {
                        int next = index + 1;
                        if (index >= 0) {
                            MacroSummaryBuilder macroSummaryBuilder = new MacroSummaryBuilder(activity, mealItem, this.$is3DTilt, this.$lang, index);
                            View itemCard = ViewFactoryKt.createVerticalLayout(activity, 12, macroSummaryBuilder);
                            ViewFactoryKt.addViewWithMargins(card, itemCard, 0, 0, 0.0f, 0, 0, 62);
                            ViewFactoryKt.addSpacer(card, 8);
                            // Only when searchDone is set does each card start hidden, 16 lower
                            // (through toPx), and animate in over 220 ms. The start is delayed by
                            // 60 ms per index, so index 2 starts after 120 ms.
                            if (activity.searchDone) {
                                itemCard.setAlpha(0.0f);
                                itemCard.setTranslationY((float) ViewFactoryKt.toPx(activity, 16));
                                itemCard.animate().alpha(1.0f).translationY(0.0f).setStartDelay(((long) index) * 60).setDuration(220).start();
                            }
                            index = next;
                        } else {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                    ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createButton(R.drawable.ic_add, 0, 8, new FinishMealAction(activity, 2), activity, AppContext.getString2("add_item")), 0, 0, 0.0f, 0, 0, 62);
                    ViewFactoryKt.addSpacer(card, 14);
                    ArrayList items = activity.items;
                    // Totals start empty, and each item adds its per-100 values scaled by units ×
                    // gramsPerUnit. For example, 2 units of 50 g pass 100 to scaled.
                    NutritionTotals nutritionTotals = new NutritionTotals();
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        MealItem mealItem2 = (MealItem) it.next();
                        nutritionTotals = nutritionTotals.plus(mealItem2.per100.scaled(mealItem2.units * mealItem2.gramsPerUnit));
                    }
                    ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createRow(activity, new SectionBuilder(activity, nutritionTotals, 4)), 0, 0, 0.0f, 0, 0, 62);
                    // The int casts truncate each macro, so 12.9 g shows as 12 g. When $is3DTilt
                    // is set, this line uses the accent colour and passes true as the last flag;
                    // otherwise it is muted and passes false.
                    ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createTextView(activity, AppContext.getString2("protein") + " " + (int) nutritionTotals.protein + " g  \u00b7  " + AppContext.getString2("carbs") + " " + (int) nutritionTotals.carbs + " g  \u00b7  " + AppContext.getString2("fat") + " " + (int) nutritionTotals.fat + " g", 14.0f, this.$is3DTilt ? ThemeHelper.theme.accent : ThemeHelper.theme.muted, this.$is3DTilt), 0, 0, 0.0f, 0, 0, 62);
                    ViewFactoryKt.addSpacer(card, 10);
                    ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createTextView(activity, AppContext.getString2("estimate_note"), 12.0f, ThemeHelper.theme.muted, false), 0, 0, 0.0f, 0, 0, 62);
                } else {
                    ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createTextView(activity, AppContext.getString2("scanning"), 16.0f, ThemeHelper.theme.accent, true), 0, 0, 0.0f, 0, 0, 62);
                    ViewFactoryKt.addSpacer(card, 12);
                    // Adds four placeholder cards. Each pulses its alpha from 1.0 to 0.35 and back
                    // without end, because repeat mode 2 is REVERSE and count -1 is INFINITE. Each
                    // pass takes 700 ms, and the start is offset by 120 ms per slot, so the cards
                    // pulse out of step.
                    for (int slot = 0; slot < 4; slot++) {
                        Context context = card.getContext();
                        LinearLayout placeholderCard = ViewFactoryKt.createDefaultVerticalLayout(context, 0, new PendingCardBuilder(this.$activity, slot, 1), 1);
                        ViewFactoryKt.addViewWithMargins(card, placeholderCard, 0, 0, 0.0f, 12, 0, 46);
                        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(placeholderCard, "alpha", 1.0f, 0.35f);
                        ofFloat.setDuration(700L);
                        ofFloat.setRepeatMode(2);
                        ofFloat.setRepeatCount(-1);
                        ofFloat.setStartDelay(((long) slot) * 120);
                        ofFloat.start();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
