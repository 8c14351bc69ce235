/*
 * Holds the app Context and a set of dependencies that are built lazily. Each Lazy wraps a
 * DataProvider, and the provider's variant number picks what gets built, so nothing is created
 * before the first getValue. recipes and meals both read logDir. Asking for either of them first
 * therefore also creates the log directory store. repository is not set in the constructor and
 * starts as null.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import app.nutrition.DiaryStorage;
import app.nutrition.DiaryStore;
import app.nutrition.FoodIndex;
import app.nutrition.IngredientSearch;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppContainer {
    public final Context context;
    public final Lazy<FoodIndex> dishes;
    public final Lazy<IngredientSearch> ingredients;
    public final Lazy<FileStore> logDir;
    public final Lazy<DiaryStore> meals;
    public final Lazy<SharedPreferences> prefs;
    public final Lazy<DiaryStorage> recipes;
    public volatile FoodIndex repository;

    public AppContainer(Context context) {
        this.context = context;
        this.prefs = LazyKt.lazy(new DataProvider(this, 0));
        this.dishes = LazyKt.lazy(new DataProvider(this, 1));
        this.ingredients = LazyKt.lazy(new DataProvider(this, 2));
        this.logDir = LazyKt.lazy(new DataProvider(this, 3));
        this.recipes = LazyKt.lazy(new DataProvider(this, 4));
        this.meals = LazyKt.lazy(new DataProvider(this, 5));
    }
}
