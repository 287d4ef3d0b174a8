package i;

import java.io.Serializable;

public final class m_2<T> implements Serializable {
    public static final a e = new a(null);

    /**
     * Success values are stored unwrapped; only failures are wrapped in b_2.
     */
    public static Object a(Object value) {
        return value;
    }

    /**
     * Returns null for any success value.
     */
    public static final Throwable b(Object value) {
        return value instanceof b_2 ? ((b_2) value).e : null;
    }

    /**
     * A success value that is itself a b_2 would read as a failure here.
     */
    public static final boolean c(Object value) {
        return value instanceof b_2;
    }

    public static final boolean d(Object value) {
        return !(value instanceof b_2);
    }

    /**
     * Holds the thrown exception of a failed result; equality compares those exceptions.
     */
    public static final class b_2 implements Serializable {
        public final Throwable e;

        public b_2(Throwable exception) {
            e = exception;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof b_2 && kotlin.jvm.internal.Intrinsics.areEqual(e, ((b_2) o).e);
        }

        @Override
        public int hashCode() {
            return e.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + e + ")";
        }
    }

    public static final class a {
        private a() {}

        public a(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
