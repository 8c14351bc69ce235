/*
 * Filters the ingredient list by a trimmed, lowercased query and returns at most 30 matches, with
 * prefix matches first.
 */
package app.nutrition;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** Searches the ingredient list. */
public final class IngredientSearch {
    public final ArrayList ingredients;
    public IngredientSearch(ArrayList ingredients) {
        this.ingredients = ingredients;
    }
    /**
     * A match is a substring hit in the lowercased nameEn, the unchanged nameHi or the unchanged
     * id. Results are stably sorted with IngredientPrefixComparator, so within each group they
     * keep list order. A blank query returns the first 30 ingredients without filtering.
     */
    public static List search(IngredientSearch search, String str) {
        Locale locale = Locale.ROOT;
        String raw = StringsKt.trim(str).toString().toLowerCase(locale);
        if (raw.length() == 0) {
            return CollectionsKt.take(search.ingredients, 30);
        }
        ArrayList matched = new ArrayList<>();
        for (Object ingredient : search.ingredients) {
            Ingredient ing = (Ingredient) ingredient;
            if (StringsKt.contains(ing.nameEn.toLowerCase(locale), raw, false) || StringsKt.contains(ing.nameHi, raw, false) || StringsKt.contains(ing.id, raw, false)) {
                matched.add(ingredient);
            }
        }
        return CollectionsKt.take(CollectionsKt.sortedWith(matched, new IngredientPrefixComparator(raw)), 30);
    }
}
