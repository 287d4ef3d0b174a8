package app.ranges;

import kotlin.ranges.IntProgression;

/**
 * A range of values of type `Int`.
 */
public final class IntRange extends IntProgression {

    // Builds the empty range 1..0 when the class is loaded.
    static {
        new IntRange(1, 0);
    }

    public IntRange(int start, int endInclusive) {
        // Step is always 1, so this range is empty exactly when first is greater than last.
        super(start, endInclusive, 1);
    }

    /**
     * Checks if this range is empty.
     */
    @Override
    public boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public boolean equals(Object that) {
        if (that instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, e.g. 1..0 equals 5..2.
            return (isEmpty() && ((IntRange) that).isEmpty()) ||
                    (getFirst() == ((IntRange) that).getFirst() && getLast() == ((IntRange) that).getLast());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every empty range hashes to -1 so hashCode agrees with equals.
        return isEmpty() ? -1 : (31 * getFirst() + getLast());
    }

    @Override
    public String toString() {
        return getFirst() + ".." + getLast();
    }
}
