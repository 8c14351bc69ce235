package app.nutrition;

import static org.junit.Assert.assertEquals;

import app.ui.AppContext;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Typed meals become items with portions, English and Hindi, over the bundled catalogue. */
@RunWith(RobolectricTestRunner.class)
public class FoodMatcherTest {

    /** The word loop of MealActivity's text mode, over FoodMatcher's tables. */
    private static List<String> match(String text) {
        AppContext.init(RuntimeEnvironment.getApplication());
        FoodIndex foods = AppContext.getAllFoods();
        String spaced = FoodMatcher.punctuation.toPattern().matcher(text.toLowerCase(Locale.ROOT)).replaceAll(" , ");
        ArrayList matched = new ArrayList();
        ArrayList pending = new ArrayList();
        Ref.ObjectRef amount = new Ref.ObjectRef();
        for (String token : spaced.trim().split("\\s+")) {
            Double number = StringsKt.toDoubleOrNull(token);
            if (number == null) number = (Double) ((Map) FoodMatcher.portionWords).get(token);
            if (token.equals(",") || FoodMatcher.separators.contains(token)) {
                FoodMatcher.addMatch(pending, foods, matched, amount);
            } else if (number != null) {
                if (!pending.isEmpty()) FoodMatcher.addMatch(pending, foods, matched, amount);
                amount.element = number;
            } else if (!FoodMatcher.stopWords.contains(token)) {
                pending.add(token);
            }
        }
        FoodMatcher.addMatch(pending, foods, matched, amount);
        List<String> items = new ArrayList<>();
        for (Object o : matched) items.add(((MealItem) o).dishId + " " + ((MealItem) o).units);
        return items;
    }

    @Test
    public void typedMealsBecomeItems() {
        assertEquals(List.of("boiled_egg 2.0", "toast 1.0", "coffee 1.0"), match("2 eggs, toast and a coffee"));
        assertEquals(List.of("dal_tadka 1.0", "roti 2.0"), match("1 katori dal aur 2 roti"));
        assertEquals(List.of("roti 2.0", "dal_tadka 1.0"), match("2 रोटी और 1 कटोरी दाल"));
        assertEquals(List.of("milk 0.5", "banana 2.0"), match("half glass milk & two bananas"));
        assertEquals(List.of(), match("sunshine and rainbows"));
    }

    /** Plural endings are dropped without cutting other words short. */
    @Test
    public void singularize() {
        assertEquals(List.of("egg", "tomato", "curry", "chicken", "glass", "dal"),
                List.of(FoodMatcher.singularize("eggs"), FoodMatcher.singularize("tomatoes"), FoodMatcher.singularize("curries"),
                        FoodMatcher.singularize("chicken"), FoodMatcher.singularize("glass"), FoodMatcher.singularize("dal")));
    }
}
