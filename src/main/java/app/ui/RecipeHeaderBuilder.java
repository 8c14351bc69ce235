/*
 * Callbacks for the recipe screen, chosen by kind. Kind 0 builds the header row, and the other
 * kinds receive edited text and store it on RecipeActivity. Kinds 2 and 3 call updatePreview after
 * storing, while kind 1 only stores the name, so a name change doesn't refresh the preview.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.card.ViewFactoryKt;
import cloud.zenvito.paroso.RecipeActivity;
import cloud.zenvito.paroso.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeHeaderBuilder implements Function1 {
  public final int kind;
  public final RecipeActivity host;

  public RecipeHeaderBuilder(RecipeActivity recipeActivity, int kind) {
    this.kind = kind;
    this.host = recipeActivity;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
      case 0:
        {
          LinearLayout layout = (LinearLayout) obj;
          Intrinsics.checkNotNullParameter(layout, "$this$hbox");
          ImageView closeButton = ViewFactoryKt.createDefaultIconButton(host, R.drawable.ic_close, AppContext.getString2("close"), new RecipeActions(host, 2));
          Integer size = 48;
          // The close button is 48dp square, converted to pixels, and runs RecipeActions with kind
          // 2.
          ViewFactoryKt.addViewWithMargins(layout, closeButton, ViewFactoryKt.toPx(host, size), ViewFactoryKt.toPx(host, size), 0.0f, 0, 10, 24);
          // Weight 1.0 lets the title fill the width left after the button.
          ViewFactoryKt.addViewWithMargins(layout, ViewFactoryKt.createDisplayText(host, AppContext.getString2("recipe"), 24.0f, ThemeHelper.theme.accent), 0, 0, 1.0f, 0, 0, 52);
          return Unit.INSTANCE;
        }
      case 1:
        {
          String name = (String) obj;
          Intrinsics.checkNotNullParameter(name, "it");
          host.name = name;
          return Unit.INSTANCE;
        }
      case 2:
        {
          String servingsText = (String) obj;
          Intrinsics.checkNotNullParameter(servingsText, "it");
          // Servings text feeds the preview, so it is recomputed on every edit.
          host.servingsText = servingsText;
          host.updatePreview();
          return Unit.INSTANCE;
        }
      default:
        {
          String servings = (String) obj;
          Intrinsics.checkNotNullParameter(servings, "it");
          host.servings = servings;
          host.updatePreview();
          return Unit.INSTANCE;
        }
    }
  }
}
