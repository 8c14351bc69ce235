package app.card;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Stands in for Guava's indexed list iterator: walks an ImmutableList both ways by index and
 * refuses changes. ImmutableList.EMPTY_ITERATOR can be made while EmptyImmutableList.INSTANCE is
 * still null (when EmptyImmutableList is loaded first), so a null list counts as empty.
 */
public final class ImmutableListIterator implements ListIterator {
    public final ImmutableList list;
    public final int size;
    public int position;

    public ImmutableListIterator(ImmutableList list, int position) {
        this.list = list;
        this.size = list == null ? 0 : list.size();
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
