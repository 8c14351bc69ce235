/*
 * Base for read-only sets that supplies Set-contract equality and hashing on top of the subclass's
 * size, iterator and containsAll. Two sets are equal when their sizes match and one contains every
 * element of the other.
 */
package app.card;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollectionBase implements Set {
    public transient ImmutableList cachedList;

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof Set) {
            Set set = (Set)object;
            try {
                // Equal sizes plus full containment prove equality. If containsAll throws
                // NullPointerException or ClassCastException, the sets are treated as unequal
                // instead of letting the exception escape.
                if (this.size() == set.size() && this.containsAll(set)) {
                    return true;
                }
            }
            catch (NullPointerException | ClassCastException e) {
                // incomparable elements make the sets unequal
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            // Sums the element hashes, with null counting as 0, so iteration order never changes
            // the result.
            hash += object != null ? object.hashCode() : 0;
        }
        return hash;
    }
}
