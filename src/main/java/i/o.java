package i;

import java.io.Serializable;

final class o<T> implements kotlin.Lazy<T>, Serializable {
    private kotlin.jvm.functions.Function0<? extends T> e;
    /**
     * Holds kotlin.UNINITIALIZED_VALUE.INSTANCE until the first successful getValue; volatile so the fast path sees a published
     * value.
     */
    private volatile Object f;
    private final Object g;

    public o(kotlin.jvm.functions.Function0<? extends T> initializer, Object lock) {
        e = initializer;
        f = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        // Without a supplied lock the instance itself is the monitor.
        g = lock == null ? this : lock;
    }

    public o(kotlin.jvm.functions.Function0 initializer, Object lock, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    @Override
    public boolean isInitialized() {
        return f != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        // Fast path reads without locking once a value is set.
        Object value = this.f;
        if (value != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
            return (T) value;
        }
        Object lockedValue;
        synchronized (g) {
            // Re-read under the lock so two racing threads run the initializer only once.
            lockedValue = this.f;
            if (lockedValue == kotlin.UNINITIALIZED_VALUE.INSTANCE) {
                kotlin.jvm.functions.Function0<? extends T> initializer = this.e;
                // If the initializer throws, f stays kotlin.UNINITIALIZED_VALUE.INSTANCE and e is kept, so the next call retries.
                lockedValue = initializer.invoke();
                this.f = lockedValue;
                // Dropping the initializer frees whatever it captured.
                this.e = null;
            }
        }
        return (T) lockedValue;
    }

    @Override
    public String toString() {
        // Does not force initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
