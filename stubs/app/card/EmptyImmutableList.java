package app.card;

/** Stands in for Guava's shared empty ImmutableList. */
public final class EmptyImmutableList extends ImmutableList {
    public static final EmptyImmutableList INSTANCE = new EmptyImmutableList();

    @Override
    public int size() {
        return 0;
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (0)");
    }
}
