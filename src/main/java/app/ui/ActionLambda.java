package app.ui;

import app.nutrition.Language;
import app.nutrition.MealItem;
import cloud.zenvito.paroso.MainActivity;

/**
 * Every kind value, including unknown ones, maps the item to its name in the captured language;
 * kind only picks between identical branches.
 */
public final class ActionLambda implements E0.b {
    public final int kind;
    public final Language source;

    public ActionLambda(Language language, int i) {
        this.kind = i;
        this.source = language;
    }

    @Override
    public final Object a(Object obj) {
        Language language = this.source;
        int i = this.kind;
        MealItem mealItem = (MealItem) obj;
        switch (i) {
            case 0:
                int i2 = MainActivity.ZERO;
                F0.a_2.e(mealItem, "it");
                return mealItem.localizedName(language);
            case 1:
                int i3 = MainActivity.ZERO;
                F0.a_2.e(mealItem, "it");
                return mealItem.localizedName(language);
            default:
                F0.a_2.e(mealItem, "it");
                return mealItem.localizedName(language);
        }
    }}
