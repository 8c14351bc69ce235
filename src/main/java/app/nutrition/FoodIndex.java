/*
 * Keeps the dish catalogue in its given order, plus an id-to-dish map built once in the
 * constructor, and answers name searches over it. search trims and lowercases the query and checks
 * each dish against three name forms: lowercased nameEn, nameHi, and the id with underscores
 * turned into spaces. A prefix match scores 0, a word-start match 1 and a substring match 2.
 * Results are then sorted by score with SortComparator kind 0. An empty query returns the first
 * limit dishes with no ranking.
 */
package app.nutrition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/** In-memory search index over the dish catalogue. */
public final class FoodIndex {
    public final ArrayList<Dish> dishes;
    public final LinkedHashMap dishesById;

    public FoodIndex(ArrayList dishes) {
        this.dishes = dishes;
        // Sizes the map for the dish count so it need not rehash while filling, with a floor of
        // 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(dishes, 10));
        if (capacity < 16) capacity = 16;
        LinkedHashMap map = new LinkedHashMap<>(capacity);
        // A later dish with the same id overwrites the earlier one in the map, while dishes still
        // lists both.
        for (Object element : dishes) {
            map.put(((Dish) element).id, (Object) element);
        }
        this.dishesById = map;
    }

    /** O(1) lookup by id. */
    public final Dish findDish(String id) {
        // Returns null for an unknown id.
        return (Dish) dishesById.get((Object) id);
    }

    /** Ranks dishes by name prefix, then word start, then substring match. */
    public final List<Dish> search(int limit, String rawQuery) {
        // Only the query and nameEn are lowercased with Locale.ROOT. nameHi and the id are
        // compared as stored, so an uppercase letter in them can never match the lowercase query.
        String q = StringsKt.trim(rawQuery).toString().toLowerCase(Locale.ROOT);
        if (q.length() == 0) return CollectionsKt.take(dishes, limit);

        ArrayList ranked = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dishes, 10));
        for (Object element : dishes) {
            Dish dish = (Dish) element;
            List names = CollectionsKt.listOf(new String[]{
                    dish.nameEn.toLowerCase(Locale.ROOT),
                    dish.nameHi,
                    StringsKt.replace(dish.id, '_', ' ', false),
            });
            boolean matched = false;
            // 99 means no prefix or word-start match yet. Such a dish is added with rank 2 if the
            // substring test hits, and otherwise is never added to ranked.
            int rank = 99;
            // starts-with on any name token
            if (!names.isEmpty()) {
                loop:
                for (Object nameToken : names) {
                    String name = (String) nameToken;
                    if (StringsKt.startsWith(name, q, false)) {
                        rank = 0;
                        matched = true;
                        break loop;
                    }
                }
            }
            // word start anywhere in a name
            if (!matched && !names.isEmpty()) {
                outer:
                for (Object nameToken : names) {
                    // Splits on space, slash and open parenthesis. For a name like chicken (dry),
                    // the query dry matches the word dry) as a word start.
                    List words = StringsKt.split((String) nameToken, new char[]{' ', '/', '('}, false, 0);
                    if (words.isEmpty()) continue;
                    for (Object wordToken : words) {
                        String word = (String) wordToken;
                        if (StringsKt.startsWith(word, q, false)) {
                            rank = 1;
                            matched = true;
                            break outer;
                        }
                    }
                }
            }
            // substring fallback
            if (matched) {
                ranked.add(new Pair(dish, rank));
            } else {
                if (!names.isEmpty()) {
                    for (Object nameToken : names) {
                        if (StringsKt.contains((String) nameToken, q, false)) {
                            ranked.add(new Pair(dish, 2));
                            break;
                        }
                    }
                }
            }
        }

        ArrayList kept = new ArrayList<>();
        for (Object item : ranked) {
            if (((Number) ((Pair) item).getSecond()).intValue() < 99) kept.add(item);
        }
        // Kotlin's sortedWith is stable, so dishes with the same rank stay in catalogue order. For
        // example, the query dal lists names starting with dal first, then names with dal as a
        // later word, then names containing dal mid-word.
        Iterable sorted = CollectionsKt.sortedWith(kept, new SortComparator(0));

        ArrayList resultDishes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (Object item : sorted) {
            resultDishes.add((Dish) ((Pair) item).getFirst());
        }
        // take returns fewer than limit dishes when fewer match, and throws
        // IllegalArgumentException for a negative limit.
        return CollectionsKt.take(resultDishes, limit);
    }
}
