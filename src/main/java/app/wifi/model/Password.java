/*
 * Models a network password as either a known string or the single Unknown value, and is
 * serializable so it can travel inside WiFiNetwork. Subclasses must go through the marker
 * constructor because the no-argument one is private, which limits the variants to the two nested
 * here.
 */
package app.wifi.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class Password implements Serializable {
    private Password() {
    }

    public Password(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Equality and hash depend only on the stored value. toString prints the password itself.
     */
    public static final class Known extends Password {
        private final String value;

        public final String getValue() {
            return this.value;
        }

        public Known(String value) {
            super(null);
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        @Override
        public String toString() {
            return "Known(value=" + this.value + ")";
        }

        @Override
        public int hashCode() {
            String value = this.value;
            return value != null ? value.hashCode() : 0;
        }

        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if(other instanceof Password.Known) {
                    Password.Known known = (Password.Known)other;
                    if(Intrinsics.areEqual(this.value, known.value)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class Unknown extends Password {
        /**
         * Has no fields and inherits identity equality, so two Unknown values are equal only when
         * they are the same object; callers use INSTANCE.
         */
        public static final Password.Unknown INSTANCE;

        private Unknown() {
            super(null);
        }

        static {
            Password.Unknown instance = new Password.Unknown();
            INSTANCE = instance;
        }
    }
}
