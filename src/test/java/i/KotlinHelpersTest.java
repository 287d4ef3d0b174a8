package i;

import static org.junit.Assert.*;

import java.io.IOException;

import kotlin.Lazy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric although no Android class is used: b_2 reaches Kotlin's PlatformImplementations,
// whose probe of android.os.Build$VERSION on the plain JVM breaks later Robolectric tests.
@RunWith(RobolectricTestRunner.class)
public class KotlinHelpersTest {

    @Test
    public void versionsOrderEqualAndPrintByComponents() {
        e_2 v = new e_2(1, 4, 10);
        assertTrue(v.compareTo(new e_2(1, 5, 0)) < 0);
        assertTrue(new e_2(2, 0, 0).compareTo(new e_2(1, 255, 255)) > 0);
        assertTrue(new e_2(1, 4, 11).compareTo(v) > 0);
        assertEquals(e_2.i_3, v);
        assertEquals(e_2.i_3.hashCode(), v.hashCode());
        assertNotEquals(new e_2(1, 4, 9), v);
        assertEquals("1.4.10", v.toString());
        int[][] bad = {{256, 0, 0}, {0, -1, 0}, {0, 0, 256}};
        for (int[] c : bad) {
            assertThrows(IllegalArgumentException.class, () -> new e_2(c[0], c[1], c[2]));
        }
    }

    @Test
    public void lazyInitializesOnceAndRetriesAfterFailure() {
        int[] calls = {0};
        Lazy<String> lazy = h_2.a(() -> {
            if (calls[0]++ == 0) {
                throw new IllegalStateException("first");
            }
            return "value";
        });
        assertFalse(lazy.isInitialized());
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls[0]);

        assertThrows(IllegalStateException.class, lazy::getValue);
        assertFalse(lazy.isInitialized());
        assertEquals("value", lazy.getValue());
        assertEquals("value", lazy.getValue());
        assertEquals("value", lazy.toString());
        assertTrue(lazy.isInitialized());
        assertEquals(2, calls[0]);
    }

    @Test
    public void resultUnwrapsSuccessAndWrapsFailure() {
        IllegalStateException boom = new IllegalStateException("boom");
        Object failure = n_2.a(boom);
        assertTrue(m_2.c(failure));
        assertFalse(m_2.d(failure));
        assertSame(boom, m_2.b(failure));

        Object success = m_2.a("ok");
        assertEquals("ok", success);
        assertFalse(m_2.c(success));
        assertTrue(m_2.d(success));
        assertNull(m_2.b(success));
    }

    @Test
    public void throwOnFailureRethrowsStoredExceptionOnly() {
        n_2.b("ok");
        IllegalStateException unchecked = new IllegalStateException();
        assertSame(unchecked, assertThrows(IllegalStateException.class, () -> n_2.b(n_2.a(unchecked))));
        IOException checked = new IOException("io");
        assertSame(checked, assertThrows(IOException.class, () -> n_2.b(n_2.a(checked))));
    }

    @Test
    public void addSuppressedSkipsSameInstance() {
        RuntimeException main = new RuntimeException("main");
        IllegalStateException other = new IllegalStateException("other");
        b_2.a(main, other);
        b_2.a(main, main);
        assertArrayEquals(new Throwable[] {other}, main.getSuppressed());
    }
}
