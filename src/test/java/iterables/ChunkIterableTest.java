/*
 * Checks that ChunkIterable, wrapping a Kotlin split sequence (delimiter ",", no ignore-case, no
 * limit), yields "rice" then "dal" on each of two separate passes.
 */
package iterables;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import kotlin.text.StringsKt;
import org.junit.Test;

public class ChunkIterableTest {

    /** Each iteration walks the wrapped sequence afresh, yielding its chunks in order. */
    @Test
    public void iteratesTheSequenceAgainEachTime() {
        ChunkIterable chunks = new ChunkIterable(StringsKt.splitToSequence("rice,dal", new String[]{","}, false, 0));
        for (int pass = 0; pass < 2; pass++) {
            List<Object> seen = new ArrayList<>();
            for (Object chunk : chunks) seen.add(chunk);
            assertEquals(List.of("rice", "dal"), seen);
        }
    }
}
