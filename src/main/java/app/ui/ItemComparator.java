/*
 * Orders Meal objects by timeMillis, earliest first, for sorting. Both variant values give the
 * same ascending order.
 */
package app.ui;

import app.nutrition.Meal;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    public final int variant;

    public ItemComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.variant) {
            case 0:
                // compareValues returns a negative number when first has the smaller, earlier
                // timeMillis.
                return ComparisonsKt.compareValues(((Meal) first).timeMillis, ((Meal) second).timeMillis);
            default:
                return ComparisonsKt.compareValues(((Meal) first).timeMillis, ((Meal) second).timeMillis);
        }
    }
}
