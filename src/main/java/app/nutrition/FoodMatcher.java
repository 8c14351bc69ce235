/*
 * Turns the buffered words for one food into a catalogue dish scaled by a quantity. addMatch joins
 * the words into a phrase and tries the alias table, then FoodIndex searches on the phrase, then
 * single words one at a time, and adds the first dish found to the matched list. The caller owns
 * the word buffer and the quantity holder, and addMatch empties both after each attempt so the
 * next food starts fresh.
 */
package app.nutrition;

import app.card.FoodFactory;
import app.ui.MealStatsMapper;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

// Matches collected words to one catalogue dish and adds it with its quantity.
public abstract class FoodMatcher {

    // Dish-name aliases, looked up before the index.
    public static final Object canonicalNames;

    static {
        // Values are dish ids passed to FoodIndex.findDish. water maps to an empty id, which
        // addMatch treats as no dish, so water is never added as food.
        canonicalNames = MapsKt.mapOf(new Pair[]{new Pair("", "boiled_egg"), new Pair("anda", "boiled_egg"), new Pair("", "boiled_egg"), new Pair("", "boiled_egg"), new Pair("boiled egg", "boiled_egg"), new Pair("toast", "toast"), new Pair("bread", "bread_slice"), new Pair("", "chai"), new Pair("chai", "chai"), new Pair("", "chai"), new Pair("coffee", "coffee"), new Pair("rice", "rice"), new Pair("chawal", "rice"), new Pair("", "rice"), new Pair("", "dal_tadka"), new Pair("", "dal_tadka"), new Pair("roti", "roti"), new Pair("chapati", "roti"), new Pair("", "roti"), new Pair("milk", "milk"), new Pair("doodh", "milk"), new Pair("", "milk"), new Pair("banana", "banana"), new Pair("apple", "apple"), new Pair("oatmeal", "oats"), new Pair("oats", "oats"), new Pair("salad", "green_salad"), new Pair("pizza", "pizza_cheese"), new Pair("burger", "hamburger"), new Pair("fries", "french_fries"), new Pair("pasta", "spaghetti_tomato"), new Pair("spaghetti", "spaghetti_tomato"), new Pair("juice", "orange_juice"), new Pair("water", "")});
    }

    // Quantity words and their numeric values.
    public static final Object portionWords;

    static {
        // Values are portion multipliers, including fractions such as 0.5 for half.
        portionWords = MapsKt.mapOf(new Pair[]{new Pair("a", 1.0), new Pair("an", 1.0), new Pair("half", 0.5), new Pair("aadha", 0.5), new Pair("adha", 0.5), new Pair("\u0906\u0927\u093e", 0.5), new Pair("\u0906\u0927\u0940", 0.5),
                new Pair("one", 1.0), new Pair("ek", 1.0), new Pair("\u090f\u0915", 1.0), new Pair("two", 2.0), new Pair("do", 2.0), new Pair("\u0926\u094b", 2.0),
                new Pair("three", 3.0), new Pair("teen", 3.0), new Pair("\u0924\u0940\u0928", 3.0), new Pair("four", 4.0), new Pair("char", 4.0), new Pair("chaar", 4.0), new Pair("\u091a\u093e\u0930", 4.0),
                new Pair("five", 5.0), new Pair("paanch", 5.0), new Pair("panch", 5.0), new Pair("\u092a\u093e\u0902\u091a", 5.0), new Pair("\u092a\u093e\u0901\u091a", 5.0),
                new Pair("six", 6.0), new Pair("chhe", 6.0), new Pair("chhah", 6.0), new Pair("\u091b\u0939", 6.0),
                new Pair("\u0921\u0947\u0922\u093c", 1.5), new Pair("dedh", 1.5), new Pair("dhai", 2.5), new Pair("\u0922\u093e\u0908", 2.5)
        });
    }

    // Container and portion unit words.
    public static final Set separators;

    static {
        separators = SetsKt.setOf(new String[]{"katori", "katoris", "bowl", "bowls", "", "plate", "plates", "", "glass", "glasses", "", "",
                "cups", "", "piece", "pieces", "", "", "spoon", "chammach",
                "", "", "", "slice", "slices",
                "", "handful", "", "pack", "packet", ""
        });
    }

    public static final Set stopWords;

    static {
        stopWords = SetsKt.setOf(new String[]{"", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", ""
        });
    }

    // Commas, semicolons, & and +, and the words and/aur/\u0914\u0930 separate the foods of a typed meal.
    public static final Regex punctuation = new Regex("[,;&+]|\\band\\b|\\baur\\b|\u0914\u0930");

    /**
     * items holds one food's words, matched receives the scaled dishes, and holder carries a
     * pending Double quantity or null. With no words the method returns before the reset, so a
     * quantity already in holder is kept for the next call.
     */
    public static final void addMatch(ArrayList items, FoodIndex index, ArrayList matched, Ref.ObjectRef holder) {
        if (items.isEmpty()) return;
        String phrase = CollectionsKt.joinToString(items, " ", "", "", -1, "...", null);
        // A second form of the phrase, with each space-separated word passed through
        // MealStatsMapper(3); if it equals the phrase, the second index search below is skipped.
        String singular = CollectionsKt.joinToString(StringsKt.split(phrase, new char[]{' '}, false, 0), " ", "", "", -1, "...", new MealStatsMapper(3));
        Dish found = null;
        lookup:
        {
            // An alias of the whole phrase decides alone; an empty alias means no dish.
            for (Object key : ArraysKt.asList(new String[]{phrase, singular})) {
                // The phrase is checked before its second form. A key that is present ends the
                // whole lookup even when findDish returns null, so a phrase alias is never
                // followed by index searches.
                String value = (String) ((Map) canonicalNames).get((String) key);
                if (value == null) {
                    continue;
                }
                if (value.length() != 0) {
                    found = index.findDish(value);
                }
                break lookup;
            }
            // Only the first result of index.search is used.
            found = (Dish) CollectionsKt.firstOrNull(index.search(1, phrase));
            if (found != null) break lookup;
            if (!singular.equals(phrase)) {
                found = (Dish) CollectionsKt.firstOrNull(index.search(1, singular));
                if (found != null) break lookup;
            }
            // Otherwise the first matching word of at least three letters wins.
            for (Object item : CollectionsKt.sortedWith(StringsKt.split(phrase, new char[]{' '}, false, 0), new SortComparator(2))) {
                String component = (String) item;
                if (component.length() < 3) {
                    found = null;
                    continue;
                }
                String pick = (String) ((Map) canonicalNames).get(component);
                if (pick == null) {
                    pick = (String) ((Map) canonicalNames).get(singularize(component));
                }
                // Unlike at the phrase level, a word alias that yields no dish does not stop the
                // lookup; the word itself is still searched in the index.
                if (pick != null) {
                    if (pick.length() == 0) {
                        found = null;
                    } else {
                        found = index.findDish(pick);
                    }
                    if (found != null) break lookup;
                }
                found = (Dish) CollectionsKt.firstOrNull(index.search(1, component));
                if (found == null) {
                    // The plain word is searched before its singularize form, e.g. tomatoes before
                    // tomato.
                    found = (Dish) CollectionsKt.firstOrNull(index.search(1, singularize(component)));
                }
                if (found != null) break lookup;
            }
        }
        if (found != null) {
            // Without a pending quantity, one portion is assumed.
            double quantity = holder.element != null ? (Double) holder.element : 1.0;
            double grams = FoodFactory.unitGrams(found.unit);
            quantity = FoodFactory.roundToStep(quantity, grams);
            // When unitGrams gives 1.0, the quantity becomes a whole number of at least 1: a value
            // reaching this step as 0.4 rounds to 0 and is raised to 1, while 2.6 becomes 3.
            if (FoodFactory.unitGrams(found.unit) == 1.0) {
                quantity = Math.max(1.0, Math.round(quantity));
            }
            matched.add(FoodFactory.scaleFood(found, quantity));
        }
        // The buffer and quantity are cleared whether or not a dish was found, so unmatched words
        // are dropped.
        items.clear();
        holder.element = null;
    }

    /**
     * Strips simple plural endings: tomatoes gives tomato, berries gives berry, eggs gives egg.
     * glass stays unchanged because it ends in ss, and gas because it is too short. toes is too
     * short for the oes rule and becomes toe through the final s rule.
     */
    public static String singularize(String word) {
        Intrinsics.checkNotNullParameter(word, "<this>");
        if (word.endsWith("oes") && word.length() > 4) {
            return StringsKt.dropLast(word, 2);
        }
        if (word.endsWith("ies") && word.length() > 4) {
            return StringsKt.dropLast(word, 3).concat("y");
        }
        if (word.endsWith("s") && !word.endsWith("ss") && word.length() > 3) {
            return StringsKt.dropLast(word, 1);
        }
        return word;
    }
}
