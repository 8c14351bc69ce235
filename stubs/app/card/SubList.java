package app.card;

/** Stands in for Guava's ImmutableList sub-list: a view of length elements of parent from start. */
public final class SubList extends ImmutableList {
    public final ImmutableList parent;
    public final int start;
    public final int length;

    public SubList(ImmutableList parent, int start, int length) {
        this.parent = parent;
        this.start = start;
        this.length = length;
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be less than size (" + length + ")");
        }
        return parent.get(start + index);
    }
}
