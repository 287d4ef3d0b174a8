/*
 * Walks an arithmetic sequence from start to end by step, with end treated as the last value the
 * sequence reaches exactly. An empty sequence, where start lies past end in the step's direction,
 * starts exhausted with next parked at end.
 */
package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

/**
 * An iterator over a sequence of values of type `Int`.
 */
public final class IntProgressionIterator extends IntIterator {

    private final int step;
    private final int end;
    private boolean hasPending;
    private int next;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasPending = true;
        if (step > 0) {
            if (start > end) {
                hasPending = false;
            }
        } else {
            if (start < end) {
                hasPending = false;
            }
        }
        this.hasPending = hasPending;
        this.next = this.hasPending ? start : this.end;
    }

    @Override
    public boolean hasNext() {
        return hasPending;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Reaching end clears hasPending, so a further call finds next still at end and throws.
        // For example, start 1, end 5 and step 2 yields 1, 3, 5.
        if (value == end) {
            if (!hasPending) throw new NoSuchElementException();
            hasPending = false;
        } else {
            next += step;
        }
        return value;
    }
}
