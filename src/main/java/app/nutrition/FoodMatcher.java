package app.nutrition;

import app.card.FoodFactory;
import app.card.SetUtils;
import app.ui.MealStatsMapper;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.FormParams;
import core.Entry;
import runtime.MealDraft;
import runtime.Preconditions;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

// Matches collected words to one catalogue dish and adds it with its quantity.
public abstract class FoodMatcher {

    // Dish-name aliases, looked up before the index.
    public static final Object canonicalNames;

    static {
        canonicalNames = FormParams.of(new Entry[]{new Entry("", "boiled_egg"), new Entry("anda", "boiled_egg"), new Entry("", "boiled_egg"), new Entry("", "boiled_egg"), new Entry("boiled egg", "boiled_egg"), new Entry("toast", "toast"), new Entry("bread", "bread_slice"), new Entry("", "chai"), new Entry("chai", "chai"), new Entry("", "chai"), new Entry("coffee", "coffee"), new Entry("rice", "rice"), new Entry("chawal", "rice"), new Entry("", "rice"), new Entry("", "dal_tadka"), new Entry("", "dal_tadka"), new Entry("roti", "roti"), new Entry("chapati", "roti"), new Entry("", "roti"), new Entry("milk", "milk"), new Entry("doodh", "milk"), new Entry("", "milk"), new Entry("banana", "banana"), new Entry("apple", "apple"), new Entry("oatmeal", "oats"), new Entry("oats", "oats"), new Entry("salad", "green_salad"), new Entry("pizza", "pizza_cheese"), new Entry("burger", "hamburger"), new Entry("fries", "french_fries"), new Entry("pasta", "spaghetti_tomato"), new Entry("spaghetti", "spaghetti_tomato"), new Entry("juice", "orange_juice"), new Entry("water", "")});
    }

    // Quantity words and their numeric values.
    public static final Object portionSizes;

    static {
        portionSizes = FormParams.of(new Entry[]{new Entry("", 1.0), new Entry("", 1.0), new Entry("half", 0.5), new Entry("", 0.5), new Entry("adha", 0.5), new Entry("", 0.5), new Entry("", 0.5),
                new Entry("one", 1.0), new Entry("", 1.0), new Entry("", 1.0), new Entry("two", 2.0), new Entry("", 2.0), new Entry("", 2.0),
                new Entry("three", 3.0), new Entry("teen", 3.0), new Entry("", 3.0), new Entry("four", 4.0), new Entry("char", 4.0), new Entry("chaar", 4.0), new Entry("", 4.0),
                new Entry("five", 5.0), new Entry("paanch", 5.0), new Entry("panch", 5.0), new Entry("", 5.0), new Entry("", 5.0),
                new Entry("", 6.0), new Entry("chhe", 6.0), new Entry("", 6.0), new Entry("", 6.0),
                new Entry("", 1.5), new Entry("dedh", 1.5), new Entry("dhai", 2.5), new Entry("", 2.5)
        });
    }

    // Container and portion unit words.
    public static final Set containerUnits;

    static {
        containerUnits = SetUtils.setOf(new String[]{"katori", "katoris", "bowl", "bowls", "", "plate", "plates", "", "glass", "glasses", "", "",
                "cups", "", "piece", "pieces", "", "", "spoon", "chammach",
                "", "", "", "slice", "slices",
                "", "handful", "", "pack", "packet", ""
        });
    }

    public static final Set ignoredWords;

    static {
        ignoredWords = SetUtils.setOf(new String[]{"", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", ""
        });
    }

    public static final MealDraft quantityHolder = new MealDraft("");

    public static final void addMatchedItem(ArrayList items, FoodIndex index, ArrayList matched, MealDraft holder) {
        if (items.isEmpty()) return;
        String phrase = CollectionUtils.joinToString(items, " ", null, null, null, 62);
        String singular = CollectionUtils.joinToString(StringUtils.split(phrase, new char[]{}, 0, 6), " ", null, null, new MealStatsMapper(3), 30);
        Dish found = null;
        lookup:
        {
            // An alias of the whole phrase decides alone; an empty alias means no dish.
            for (Object key : ArrayUtils.asList(new String[]{phrase, singular})) {
                String value = (String) ((Map) canonicalNames).get((String) key);
                if (value == null) {
                    continue;
                }
                if (value.length() != 0) {
                    found = index.findDish(value);
                }
                break lookup;
            }
            found = (Dish) CollectionUtils.firstOrNull(index.search(1, phrase));
            if (found != null) break lookup;
            if (!singular.equals(phrase)) {
                found = (Dish) CollectionUtils.firstOrNull(index.search(1, singular));
                if (found != null) break lookup;
            }
            // Otherwise the first matching word of at least three letters wins.
            for (Object item : CollectionUtils.sorted(StringUtils.split(phrase, new char[]{}, 0, 6), new SortComparator(2))) {
                String component = (String) item;
                if (component.length() < 3) {
                    found = null;
                    continue;
                }
                String pick = (String) ((Map) canonicalNames).get(component);
                if (pick == null) {
                    pick = (String) ((Map) canonicalNames).get(singularize(component));
                }
                if (pick != null) {
                    if (pick.length() == 0) {
                        found = null;
                    } else {
                        found = index.findDish(pick);
                    }
                    if (found != null) break lookup;
                }
                found = (Dish) CollectionUtils.firstOrNull(index.search(1, component));
                if (found == null) {
                    found = (Dish) CollectionUtils.firstOrNull(index.search(1, singularize(component)));
                }
                if (found != null) break lookup;
            }
        }
        if (found != null) {
            double quantity = holder.quantity != null ? (Double) holder.quantity : 1.0;
            double grams = FoodFactory.unitGrams(found.unit);
            quantity = FoodFactory.roundToStep(quantity, grams);
            if (FoodFactory.unitGrams(found.unit) == 1.0) {
                quantity = Math.max(1.0, Math.round(quantity));
            }
            matched.add(FoodFactory.scaleFood(found, quantity));
        }
        items.clear();
        holder.quantity = null;
    }

    public static String singularize(String word) {
        Preconditions.checkNotNullParameter(word, "<this>");
        if (word.endsWith("") && word.length() > 4) {
            return StringUtils.dropLast(2, word);
        }
        if (word.endsWith("") && word.length() > 4) {
            return StringUtils.dropLast(3, word).concat("");
        }
        if (word.endsWith("") && !word.endsWith("ss") && word.length() > 3) {
            return StringUtils.dropLast(1, word);
        }
        return word;
    }
}
