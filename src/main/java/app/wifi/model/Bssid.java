/*
 * Wraps a BSSID string so it can be compared and printed as its own type. A Bssid equals only
 * another Bssid with an equal string; a plain String never equals a Bssid. The static *_impl
 * helpers hold the logic on bare strings, so callers such as WiFiNetwork can format or compare an
 * id held as a String without wrapping it. constructor_impl only checks for null and returns the
 * string.
 */
package app.wifi.model;

import kotlin.jvm.internal.Intrinsics;

public final class Bssid {
    private final String value;

    public static String constructor_impl(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value;
    }

    public static final Bssid of(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return new Bssid(v);
    }

    private Bssid(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        return equals_impl(this.value, other);
    }

    @Override
    public int hashCode() {
        return hashCode_impl(this.value);
    }

    @Override
    public String toString() {
        return toString_impl(this.value);
    }

    public static boolean equals_impl(String value, Object other) {
        return other instanceof Bssid && Intrinsics.areEqual(value, ((Bssid) other).getValue());
    }

    public static final boolean equals_impl0(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int hashCode_impl(String value) {
        return value != null ? value.hashCode() : 0;
    }

    public static String toString_impl(String value) {
        return "BSSID(value=" + value + ")";
    }
}
