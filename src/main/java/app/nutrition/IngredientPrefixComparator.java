/*
 * Orders ingredients so that those whose lowercased nameEn or unchanged nameHi starts with the
 * stored prefix come first. Each side maps to 0 on a prefix hit and 1 otherwise, so all other
 * ingredients compare equal. For example, with the prefix mu, Mustard oil sorts before Green mung.
 * The prefix is expected in lowercase, as IngredientSearch passes it.
 */
package app.nutrition;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class IngredientPrefixComparator implements Comparator {
    public final String prefix;
    public IngredientPrefixComparator(String str) {
        this.prefix = str;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        Ingredient ingredient1 = (Ingredient) obj1;
        String lowerCase = ingredient1.nameEn.toLowerCase(Locale.ROOT);
        String prefix = this.prefix;
        Ingredient ingredient2 = (Ingredient) obj2;
        String lowerCase2 = ingredient2.nameEn.toLowerCase(Locale.ROOT);
        return ComparisonsKt.compareValues(!lowerCase.startsWith(prefix) && !ingredient1.nameHi.startsWith(prefix) ? 1 : 0, !lowerCase2.startsWith(prefix) && !ingredient2.nameHi.startsWith(prefix) ? 1 : 0);
    }
}
