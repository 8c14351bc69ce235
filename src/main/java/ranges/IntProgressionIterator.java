/*
 * Walks start, start+step and onward up to and including end, boxing each value in next().
 * hasRemaining records whether end is still to be returned, and the walk stops only when the
 * cursor lands exactly on end, so end must be reachable from start in whole steps.
 */
package ranges;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
    public final int step;
    public final int end;
    public boolean hasRemaining;
    public int next;

    public IntProgressionIterator(int start, int end, int increment) {
        this.step = increment;
        this.end = end;
        boolean notEmpty = true;
        // Example: (5, 1, 1) has start > end with a positive step, so it is empty and the cursor
        // is parked on end.
        if (increment <= 0 ? start < end : start > end) {
            notEmpty = false;
        }
        this.hasRemaining = notEmpty;
        if (!this.hasRemaining) {
            start = this.end;
        }
        this.next = start;
    }

    public final int nextInt() {
        int value = this.next;
        // Reaching end returns it once and clears hasRemaining; a further call then throws
        // NoSuchElementException.
        if (value == this.end) {
            if (this.hasRemaining) {
                this.hasRemaining = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next += this.step;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasRemaining;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
