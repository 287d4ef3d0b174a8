package app.ranges;

/**
 * Base of RangeFunctionsKt; it holds no members of its own.
 */
class RangesKtBase {
}
