package app.nutrition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Searches the ingredient list. */
public final class IngredientSearch {
    public final ArrayList ingredients;
    public IngredientSearch(ArrayList ingredients) {
        this.ingredients = ingredients;
    }
    /**
     * Returns at most 30 ingredients, with prefix hits ahead of other matches.
     */
    public static List search(IngredientSearch search, String str) {
        Locale locale = Locale.ROOT;
        String raw = J0.e_2.q(str).toString().toLowerCase(locale);
        if (raw.length() == 0) {
            return z0.a_2.m(30, search.ingredients);
        }
        ArrayList matched = new ArrayList<>();
        for (Object ingredient : search.ingredients) {
            Ingredient ing = (Ingredient) ingredient;
            // A hit on the English name, the Hindi name or the id is enough; id and Hindi name are
            // not lowercased.
            if (J0.e_2.g(ing.nameEn.toLowerCase(locale), raw) || J0.e_2.g(ing.nameHi, raw) || J0.e_2.g(ing.id, raw)) {
                matched.add(ingredient);
            }
        }
        return z0.a_2.m(30, z0.a_2.l(matched, new IngredientPrefixComparator(raw)));
    }
}
