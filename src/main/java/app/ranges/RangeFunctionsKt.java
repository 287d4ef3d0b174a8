package app.ranges;

import kotlin.ranges.IntProgression;

/**
 * Package-private; code outside the package reaches these through RangesKt.
 */
class RangeFunctionsKt extends RangesKtBase {

    /**
     * Returns the greater of two values.
     */
    public static int maxOf(int a, int b) {
        // On equal inputs a is returned.
        return a < b ? b : a;
    }

    /**
     * Returns the greater of two values.
     */
    public static long maxOf(long a, long b) {
        return a < b ? b : a;
    }

    /**
     * Returns the smaller of two values.
     */
    public static int minOf(int a, int b) {
        // On equal inputs a is returned.
        return a > b ? b : a;
    }

    /**
     * Returns the smaller of two values.
     */
    public static long minOf(long a, long b) {
        return a > b ? b : a;
    }


    /**
     * Ensures that this value lies in the specified range [minimumValue] to [maximumValue].
     *
     * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or [maximumValue] if this value is greater than [maximumValue].
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        // Equal bounds are allowed and always return that bound. For example, coerceIn(15, 0, 10)
        // returns 10 and coerceIn(-3, 0, 10) returns 0.
        if (minimumValue <= maximumValue) {
            if (value < minimumValue)
                return minimumValue;
            if (value > maximumValue)
                return maximumValue;
            return value;
        }
        // A minimum above the maximum describes an empty range, so no value can be returned.
        throw new IllegalArgumentException("Cannot coerce value to an empty range: " +
                "maximum " + maximumValue + " is less than minimum " + minimumValue + ".");
    }

    /**
     * Returns a progression from this value down to the specified [to] value with the step -1.
     */
    public static IntProgression downTo(int start, int endInclusive) {
        // The step is fixed at -1, so start must be at least endInclusive for any value to come
        // out.
        return IntProgression.Companion.fromClosedRange(start, endInclusive, -1);
    }

}
