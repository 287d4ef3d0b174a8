/*
 * Computes a value once, on first request, with double-checked locking: a volatile fast read, then
 * a recheck under the lock that runs the initializer and publishes the result.
 */
package app.kotlin;

import java.io.Serializable;

final class SynchronizedLazyImpl<T> implements kotlin.Lazy<T>, Serializable {
    private kotlin.jvm.functions.Function0<? extends T> initializer;
    /**
     * Holds kotlin.UNINITIALIZED_VALUE.INSTANCE until the first successful getValue; volatile so the fast path sees a published
     * value.
     */
    private volatile Object _value;
    private final Object lock;

    public SynchronizedLazyImpl(kotlin.jvm.functions.Function0<? extends T> initializer, Object lock) {
        this.initializer = initializer;
        _value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        // A null lock falls back to this instance, so the object's own monitor guards
        // initialization.
        this.lock = lock == null ? this : lock;
    }

    public SynchronizedLazyImpl(kotlin.jvm.functions.Function0 initializer, Object lock, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 2 of the mask selects the default lock, passing null so the main constructor uses
        // this instance.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    @Override
    public boolean isInitialized() {
        return _value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        Object value = this._value;
        if (value != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
            return (T) value;
        }
        Object lockedValue;
        synchronized (lock) {
            // Rereading under the lock stops a second waiting thread from running the initializer
            // after another has stored a value.
            lockedValue = this._value;
            if (lockedValue == kotlin.UNINITIALIZED_VALUE.INSTANCE) {
                kotlin.jvm.functions.Function0<? extends T> initializer = this.initializer;
                // If the initializer throws, _value stays kotlin.UNINITIALIZED_VALUE.INSTANCE and the initializer is kept, so the next call retries.
                lockedValue = initializer.invoke();
                this._value = lockedValue;
                // Clearing the initializer after storing the value releases whatever it captured.
                this.initializer = null;
            }
        }
        return (T) lockedValue;
    }

    @Override
    public String toString() {
        // Calls getValue only once initialized, so printing never triggers initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
