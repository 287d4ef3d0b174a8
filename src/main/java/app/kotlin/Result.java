/*
 * Helpers for a Result whose value is kept as a plain Object: a success is the bare value, and a
 * failure is a Failure wrapping its Throwable. The static _impl methods tell the two apart by an
 * instanceof Failure check alone, so callers pass that raw Object rather than a Result instance.
 * Failure instances are equal when their exceptions are equal under Intrinsics.areEqual. Companion
 * has no members beyond its constructors.
 */
package app.kotlin;

import java.io.Serializable;

public final class Result<T> implements Serializable {
    public static final Companion Companion = new Companion(null);

    /**
     * Success values are stored unwrapped; only failures are wrapped in Failure.
     */
    public static Object constructor_impl(Object value) {
        return value;
    }

    /**
     * Any value that is not a Failure, null included, gives null here.
     */
    public static final Throwable exceptionOrNull_impl(Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    /**
     * A success value that is itself a Failure would read as a failure here.
     */
    public static final boolean isFailure_impl(Object value) {
        return value instanceof Failure;
    }

    public static final boolean isSuccess_impl(Object value) {
        return !(value instanceof Failure);
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Failure && kotlin.jvm.internal.Intrinsics.areEqual(exception, ((Failure) o).exception);
        }

        @Override
        public int hashCode() {
            return exception.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(" + exception + ")";
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The marker argument is ignored; this constructor only calls the private one.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
