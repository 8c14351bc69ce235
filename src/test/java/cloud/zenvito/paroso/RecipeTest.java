/*
 * Exercises the recipe builder through RecipeActivity: ingredients are added through a
 * search-and-grams dialog, and the cooked weight and servings fields shape a per-serving preview.
 * Save writes the dish to log/custom_dishes.json under the files dir and makes it findable in food
 * search. Static helpers find fields by hint and buttons by label through Screens, so each test
 * reads as a series of user steps. Setup marks onboarding done and sets metric units before any
 * activity is built.
 */
package cloud.zenvito.paroso;

import static cloud.zenvito.paroso.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import app.nutrition.Dish;
import app.nutrition.MealItem;
import app.ui.AppContext;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Own recipes (issue 13): RecipeActivity through its fields, its buttons and the ingredient dialog. */
@RunWith(RobolectricTestRunner.class)
public class RecipeTest {
    /**
     * Where saving a recipe writes the dishes; tests check that it exists or read its JSON.
     */
    File saved;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().getSharedPreferences("kk", 0).edit()
                .putBoolean("onboarded", true).putString("u_mass", "METRIC").commit();
        saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/custom_dishes.json");
    }

    /** More ways -> recipe; 200 g rajma + 300 g spinach cook down to 1000 g for 4: the meal picker then finds it. */
    @Test
    public void savedRecipeIsFoundInTheMealPicker() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecipeActivity a = (RecipeActivity) open(main, "My home recipe");
        type(a, "Recipe name", "Mummy's rajma");
        addIngredient(a, "rajma", "200");
        addIngredient(a, "spin", "300");
        // Fields are found by hint: "1200" is the cooked-weight field and "4" the servings field.
        type(a, "1200", "1000");
        // 1000 g cooked over 4 servings gives the 250 g serving, and 250 g at 73.5 kcal per 100 g
        // is 183.75, shown as 184.
        type(a, "4", "4");
        // (666 + 69 kcal) / 1000 g = 73.5 kcal per 100 g; a serving is 250 g.
        assertEquals("1 Mummy's rajma \u2248 250 g  \u00b7  184 kcal  \u00b7  Protein 13 g", preview(a));
        click(a, "Save recipe");
        assertEquals("Recipe saved. Find it in search.", ShadowToast.getTextOfLatestToast());
        // Saving shows the toast and finishes the activity.
        assertTrue(a.isFinishing());
        // The id holds random hex after "my_", so it is masked before comparing.
        String json = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).replaceAll("my_[0-9a-f]{6}", "my_ID");
        // Stored values are per 100 g of the cooked dish, with a serving unit of 250 g.
        assertTrue(json, json.startsWith("{\"dishes\":[{\"id\":\"my_ID\",\"en\":\"Mummy's rajma\",\"hi\":\"Mummy's rajma\",\"cat\":\"custom\","
                + "\"unit\":\"serving\",\"unit_hi\":\"\u0938\u0930\u094d\u0935\u093f\u0902\u0917\",\"g_per_unit\":250.0,\"kcal\":73.5,\"p\":5.59"));

        MealActivity meal = (MealActivity) open(main, "Add without photo");
        // The meal screen's food picker is an alert dialog; its search box and list are found in
        // its decor view.
        View picker = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        ((EditText) find(picker, "Search food")).setText("mummy");
        ListView list = (ListView) all(picker, ListView.class).get(0);
        // The only row for "mummy" is the new recipe.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertNotNull(find(row, "1 serving \u2248 250 g  \u00b7  184 kcal"));
        list.performItemClick(row, 0, 0);
        MealItem item = (MealItem) meal.items.get(0);
        // An item's energy is per-100 g kcal × grams per unit × units / 100: 73.5 × 250 × 1 / 100
        // = 183.75.
        assertEquals(183.75, item.per100.kcal * item.gramsPerUnit * item.units / 100, 1e-9);
        assertNotNull(find(meal, "184 kcal"));
    }

    /** The delete icon of a row removes that ingredient; with none left the preview is empty. */
    @Test
    public void deleteRemovesThatIngredient() {
        RecipeActivity a = Robolectric.buildActivity(RecipeActivity.class).setup().get();
        addIngredient(a, "rajma", "200");
        addIngredient(a, "spin", "300");
        click(a, "Delete");
        // The first "Delete" found belongs to the first row, rajma, so spinach is left.
        assertEquals(1, a.ingredients.size());
        assertNotNull(find(a, "Spinach  \u00b7  300 g"));
        // With no name, the 300 g of spinach splits into four 75 g servings; 69 kcal for 300 g
        // makes 17 kcal per serving.
        assertEquals("1  \u2248 75 g  \u00b7  17 kcal  \u00b7  Protein 2 g", preview(a));
        click(a, "Delete");
        // With no ingredients left, the preview is empty.
        assertEquals("", preview(a));
    }

    /** Save needs a name that is not blank and at least one ingredient; else a toast and no file. */
    @Test
    public void recipeWithoutNameOrIngredientsIsRefused() {
        RecipeActivity a = Robolectric.buildActivity(RecipeActivity.class).setup().get();
        // A name with no ingredients is refused with a toast showing the name hint.
        type(a, "Recipe name", "Dal");
        click(a, "Save recipe");
        assertEquals("Recipe name, e.g. Mummy's rajma", ShadowToast.getTextOfLatestToast());
        type(a, "Recipe name", "   ");
        addIngredient(a, "rajma", "200");
        // Reset so the next assertion sees a new toast and not the first one.
        ShadowToast.reset();
        click(a, "Save recipe");
        assertEquals("Recipe name, e.g. Mummy's rajma", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Neither attempt wrote the file.
        assertFalse(saved.exists());
    }

    @Test
    public void closeLeavesWithoutSaving() {
        RecipeActivity a = Robolectric.buildActivity(RecipeActivity.class).setup().get();
        type(a, "Recipe name", "Dal");
        addIngredient(a, "rajma", "200");
        // Close finishes the activity without writing the file.
        click(a, "Close");
        assertTrue(a.isFinishing());
        assertFalse(saved.exists());
    }

    /** Grams are clamped to 1..5000 and text that is no number counts as 100 g. */
    @Test
    public void ingredientGramsAreClamped() {
        RecipeActivity a = Robolectric.buildActivity(RecipeActivity.class).setup().get();
        addIngredient(a, "rajma", "0");
        addIngredient(a, "rajma", "8000");
        addIngredient(a, "rajma", "lots");
        // 0 becomes 1 g, 8000 becomes 5000 g and "lots" becomes 100 g, each shown on its own row.
        for (String g : new String[] {"1 g", "5000 g", "100 g"}) assertNotNull(find(a, "Kidney beans (rajma), raw  \u00b7  " + g));
    }

    /** A blank cooked weight takes the sum of the grams; servings below 1 or not a number count as 1. */
    @Test
    public void previewFallsBackToRawWeightAndOneServing() {
        RecipeActivity a = Robolectric.buildActivity(RecipeActivity.class).setup().get();
        addIngredient(a, "rajma", "200");
        addIngredient(a, "spin", "300");
        // Servings of 0 count as 1; with cooked weight blank, the raw 500 g is one serving: 666 +
        // 69 = 735 kcal.
        type(a, "4", "0");
        assertEquals("1  \u2248 500 g  \u00b7  735 kcal  \u00b7  Protein 55 g", preview(a));
        // An empty servings field also counts as 1.
        type(a, "4", "");
        assertEquals("1  \u2248 500 g  \u00b7  735 kcal  \u00b7  Protein 55 g", preview(a));
    }

    /** A second save rewrites the file with both dishes and clears the cached catalogue. */
    @Test
    public void secondSaveKeepsTheFirstAndRefreshesTheCatalogue() throws Exception {
        saveRecipe("Rajma", "rajma");
        // The first recipe is searchable right after saving.
        assertEquals("Rajma", AppContext.getAllFoods().search(1, "rajma").get(0).nameEn);
        saveRecipe("Palak", "spin");
        // Finding Palak shows the catalogue was rebuilt after the second save.
        List<Dish> found = AppContext.getAllFoods().search(30, "palak");
        assertEquals("Palak", found.get(0).nameEn);
        String json = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        // Both dishes are in the file, Rajma first, each with its own "my_" id.
        assertTrue(json, json.matches("\\{\"dishes\":\\[\\{\"id\":\"my_\\w{6}\",\"en\":\"Rajma\".*\\},\\{\"id\":\"my_\\w{6}\",\"en\":\"Palak\".*"));
    }

    /**
     * Builds a fresh RecipeActivity, names it, adds 200 g of the first hit for the query and
     * saves; a finishing activity shows the save went through.
     */
    static void saveRecipe(String name, String ingredient) {
        RecipeActivity a = Robolectric.buildActivity(RecipeActivity.class).setup().get();
        type(a, "Recipe name", name);
        addIngredient(a, ingredient, "200");
        click(a, "Save recipe");
        assertTrue(a.isFinishing());
    }

    /** Picks label in the main screen's "more ways" list and starts the activity it asks for. */
    static Activity open(MainActivity main, String label) throws Exception {
        click(main, "More ways to add");
        ShadowAlertDialog list = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Clicks the item whose label matches; a missing label gives index -1.
        list.clickOnItem(Arrays.asList(list.getItems()).indexOf(label));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // Builds whichever activity the item started, from the intent's class name, so callers
        // cast to the type they expect.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Add ingredient -> search -> grams -> the first hit. */
    static void addIngredient(RecipeActivity a, String query, String grams) {
        click(a, "Add ingredient");
        View box = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        ((EditText) find(box, "Search food")).setText(query);
        ((EditText) find(box, "grams")).setText(grams);
        ListView list = (ListView) all(box, ListView.class).get(0);
        // Clicking the first row adds it with the grams typed before, so the grams must be set
        // before this click.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    static String preview(Activity a) {
        // The preview text view carries the tag "preview".
        return ((TextView) a.getWindow().getDecorView().findViewWithTag("preview")).getText().toString();
    }

    static void type(Activity a, String hint, String text) {
        ((EditText) find(a, hint)).setText(text);
    }
}
