/*
 * Collects ingredients and settings for a reusable multi-ingredient recipe and shows a one-line
 * preview of the combined dish. buildUi sets the section layout and save button and then refreshes
 * the preview. updatePreview rebuilds the dish from the current fields on every call and writes
 * the result into the view tagged "preview", if there is one.
 */
package cloud.zenvito.paroso;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.card.RecipeBuilder;
import app.card.ViewFactoryKt;

import java.util.ArrayList;

import app.nutrition.Dish;
import app.nutrition.Language;
import app.nutrition.NutritionPer100;

import app.ui.AppContext;
import app.ui.RecipeActions;
import app.ui.SectionBuilder;

/** Build a reusable multi-ingredient recipe with a live combined preview. */
public final class RecipeActivity extends Activity {
    public final ArrayList ingredients = new ArrayList();
    public String name = "";
    public String servingsText = "";
    /**
     * Kept as text; updatePreview parses it as an integer, falling back to 1 when it does not
     * parse.
     */
    public String servings = "4";

    @Override
    public final void onCreate(Bundle b) {
        super.onCreate(b);
        ViewFactoryKt.setUpActivity(this);
        buildUi();
    }

    public final void buildUi() {
        Language lang = AppContext.currentLanguage();
        LinearLayout layout = ViewFactoryKt.createDefaultVerticalLayout(this, 0,
            new SectionBuilder(this, lang, 5), 1);

        View button = ViewFactoryKt.createButton(0, 0, 14,
            new RecipeActions(this, 0), this, AppContext.getString2("save_recipe"));

        View scroll = ViewFactoryKt.createScrollScreen(this, layout, button);
        setContentView(scroll);
        updatePreview();
    }

    public final void updatePreview() {
        Dish combined = null;
        // With no ingredients, no dish is built and the preview text is cleared.
        if (!ingredients.isEmpty()) {
            String recipeName = name;
            Double svDouble = StringsKt.toDoubleOrNull(servingsText);
            // Text that does not parse becomes 0.0.
            double sv = svDouble != null ? svDouble.doubleValue() : 0.0;

            Integer kidInt = StringsKt.toIntOrNull(servings);
            int kid = kidInt != null ? kidInt.intValue() : 1;

            combined = RecipeBuilder.buildRecipeFood("x", recipeName, ingredients, sv, kid);
        }
        // The preview view is found by tag across the whole window; if none exists, nothing is
        // shown.
        TextView tv = (TextView) getWindow().getDecorView().findViewWithTag("preview");
        if (tv != null) {
            String preview;
            if (combined != null) {
                Language lang = AppContext.currentLanguage();
                String pieceName = lang == Language.HI ? combined.nameHi : combined.nameEn;
                double grams = combined.gramsPerUnit;
                String gramsText = AppContext.formatMass(grams);
                NutritionPer100 per100 = combined.per100;
                // Figures are for one unit of the dish: gramsPerUnit 250 with 120 kcal and 8.5 g
                // protein per 100 g gives 300 kcal and 21.25 g protein, shown as 21 because the
                // int cast truncates.
                preview = "1 " + pieceName + " \u2248 " + gramsText
                    + "  \u00b7  " + AppContext.formatEnergy(per100.kcal * grams / 100)
                    + "  \u00b7  " + AppContext.getString2("protein") + " "
                    + (int) (per100.protein * grams / 100) + " g";
            } else {
                preview = "";
            }
            tv.setText(preview);
        }
    }

}
