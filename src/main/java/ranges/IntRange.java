/*
 * Integer range whose step comes from IntProgression but which is compared and hashed by first and
 * last only; every empty range equals every other and hashes to -1.
 */
package ranges;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    /**
     * 1..0 is empty because first > last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (getFirst() != intRange.getFirst() || getLast() != intRange.getLast()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (getFirst() * 31) + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        // The initial capacity fits the first number and the two dots, and the builder grows for
        // the rest, giving e.g. "3..7".
        return new StringBuilder(String.valueOf(getFirst()).length() + 2).append(getFirst()).append("..").append(getLast()).toString();
    }

    public IntRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
