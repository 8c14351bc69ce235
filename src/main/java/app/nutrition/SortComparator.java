/*
 * One Comparator class whose kind selects the ordering. Kind 0 sorts by a Pair's Integer second
 * value ascending, kind 1 by Meal timeMillis ascending, and kind 2 by String length descending
 * because its operands are swapped. Any other kind sorts by WeightEntry date ascending.
 */
package app.nutrition;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;
    public SortComparator(int i) {
        this.kind = i;
    }
    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0: return ComparisonsKt.compareValues((Integer) ((Pair) left).getSecond(), (Integer) ((Pair) right).getSecond());
            case 1: return ComparisonsKt.compareValues(((Meal) left).timeMillis, ((Meal) right).timeMillis);
            case 2: return ComparisonsKt.compareValues(((String) right).length(), ((String) left).length());
            default: return ComparisonsKt.compareValues(((WeightEntry) left).date, ((WeightEntry) right).date);
        }
    }
}
