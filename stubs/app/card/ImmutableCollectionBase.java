package app.card;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * Stands in for Guava's ImmutableCollection (as Play services ships it): a collection fixed when
 * made, so every change is refused.
 */
public abstract class ImmutableCollectionBase extends AbstractCollection {
    /** Copies the elements into the array from index 0; returns how many. */
    public int copyInto(Object[] array) {
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }

    @Override
    public final Object[] toArray() {
        Object[] array = new Object[size()];
        copyInto(array);
        return array;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
