/*
 * Pins the Kotlin range helpers the app's Java code calls. It covers clamping with coerceIn,
 * downTo counting, the equality rules of IntRange and IntProgressionIterator's stepping and
 * exhaustion. It also covers the int and long overloads of maxOf and minOf.
 */
package app.ranges;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class RangesTest {

    @Test
    public void coerceInClampsToBoundsAndRejectsEmptyRange() {
        assertEquals(0, RangesKt.coerceIn(-3, 0, 10));
        assertEquals(7, RangesKt.coerceIn(7, 0, 10));
        assertEquals(10, RangesKt.coerceIn(15, 0, 10));
        // When minimum equals maximum, every input clamps to that single value.
        assertEquals(4, RangesKt.coerceIn(1, 4, 4));
        assertEquals(4, RangesKt.coerceIn(9, 4, 4));
        IllegalArgumentException e =
                assertThrows(IllegalArgumentException.class, () -> RangesKt.coerceIn(5, 3, 2));
        assertTrue(e.getMessage(), e.getMessage().contains("maximum 2 is less than minimum 3"));
    }

    @Test
    public void downToCountsDownInclusive() {
        List<Integer> values = new ArrayList<>();
        // downTo includes both ends, so 5 down to 3 yields three values.
        for (int value : RangesKt.downTo(5, 3)) {
            values.add(value);
        }
        assertEquals(Arrays.asList(5, 4, 3), values);
    }

    @Test
    public void emptyRangesAreAllEqualAndNonEmptyCompareBounds() {
        // A range whose first is greater than its last is empty.
        IntRange empty = new IntRange(1, 0);
        IntRange otherEmpty = new IntRange(5, 2);
        assertTrue(empty.isEmpty());
        // All empty ranges are equal to each other and hash to -1, whatever their bounds.
        assertEquals(empty, otherEmpty);
        assertEquals(-1, empty.hashCode());
        assertEquals(-1, otherEmpty.hashCode());

        IntRange range = new IntRange(1, 3);
        assertEquals(range, new IntRange(1, 3));
        assertEquals(range.hashCode(), new IntRange(1, 3).hashCode());
        assertNotEquals(range, new IntRange(1, 4));
        assertNotEquals(range, new IntRange(2, 3));
        // A non-empty range never equals an empty one, in either direction.
        assertNotEquals(range, empty);
        assertNotEquals(empty, range);
    }

    @Test
    public void progressionIteratorWalksByStepThenStops() {
        // From 1 by 3 the values are 1, 4 and 7. The next one, 10, passes 7, so iteration stops.
        assertEquals(Arrays.asList(1, 4, 7), drain(new IntProgressionIterator(1, 7, 3)));
        assertEquals(Arrays.asList(3, 2, 1), drain(new IntProgressionIterator(3, 1, -1)));
        // When first equals last, the iterator yields exactly that one value.
        assertEquals(Arrays.asList(6), drain(new IntProgressionIterator(6, 6, 1)));

        // A first that already lies past last in the step's direction yields nothing, and nextInt
        // throws at once.
        IntProgressionIterator up = new IntProgressionIterator(5, 1, 1);
        assertFalse(up.hasNext());
        assertThrows(NoSuchElementException.class, up::nextInt);
        IntProgressionIterator down = new IntProgressionIterator(1, 5, -1);
        assertFalse(down.hasNext());
        assertThrows(NoSuchElementException.class, down::nextInt);
    }

    private static List<Integer> drain(IntProgressionIterator iterator) {
        List<Integer> values = new ArrayList<>();
        while (iterator.hasNext()) {
            values.add(iterator.nextInt());
        }
        // The drain helper also checks that an exhausted iterator throws instead of repeating a
        // value.
        assertThrows(NoSuchElementException.class, iterator::nextInt);
        return values;
    }

    @Test
    public void maxOfAndMinOfPickTheRightValue() {
        assertEquals(7, RangesKt.maxOf(2, 7));
        assertEquals(7, RangesKt.maxOf(7, 2));
        assertEquals(2, RangesKt.minOf(2, 7));
        assertEquals(2, RangesKt.minOf(7, 2));
        // The long overloads handle values beyond the int range.
        assertEquals(9_000_000_000L, RangesKt.maxOf(-1L, 9_000_000_000L));
        assertEquals(-1L, RangesKt.minOf(9_000_000_000L, -1L));
    }
}
