package iterables;

import text.ChunkIterator;
import text.Range;

import java.util.Iterator;

public final class ChunkIterable implements Iterable {
    public final Range source;

    public ChunkIterable(Range range) {
        this.source = range;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a new iterator, so the range can be iterated repeatedly.
        return new ChunkIterator(this.source);
    }
}
