package ranges;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class IntRangeTest {

    /** The copy rides on kotlin.ranges.IntProgression: it iterates first..last and prints as such. */
    @Test
    public void iteratesFirstThroughLast() {
        IntRange range = new IntRange(1, 3, 1);
        List<Integer> seen = new ArrayList<>();
        for (int i : range) seen.add(i);
        assertEquals(List.of(1, 2, 3), seen);
        assertEquals("1..3", range.toString());
        assertEquals(IntRange.EMPTY, new IntRange(5, 1, 1));
    }
}
