package app.ranges;

import kotlin.ranges.IntProgression;

/**
 * Public entry point that forwards each call to the package-private RangeFunctionsKt.
 */
public final class RangesKt extends RangeFunctionsKt {

    /**
     * Returns the greater of two values.
     */
    public static int maxOf(int a, int b) {
        // The call must name RangeFunctionsKt. An unqualified call would resolve to this class's
        // own method and recurse forever.
        return RangeFunctionsKt.maxOf(a, b);
    }

    /**
     * Returns the greater of two values.
     */
    public static long maxOf(long a, long b) {
        return RangeFunctionsKt.maxOf(a, b);
    }

    /**
     * Returns the smaller of two values.
     */
    public static int minOf(int a, int b) {
        return RangeFunctionsKt.minOf(a, b);
    }

    /**
     * Returns the smaller of two values.
     */
    public static long minOf(long a, long b) {
        return RangeFunctionsKt.minOf(a, b);
    }

    /**
     * Ensures that this value lies in the specified range [minimumValue] to [maximumValue].
     *
     * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        // Throws IllegalArgumentException when minimumValue is greater than maximumValue.
        return RangeFunctionsKt.coerceIn(value, minimumValue, maximumValue);
    }

    /**
     * Returns a progression from this value down to the specified [to] value with the step -1.
     */
    public static IntProgression downTo(int start, int endInclusive) {
        // The result steps by -1, e.g. downTo(5, 3) gives 5, 4, 3.
        return RangeFunctionsKt.downTo(start, endInclusive);
    }
}
