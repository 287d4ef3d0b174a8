/*
 * Models a network's security as either Open or Protected with a type and a Password, and both are
 * serializable. The private no-argument constructor limits subclasses to the nested ones, which
 * call the marker constructor. Protected offers value equality over type and password, a copy
 * method, and mask-driven variants that either fill in a default type or reuse fields from an
 * existing object.
 */
package app.wifi.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class Protection implements Serializable {
    private Protection() {
    }

    public Protection(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Protected extends Protection {
        private final Protection.Protected.ProtectionType type;
        private final Password password;

        public final Protection.Protected.ProtectionType getType() {
            return this.type;
        }

        public final Password getPassword() {
            return this.password;
        }

        /**
         * Both arguments are required. A null throws from the Intrinsics check before any field is
         * set.
         */
        public Protected(Protection.Protected.ProtectionType type, Password password) {
            super(null);
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(password, "password");
            this.type = type;
            this.password = password;
        }

        // Bit 1 of the mask selects the default type, WPA2
        public Protected(Protection.Protected.ProtectionType type, Password password, int mask, DefaultConstructorMarker marker) {
            // For example, mask 1 with type WEP still yields WPA2, while mask 0 keeps WEP.
            this((mask & 1) != 0 ? Protection.Protected.ProtectionType.WPA2 : type, password);
        }

        /**
         * Returns a new object rather than changing this one, since both fields are final.
         */
        public final Protection.Protected copy(Protection.Protected.ProtectionType type, Password password) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(password, "password");
            return new Protection.Protected(type, password);
        }

        // Arguments whose bit is set in the mask are taken from the original
        public static Protection.Protected copy$default(Protection.Protected original, Protection.Protected.ProtectionType type, Password password, int mask, Object unused) {
            // For example, mask 2 keeps the new type and reuses the original password, while mask
            // 3 reproduces both of the original's fields in a new object.
            if((mask & 1) != 0) {
                type = original.type;
            }

            if((mask & 2) != 0) {
                password = original.password;
            }

            return original.copy(type, password);
        }

        @Override
        public String toString() {
            return "Protected(type=" + this.type + ", password=" + this.password + ")";
        }

        @Override
        public int hashCode() {
            Protection.Protected.ProtectionType type = this.type;
            // Computes 31 * hash(type) + hash(password) over the same fields equals compares, so
            // equal objects hash equally.
            int result = (type != null?type.hashCode():0) * 31;
            Password password = this.password;
            return result + (password != null?password.hashCode():0);
        }

        @Override
        public boolean equals(Object other) {
            // The same object returns true at once; otherwise both type and password must match.
            if(this != other) {
                if(other instanceof Protection.Protected) {
                    Protection.Protected otherProtected = (Protection.Protected)other;
                    if(Intrinsics.areEqual(this.type, otherProtected.type) && Intrinsics.areEqual(this.password, otherProtected.password)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Only these three names are accepted when ProtectionDeserializer parses the type string
         * with valueOf.
         */
        public enum ProtectionType {
            WEP,
            WPA,
            WPA2
        }
    }

    /**
     * Has no fields and no equals override, so Open values compare by identity.
     * ProtectionSerializer writes it as an empty JSON object, and ProtectionDeserializer reads an
     * empty object back as INSTANCE.
     */
    public static final class Open extends Protection {
        public static final Protection.Open INSTANCE;

        private Open() {
            super(null);
        }

        static {
            Protection.Open instance = new Protection.Open();
            INSTANCE = instance;
        }
    }
}
