/*
 * Adapts a Kotlin Sequence to a Java Iterable so it can drive for-each loops, handing each
 * iterator() call straight to the sequence.
 */
package iterables;

import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class ChunkIterable implements Iterable {
    public final Sequence source;

    public ChunkIterable(Sequence range) {
        this.source = range;
    }

    @Override
    public final Iterator iterator() {
        return this.source.iterator();
    }
}
