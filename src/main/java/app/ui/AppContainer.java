package app.ui;

import android.content.Context;
import app.nutrition.FoodIndex;
import core.Lazy;

/**
 * Holds app-wide dependencies. Each one is built by its DataProvider variant the first time its
 * Lazy is read.
 */
public final class AppContainer {
    public final Context context;
    public final Lazy dishes;
    public final Lazy ingredients;
    public final Lazy logDir;
    public final Lazy meals;
    public final Lazy prefs;
    public final Lazy recipes;
    public volatile FoodIndex repository;

    public AppContainer(Context context2) {
        this.context = context2;
        this.prefs = new Lazy(new DataProvider(this, 0));
        this.dishes = new Lazy(new DataProvider(this, 1));
        this.ingredients = new Lazy(new DataProvider(this, 2));
        // logDir must keep variant 3, because recipes and meals cast its value to FileStore.
        this.logDir = new Lazy(new DataProvider(this, 3));
        this.recipes = new Lazy(new DataProvider(this, 4));
        this.meals = new Lazy(new DataProvider(this, 5));
    }
}
