/*
 * Runs RecipeActivity's actions, chosen by kind: kind 0 saves the recipe being edited as a custom
 * dish, kind 1 opens a dialog for picking an ingredient, and any other kind just finishes the
 * activity. Saving rebuilds the whole custom dish list from DiaryStore, drops any entry with the
 * new id, serializes all of them to JSON with MapWriter and overwrites one file through the
 * diary's store. The picker shares one mutable result holder between its adapter, search watcher
 * and click listener.
 */
package app.ui;

import static app.card.ViewFactoryKt.addViewWithMargins;
import static app.card.ViewFactoryKt.createTextField;
import static app.card.ViewFactoryKt.createVerticalLayout;
import static app.card.ViewFactoryKt.createDefaultVerticalLayout;
import static app.card.ViewFactoryKt.createDefaultTextField;
import static app.card.ViewFactoryKt.performHaptic;
import static app.card.ViewFactoryKt.showToast;
import static app.ui.AppContextKt.getString;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.card.MapWriter;
import app.card.RecipeBuilder;
import app.nutrition.DiaryStore;
import app.nutrition.Dish;
import app.nutrition.IngredientSearch;
import app.nutrition.Language;
import app.nutrition.NutritionPer100;

import cloud.zenvito.paroso.RecipeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class RecipeActions implements Function0<Object> {
    public final int kind;
    public final RecipeActivity activity;

    public RecipeActions(RecipeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Fallback servings count when the servings text isn't a whole number.
        int i = 1;
        switch (this.kind) {
            case 0: {
                RecipeActivity activity = this.activity;
                // Saving needs at least one ingredient and a name with non-whitespace text;
                // otherwise only a toast is shown and the activity stays open.
                if (!activity.ingredients.isEmpty() && !StringsKt.isBlank(activity.name)) {
                    StringBuilder stringBuilder = new StringBuilder();

                    String uuid = UUID.randomUUID().toString();
                    // The id is "my_" plus the first six characters of a random UUID string, for
                    // example "my_3f2a9c".
                    String substring = uuid.substring(0, 6);
                    String id = stringBuilder.append("my_").append(substring).toString();
                    String name = StringsKt.trim(activity.name).toString();
                    ArrayList parts = activity.ingredients;
                    // servingsText is parsed as a double amount, 0.0 when unparsable; servings is
                    // parsed as an int, 1 when unparsable, so empty text yields 1 serving.
                    Double valueOf = StringsKt.toDoubleOrNull(activity.servingsText);
                    double amount = valueOf != null ? valueOf.doubleValue() : 0.0d;
                    Integer servings = StringsKt.toIntOrNull(activity.servings);
                    Dish recipeFood = RecipeBuilder.buildRecipeFood(id, name, parts, amount, servings != null ? servings.intValue() : i);
                    AppContainer appContainer = AppContext.deps;
                    DiaryStore diary = (DiaryStore) appContainer.meals.getValue();
                    // Replace an earlier dish with the same id by the new one
                    Iterable dishes = diary.loadCustomDishes();
                    ArrayList kept = new ArrayList<>();
                    for (Object element : dishes) {
                        if (!Objects.equals(((Dish) element).id, recipeFood.id)) {
                            kept.add(element);
                        }
                    }
                    // The new dish goes at the end, after every kept earlier dish in their stored
                    // order.
                    ArrayList updated = (ArrayList) CollectionsKt.plus(kept, recipeFood);
                    ArrayList data = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(updated, 10));
                    Iterator iterator = updated.iterator();
                    while (iterator.hasNext()) {
                        Dish dish = (Dish) iterator.next();
                        NutritionPer100 per100 = dish.per100;
                        // Each dish becomes a map with short keys, the nutrition values coming
                        // from its per-100 data; this key set is the stored format, so renaming a
                        // key changes what the file holds.
                        Pair[] entries = new Pair[] {
                            new Pair("id", dish.id),
                            new Pair("en", dish.nameEn),
                            new Pair("hi", dish.nameHi),
                            new Pair("cat", dish.category),
                            new Pair("unit", dish.unit),
                            new Pair("unit_hi", dish.unitHi),
                            new Pair("g_per_unit", dish.gramsPerUnit),
                            new Pair("kcal", per100.kcal),
                            new Pair("p", per100.protein),
                            new Pair("c", per100.carbs),
                            new Pair("f", per100.fat)
                        };
                        data.add(MapsKt.mapOf(entries));
                    }
                    Map dishMap = Collections.singletonMap("dishes", data);
                    StringBuilder builder = new StringBuilder();
                    MapWriter.write(builder, dishMap);
                    String json = builder.toString();
                    // The file is rewritten in full with every custom dish, not appended to.
                    diary.store.write("custom_dishes.json", json);
                    AppContainer container = AppContext.deps;
                    container.repository = null;
                    View view = activity.getWindow().getDecorView();
                    performHaptic(view);
                    showToast(activity, getString("recipe_saved"));
                    // Haptic feedback and the toast come before finish, all after the data is
                    // written.
                    activity.finish();
                } else {
                    showToast(activity, getString("recipe_name"));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RecipeActivity activity = this.activity;
                // The language is read once when the dialog opens and handed to the adapter.
                Language lang = AppContext.currentLanguage();
                LinearLayout box = createDefaultVerticalLayout(activity, 12, null, 2);
                TextView search = createDefaultTextField(activity, getString("search_food"), null, false, 14);
                search.setSingleLine();
                EditText amount = createDefaultTextField(activity, getString("grams"), "100", true, 8);
                addViewWithMargins(box, search, 0, 0, 0.0f, 0, 0, 62);
                addViewWithMargins(box, amount, 0, 0, 0.0f, 6, 0, 46);
                ListView results = new ListView(activity);
                // The result list height is 40% of the display height in pixels, truncated: a 2000
                // px tall display gives an 800 px list.
                addViewWithMargins(box, results, 0, (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.4), 0.0f, 6, 0, 42);
                // found holds the current search results; the adapter, the text watcher and the
                // click listener all receive this same holder object rather than a copy of the
                // list.
                Ref.ObjectRef found = new Ref.ObjectRef();
                AppContainer appContainer2 = AppContext.deps;
                // The initial results come from searching with an empty query, before any typing.
                found.element = IngredientSearch.search((IngredientSearch) appContainer2.ingredients.getValue(), "");
                PickerAdapter searchList = new PickerAdapter(found, activity, lang, 1);
                results.setAdapter(searchList);
                // The dialog is created before the listeners because DialogItemClickListener takes
                // it as an argument; the cancel button has no listener, so clicking it only
                // dismisses the dialog.
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(getString("add_ingredient")).setView(box)
                        .setNegativeButton(getString("cancel"), null).create();
                search.addTextChangedListener(new SearchTextWatcher(found, searchList, 1));
                results.setOnItemClickListener(new DialogItemClickListener(amount, activity, found, dialog));
                dialog.show();
                return Unit.INSTANCE;
            }
            default:
                // Any kind other than 0 and 1 closes the activity without saving.
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
