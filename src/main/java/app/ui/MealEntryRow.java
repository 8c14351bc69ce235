/*
 * Builds the view for one ingredient entry of a recipe in RecipeActivity. Kind 0 fills a row with
 * the ingredient's name and gram amount plus a delete button; any other kind adds a row to a card,
 * created through createRow with a kind 0 copy of itself carrying the same activity, language,
 * entry and position.
 */
package app.ui;

import static app.card.ViewFactoryKt.addViewWithMargins;
import static app.card.ViewFactoryKt.createIconButton;
import static app.card.ViewFactoryKt.createRow;
import static app.card.ViewFactoryKt.createTextView;
import static app.card.ViewFactoryKt.toPx;
import static app.ui.AppContextKt.getString;

import android.widget.LinearLayout;

import app.nutrition.Ingredient;
import app.nutrition.Language;

import cloud.zenvito.paroso.R;
import cloud.zenvito.paroso.RecipeActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MealEntryRow implements Function1<Object, Object> {
    public final int kind;
    public final RecipeActivity activity;
    public final Language mode;
    /**
     * The first element is cast to Ingredient and the second to Number holding the grams.
     */
    public final Pair entry;
    public final int position;

    public MealEntryRow(RecipeActivity activity, Language mode, Pair entry, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.mode = mode;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public final Object invoke(Object view) {
        switch (this.kind) {
            case 0: {
                LinearLayout row = (LinearLayout) view;
                Language hindi = Language.HI;
                Language mode = this.mode;
                Pair it = this.entry;
                // Hindi mode picks nameHi and any other language nameEn; the grams are cast to
                // int, which truncates, so an entry of 152.7 g shows as the name, a middle dot and
                // 152 g.
                String nameMatch = (mode == hindi ? ((Ingredient) it.getFirst()).nameHi : ((Ingredient) it.getFirst()).nameEn)
                        + "  \u00b7  " + (int) ((Number) it.getSecond()).doubleValue() + " g";
                int textColor = ThemeHelper.theme.text;
                RecipeActivity activity = this.activity;
                addViewWithMargins(row, createTextView(activity, nameMatch, 16.0f, textColor, false), 0, 0, 1.0f, 0, 0, 52);
                String description = getString("delete");
                ThemeMode theme = ThemeHelper.theme;
                int iconTint = theme.muted;
                // The delete button's action gets the position captured when this row was built.
                RemoveItemAction remove = new RemoveItemAction(activity, this.position, 1);
                addViewWithMargins(row, createIconButton(R.drawable.ic_close, iconTint, theme.surface, remove, activity, description), toPx(activity, 48), toPx(activity, 48), 0.0f, 0, 0, 56);
                return Unit.INSTANCE;
            }
            default: {
                LinearLayout card = (LinearLayout) view;
                RecipeActivity activity = this.activity;
                // The nested builder is always made with kind 0, so this branch never recurses
                // further.
                addViewWithMargins(card, createRow(activity, new MealEntryRow(activity, this.mode, this.entry, this.position, 0)), 0, 0, 0.0f, 0, 0, 62);
                return Unit.INSTANCE;
            }
        }
    }
}
