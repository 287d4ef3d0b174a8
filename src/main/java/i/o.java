package i;

import java.io.Serializable;

final class o<T> implements f_2<T>, Serializable {
    private i.y.c.a<? extends T> e;
    /**
     * Holds r.a until the first successful getValue; volatile so the fast path sees a published
     * value.
     */
    private volatile Object f;
    private final Object g;

    public o(i.y.c.a<? extends T> initializer, Object lock) {
        e = initializer;
        f = r.a;
        // Without a supplied lock the instance itself is the monitor.
        g = lock == null ? this : lock;
    }

    public o(i.y.c.a initializer, Object lock, int mask, i.y.d.e_2 marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    public boolean a() {
        return f != r.a;
    }

    @Override
    public T getValue() {
        // Fast path reads without locking once a value is set.
        Object value = this.f;
        if (value != r.a) {
            return (T) value;
        }
        Object lockedValue;
        synchronized (g) {
            // Re-read under the lock so two racing threads run the initializer only once.
            lockedValue = this.f;
            if (lockedValue == r.a) {
                i.y.c.a<? extends T> initializer = this.e;
                // If the initializer throws, f stays r.a and e is kept, so the next call retries.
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
        return a() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
