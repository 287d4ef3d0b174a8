/*
 * Pins the behaviour of the Kotlin standard-library helpers that the app's Java code calls
 * directly. It covers version ordering and range checks, Lazy's retry after a failed initializer,
 * and how Result stores failures. It also covers rethrowing through throwOnFailure and the
 * self-check in addSuppressed.
 */
package app.kotlin;

import static org.junit.Assert.*;

import java.io.IOException;

import kotlin.Lazy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric although no Android class is used: addSuppressed reaches Kotlin's PlatformImplementations,
// whose probe of android.os.Build$VERSION on the plain JVM breaks later Robolectric tests.
@RunWith(RobolectricTestRunner.class)
public class KotlinHelpersTest {

    @Test
    public void versionsOrderEqualAndPrintByComponents() {
        KotlinVersion v = new KotlinVersion(1, 4, 10);
        // Comparison goes by components in order, major first. So 2.0.0 ranks above 1.255.255.
        assertTrue(v.compareTo(new KotlinVersion(1, 5, 0)) < 0);
        assertTrue(new KotlinVersion(2, 0, 0).compareTo(new KotlinVersion(1, 255, 255)) > 0);
        assertTrue(new KotlinVersion(1, 4, 11).compareTo(v) > 0);
        // v equals CURRENT here, so the build's current version has the same three components.
        assertEquals(KotlinVersion.CURRENT, v);
        assertEquals(KotlinVersion.CURRENT.hashCode(), v.hashCode());
        assertNotEquals(new KotlinVersion(1, 4, 9), v);
        assertEquals("1.4.10", v.toString());
        // Each component must lie in 0..255. A 256 or a -1 in any of the three positions throws.
        int[][] bad = {{256, 0, 0}, {0, -1, 0}, {0, 0, 256}};
        for (int[] c : bad) {
            assertThrows(IllegalArgumentException.class, () -> new KotlinVersion(c[0], c[1], c[2]));
        }
    }

    @Test
    public void lazyInitializesOnceAndRetriesAfterFailure() {
        int[] calls = {0};
        Lazy<String> lazy = LazyKt.lazy(() -> {
            // The counter makes the first call fail and every later call succeed.
            if (calls[0]++ == 0) {
                throw new IllegalStateException("first");
            }
            return "value";
        });
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        // Before getValue is called, the initializer has not run and toString reports the
        // uninitialized state.
        assertEquals(0, calls[0]);

        assertThrows(IllegalStateException.class, lazy::getValue);
        // A throwing initializer caches nothing, so the next getValue runs it again.
        assertFalse(lazy.isInitialized());
        assertEquals("value", lazy.getValue());
        assertEquals("value", lazy.getValue());
        assertEquals("value", lazy.toString());
        assertTrue(lazy.isInitialized());
        // Two calls in total, one failed and one successful. The later reads and toString used the
        // cached value.
        assertEquals(2, calls[0]);
    }

    @Test
    public void resultUnwrapsSuccessAndWrapsFailure() {
        IllegalStateException boom = new IllegalStateException("boom");
        // A failure is a wrapper object that holds the exception.
        Object failure = ResultKt.createFailure(boom);
        assertTrue(Result.isFailure_impl(failure));
        assertFalse(Result.isSuccess_impl(failure));
        assertSame(boom, Result.exceptionOrNull_impl(failure));

        Object success = Result.constructor_impl("ok");
        // A success is the bare value itself, with no wrapper around it.
        assertEquals("ok", success);
        assertFalse(Result.isFailure_impl(success));
        assertTrue(Result.isSuccess_impl(success));
        assertNull(Result.exceptionOrNull_impl(success));
    }

    @Test
    public void throwOnFailureRethrowsStoredExceptionOnly() {
        ResultKt.throwOnFailure("ok");
        IllegalStateException unchecked = new IllegalStateException();
        // The stored exception is rethrown as the same instance, not wrapped.
        assertSame(unchecked, assertThrows(IllegalStateException.class, () -> ResultKt.throwOnFailure(ResultKt.createFailure(unchecked))));
        IOException checked = new IOException("io");
        // This holds for checked exceptions too, even though throwOnFailure declares none.
        assertSame(checked, assertThrows(IOException.class, () -> ResultKt.throwOnFailure(ResultKt.createFailure(checked))));
    }

    @Test
    public void addSuppressedSkipsSameInstance() {
        RuntimeException main = new RuntimeException("main");
        IllegalStateException other = new IllegalStateException("other");
        ExceptionsKt.addSuppressed(main, other);
        // Suppressing an exception into itself is skipped silently. Throwable.addSuppressed would
        // reject that call with an IllegalArgumentException.
        ExceptionsKt.addSuppressed(main, main);
        assertArrayEquals(new Throwable[] {other}, main.getSuppressed());
    }
}
