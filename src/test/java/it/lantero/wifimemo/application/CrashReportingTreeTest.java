/*
 * Checks the Timber tree that the application plants to report warnings and errors to Crashlytics.
 * The reports are observed as the log lines that ShadowLog records under the Crashlytics tag. An
 * error with a throwable must arrive as a recorded exception, a warning with a throwable as its
 * message followed by the throwable's text, and a plain message unchanged. Debug, info and verbose
 * must produce nothing. onlyReport requires exactly one entry and clears the log after reading it.
 */
package it.lantero.wifimemo.application;

import static org.junit.Assert.*;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class CrashReportingTreeTest {

    // Timber's forest outlives earlier tests' applications: keep only this application's tree.
    @Before
    public void keepOnlyThisApplicationsTree() {
        List<Timber.Tree> trees = Timber.forest();
        // Relies on planting order: this run's application planted its tree last, so that tree is
        // at the end of the list.
        Timber.Tree tree = trees.get(trees.size() - 1);
        assertTrue(tree.getClass().getName().endsWith("CrashReportingTree"));
        Timber.uprootAll();
        Timber.plant(tree);
        // Drops the log lines written while the application started, so onlyReport counts only the
        // test's own lines.
        ShadowLog.clear();
    }

    private static ShadowLog.LogItem onlyReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(FirebaseCrashlytics.TAG);
        // A second tree or a second log call would show up here as a count above one, and the
        // entries are printed as the failure message.
        assertEquals(logs.toString(), 1, logs.size());
        // Cleared after reading, so a later call in the same test starts from an empty log.
        ShadowLog.clear();
        return logs.get(0);
    }

    @Test
    public void errorWithThrowableIsRecordedAsException() {
        IllegalStateException exception = new IllegalStateException("broken");
        Timber.e(exception);
        ShadowLog.LogItem item = onlyReport();
        assertEquals(Log.ERROR, item.type);
        assertEquals("recordException", item.msg);
        assertSame(exception, item.throwable);
    }

    @Test
    public void warningWithThrowableLogsMessageAndThrowableText() {
        IllegalStateException exception = new IllegalStateException("odd");
        Timber.w(exception, "msg");
        ShadowLog.LogItem item = onlyReport();
        assertEquals(Log.WARN, item.type);
        // The test fixes only the start, msg and a newline, and the end, a newline and the
        // exception's toString; whatever lies between is left unchecked.
        assertTrue(item.msg, item.msg.startsWith("msg\n"));
        assertTrue(item.msg, item.msg.endsWith("\n" + exception));
        assertNull(item.throwable);
    }

    @Test
    public void messagesWithoutThrowableAreLoggedPlain() {
        Timber.e("plain");
        ShadowLog.LogItem item = onlyReport();
        assertEquals("plain", item.msg);
        assertNull(item.throwable);
    }

    @Test
    public void lowerPrioritiesAreDropped() {
        Timber.d("debug");
        Timber.i("info");
        Timber.v("verbose");
        // Info is dropped even when a throwable is attached, so the filter goes by priority alone.
        Timber.i(new IllegalStateException("info"), "with throwable");
        assertTrue(ShadowLog.getLogsForTag(FirebaseCrashlytics.TAG).isEmpty());
    }
}
