/*
 * Builds the exercise card content in two stages, chosen by kind. Kind 0 fills the card with a
 * single row whose contents come from a second instance of this class with kind 1. Kind 1 fills
 * that row with the exercise list and an add button bound to dateKey.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.MainActivity;
import cloud.zenvito.paroso.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ExerciseCardBuilder implements Function1 {
  public final int kind;
  public final MainActivity activity;
  public final List exercises;
  public final String dateKey;

  public ExerciseCardBuilder(MainActivity activity, List exercises, String dateKey, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.exercises = exercises;
    this.dateKey = dateKey;
  }

  @Override
  public final Object invoke(Object obj) {
    LinearLayout layout = (LinearLayout) obj;
    switch (kind) {
      case 0:
        Intrinsics.checkNotNullParameter(layout, "$this$card");
        // The row's contents come from a kind-1 builder that carries the same activity, list and
        // date key.
        ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createRow(activity, new ExerciseCardBuilder(activity, exercises, dateKey, 1)), 0, 0, 0.0f, 0, 0, 62);
        return Unit.INSTANCE;
      default:
        Intrinsics.checkNotNullParameter(layout, "$this$hbox");
        // Weight 1.0 lets the list column take all the width left over by the fixed-size button.
        ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createDefaultVerticalLayout(activity, 0, new DetailSectionBuilder(activity, exercises, 1), 1), 0, 0, 1.0f, 0, 0, 52);
        ImageView view = ViewFactoryKt.createDefaultIconButton(activity, R.drawable.ic_add, AppContext.getString2("add_exercise"), new ProfileActions(activity, dateKey, 1));
        // The add button is 48dp square, converted to pixels for both width and height; its action
        // receives dateKey.
        Integer size = 48;
        ViewFactoryKt.addViewWithMargins(layout, view, ViewFactoryKt.toPx(activity, size), ViewFactoryKt.toPx(activity, size), 0.0f, 0, 0, 56);
        return Unit.INSTANCE;
    }
  }
}
