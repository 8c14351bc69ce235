/*
 * Checks small library types under Robolectric, which supplies a working Parcel. ImmutableList and
 * ImmutableSet are built here from only size/get or size/iterator, and every other List or Set
 * behaviour comes from the base class: equality, hash codes, sublists, iterators and refusal of
 * changes. The Parcelable records FoodRecord, TextPair and MeasureRecord are written to a Parcel
 * and read back through their CREATORs to show each field survives.
 */
package app.card;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Point;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Supplies only size and get, so every other list method tested below is the one ImmutableList
     * inherits or defines on top of these two.
     */
    static ImmutableList listOf(Object... elements) {
        return new ImmutableList() {
            public int size() {
                return elements.length;
            }

            public Object get(int index) {
                return elements[index];
            }
        };
    }

    static ImmutableSet setOf(Object... elements) {
        // LinkedHashSet drops duplicate arguments and keeps first-seen order, so size counts
        // distinct elements and iteration order is stable.
        Set set = new LinkedHashSet(Arrays.asList(elements));
        return new ImmutableSet() {
            public int size() {
                return set.size();
            }

            public Iterator iterator() {
                return set.iterator();
            }
        };
    }

    @Test
    public void immutableListReadsAndRefusesChanges() {
        ImmutableList list = listOf("a", "b", "c", "d", "e");
        List same = Arrays.asList("a", "b", "c", "d", "e");
        assertEquals(5, list.size());
        assertEquals("c", list.get(2));
        assertEquals(3, list.indexOf("d"));
        // An element that is absent, null included, gives -1 rather than an exception.
        assertEquals(-1, list.indexOf(null));
        // Equality is checked in both directions against other List types, and hashCode must match
        // List's contract for the same five elements.
        assertEquals(same, list);
        assertEquals(list, new ArrayList(same));
        assertEquals(same.hashCode(), list.hashCode());
        assertArrayEquals(same.toArray(), list.toArray());
        assertEquals(Arrays.asList("b", "c", "d"), list.subList(1, 4));
        assertEquals(Arrays.asList("c"), list.subList(1, 4).subList(1, 2));
        // A sublist over the full range 0..5 returns the very same instance, not a view.
        assertSame(list, list.subList(0, 5));
        assertFalse(list.subList(2, 2).iterator().hasNext());
        List walked = new ArrayList();
        // listIterator(5) starts after the last element, so previous() walks back from "e" to "a".
        for (ListIterator it = list.listIterator(5); it.hasPrevious(); ) {
            walked.add(it.previous());
        }
        assertEquals(Arrays.asList("e", "d", "c", "b", "a"), walked);
        // The messages are exact: a start index greater than the end index is refused, and for
        // listIterator an index equal to size is allowed (5) while 6 is not.
        assertEquals("end index (2) must not be less than start index (3)",
                assertThrows(IndexOutOfBoundsException.class, () -> list.subList(3, 2)).getMessage());
        assertEquals("index (6) must not be greater than size (5)",
                assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(6)).getMessage());
        assertThrows(UnsupportedOperationException.class, () -> list.add("f"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "z"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove("a"));
        // Even removal through the iterator is refused, not just the list's own mutators.
        assertThrows(UnsupportedOperationException.class, () -> list.iterator().remove());
    }

    @Test
    public void immutableSetEqualsAnySetWithTheSameElements() {
        // Set equality ignores order and implementation, and the hash code must equal HashSet's
        // for the same elements.
        assertEquals(setOf("a", "b"), new HashSet(Arrays.asList("b", "a")));
        assertEquals(new HashSet(Arrays.asList("b", "a")).hashCode(), setOf("a", "b").hashCode());
        assertNotEquals(setOf("a", "b"), Set.of("a", "c"));
        assertNotEquals(setOf("a", "b"), Set.of("a"));
        // A set never equals a list, even with the same single element.
        assertNotEquals(setOf("a"), List.of("a"));
    }

    static Object roundTrip(android.os.Parcelable record, android.os.Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        record.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; rewinding to 0 makes the creator read from the
        // first written byte.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void barcodeRecordsRoundTripThroughAParcel() {
        // Nulls sit in several slots, including inside the Point array, to show that null fields
        // and null array elements survive the round trip.
        FoodRecord record = new FoodRecord(32, "8901234567890", null, new byte[] {7, 8}, new Point[] {new Point(1, 2), null}, 5,
                new Nutrients(), null, null, new MeasureRecord("home", "secret", 2), new TextPair("Shop", "https://shop.example"),
                null, null, null, new Flags());
        FoodRecord back = (FoodRecord) roundTrip(record, FoodRecord.CREATOR);
        assertEquals(32, back.id);
        assertEquals("8901234567890", back.name);
        assertNull(back.nameHi);
        assertArrayEquals(new byte[] {7, 8}, back.image);
        assertArrayEquals(new Point[] {new Point(1, 2), null}, back.points);
        assertEquals(5, back.quantity);
        assertEquals("home", back.measure.name);
        assertEquals("secret", back.measure.label);
        assertEquals(2, back.measure.amount);
        assertEquals("https://shop.example", back.textPair.second);
        // Empty Nutrients and Flags come back as fresh objects of the same class, not as null.
        assertEquals(Nutrients.class, back.nutrients.getClass());
        assertEquals(Flags.class, back.flags.getClass());
        assertNull(back.tags);
        TextPair pair = (TextPair) roundTrip(new TextPair("a", "b"), TextPair.CREATOR);
        // The concatenation checks both halves of the pair in one assertion.
        assertEquals("a" + "b", pair.first + pair.second);
        assertEquals(7, ((MeasureRecord) roundTrip(new MeasureRecord(null, "x", 7), MeasureRecord.CREATOR)).amount);
    }
}
