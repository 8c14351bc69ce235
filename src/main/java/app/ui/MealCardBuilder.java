/*
 * Builds a meal entry card in two stages, chosen by kind. Kind 0 fills the card with a row made by
 * PhotoCalorieBuilder, sets a spoken description and attaches tap and long-press listeners. The
 * other kind fills a vertical box with the meal type and time, the item list and an optional
 * review note. The Ref created in kind 0 is handed both to the row builder and to the tap
 * listener.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.ViewFactoryKt;
import app.nutrition.Language;
import app.nutrition.Meal;
import cloud.zenvito.paroso.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;

public final class MealCardBuilder implements Function1 {
  public final int kind;
  public final MainActivity host;
  public final Meal meal;
  public final Language l;

  public MealCardBuilder(MainActivity activity, Meal meal, Language l, int kind) {
    this.kind = kind;
    this.host = activity;
    this.meal = meal;
    this.l = l;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
      case 0:
        {
          LinearLayout card = (LinearLayout) obj;
          Intrinsics.checkNotNullParameter(card, "$this$card");
          // Shared between the row builder and the click listener
          Ref.ObjectRef photosView = new Ref.ObjectRef();
          ViewFactoryKt.addViewWithMargins(card, ViewFactoryKt.createRow(host, new PhotoCalorieBuilder(meal, host, l, photosView)), 0, 0, 0.0f, 0, 0, 62);
          card.setClickable(true);
          card.setFocusable(true);
          // Screen readers get one string: the type label, then every item label joined by commas,
          // then the formatted energy. Limit -1 means no item is cut off.
          String typeLabel = meal.type.localizedLabel(l);
          ActionLambda itemLabel = new ActionLambda(l, 0);
          card.setContentDescription(typeLabel + ", " + CollectionsKt.joinToString(meal.items, ", ", "", "", -1, "...", itemLabel) + ", "
                  + AppContext.formatEnergy(meal.energy().kcal));
          // The tap listener gets the same photo Ref that was given to the row builder.
          card.setOnClickListener(new EditEntryClickListener(host, meal, photosView));
          card.setOnLongClickListener(new EntryLongClickListener(host, meal));
          return Unit.INSTANCE;
        }
      default:
        {
          LinearLayout vbox = (LinearLayout) obj;
          Intrinsics.checkNotNullParameter(vbox, "$this$vbox");
          ViewFactoryKt.addViewWithMargins(vbox,
                  ViewFactoryKt.createTextView(host,
                  meal.type.localizedLabel(l) + "  \u00b7  "
                  + new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(new Date(meal.timeMillis)), 13.0f, ThemeHelper.theme.muted,
                  false), 0, 0, 0.0f, 0, 0, 62);
          ActionLambda itemLabel = new ActionLambda(l, 1);
          TextView itemsView = ViewFactoryKt.createTextView(host, CollectionsKt.joinToString(meal.items, ", ", "", "", -1, "...", itemLabel), 15.0f, ThemeHelper.theme.text, false);
          // Long item lists stop after three lines with an ellipsis at the end.
          itemsView.setMaxLines(3);
          itemsView.setEllipsize(TextUtils.TruncateAt.END);
          ViewFactoryKt.addViewWithMargins(vbox, itemsView, 0, 0, 0.0f, 0, 0, 62);
          // Only meals flagged for review get the accent-coloured check_items note.
          if (meal.review) {
            ViewFactoryKt.addViewWithMargins(vbox, ViewFactoryKt.createTextView(host, AppContext.getString2("check_items"), 12.0f, ThemeHelper.theme.accent, true), 0, 0, 0.0f, 0, 0, 62);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
