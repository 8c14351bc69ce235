/*
 * Base for read-only random-access lists. Subclasses supply size and get, and each read operation
 * here is built from those two calls. Every mutator shown throws UnsupportedOperationException.
 * Iteration goes through ImmutableListIterator, which is created at a checked position. subList
 * returns this list, the shared empty list, or a SubList over this list rather than a copy. equals
 * and hashCode follow the java.util.List contract, so these lists compare equal to any List
 * holding equal elements in the same order.
 */
package app.card;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
    /**
     * listIterator returns this one shared instance for every empty list, since there is nothing
     * to advance over.
     */
    public static final ImmutableListIterator EMPTY_ITERATOR = new ImmutableListIterator(EmptyImmutableList.INSTANCE, 0);

    @Override
    public final void add(int index, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * null is never reported as contained, because indexOf returns -1 for null without scanning.
     */
    @Override
    public final boolean contains(Object object) {
        boolean found = this.indexOf(object) >= 0;
        return found;
    }

    @Override
    public int copyInto(Object[] objectArray) {
        int size = this.size();
        for (int i = 0; i < size; ++i) {
            Object element = this.get(i);
            objectArray[i] = element;
        }
        return size;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof List)) {
            return false;
        }
        List list = (List)object;
        int size = this.size();
        if (size != list.size()) {
            return false;
        }
        // When the other list is RandomAccess, elements are compared index by index. Otherwise
        // both lists are walked with iterators, and the final hasNext check rejects any elements
        // left over in the other list.
        if (list instanceof RandomAccess) {
            for (int i = 0; i < size; ++i) {
                Object mine = this.get(i);
                Object theirs = list.get(i);
                // Two elements match when they are the same reference or when this list's element
                // equals the other.
                if (mine != theirs && (mine == null || !mine.equals(theirs))) {
                    return false;
                }
            }
            return true;
        }
        ImmutableListIterator iterator = this.listIterator(0);
        Iterator other = list.iterator();
        while (iterator.hasNext()) {
            if (!other.hasNext()) {
                return false;
            }
            Object mine = iterator.next();
            Object theirs = other.next();
            if (!(mine == theirs || mine != null && mine.equals(theirs))) {
                return false;
            }
        }
        return !other.hasNext();
    }

    @Override
    public final int hashCode() {
        int size = this.size();
        // Uses the List.hashCode formula with multiplier 31. For elements hashing to 2 and 3 the
        // result is (1*31+2)*31+3 = 1026.
        int hash = 1;
        for (int i = 0; i < size; ++i) {
            Object object = this.get(i);
            hash = hash * 31 + object.hashCode();
        }
        return hash;
    }

    @Override
    public final int indexOf(Object object) {
        // Scans front to back and stops at the first match, so duplicates report their lowest
        // index. A null query returns -1 at once.
        int index = -1;
        if (object == null) {
            return index;
        }
        int size = this.size();
        for (int i = 0; i < size; ++i) {
            if (!object.equals(this.get(i))) continue;
            index = i;
            break;
        }
        return index;
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object object) {
        int index = -1;
        if (object == null) {
            return index;
        }
        // Scans from the back so the highest matching index is returned.
        for (int i = this.size() - 1; i >= 0; --i) {
            if (!object.equals(this.get(i))) continue;
            index = i;
            break;
        }
        return index;
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    @Override
    public final ImmutableListIterator listIterator(int index) {
        int size = this.size();
        // The index may equal size, which places the iterator after the last element. For a size
        // of 3, values 0 to 3 are accepted.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(IndexChecks.indexMessage(index, size, "index"));
        }
        if (this.isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new ImmutableListIterator(this, index);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int index, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // The range is validated before any shortcut. A full range returns this, and an empty
        // range returns the shared empty list. For example, subList(1, 3) on five elements gives a
        // SubList of length 2 starting at 1.
        IndexChecks.checkRange(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        if (length == this.size()) {
            return this;
        }
        if (length == 0) {
            return EmptyImmutableList.INSTANCE;
        }
        return new SubList(this, fromIndex, length);
    }
}
