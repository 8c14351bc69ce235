package ranges;

public final class IntRange extends IntProgression {
    /**
     * Canonical empty range, because first 1 is greater than last 0.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges are equal regardless of their bounds. This matches hashCode
            // returning -1 for every empty range.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (this.first != intRange.first || this.last != intRange.last) {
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
        // Step is ignored. For example, 1..3 hashes to 34.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return new StringBuilder(String.valueOf(this.first).length() + 2).append(this.first).append("..").append(this.last).toString();
    }

    public IntRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
