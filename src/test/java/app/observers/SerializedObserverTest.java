/*
 * Checks that SerializedObserver passes events to its downstream one at a time and in order.
 * Events raised while onNext is still running wait in a queue until it returns. A null value
 * disposes the upstream and turns into a NullPointerException error. Events after a terminal event
 * are dropped, and an error arriving that late goes to the RxJavaPlugins error handler, which
 * these tests capture.
 */
package app.observers;

import static org.junit.Assert.*;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SerializedObserverTest {

    /**
     * The list collects errors the plugin handler received because they could not be delivered
     * downstream.
     */
    private final List<Throwable> undelivered = new ArrayList<>();

    @Before
    public void captureUndeliverable() {
        RxJavaPlugins.setErrorHandler(undelivered::add);
    }

    @After
    public void resetPlugins() {
        // Resetting removes the capturing handler so that it does not leak into other test
        // classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void deliversValuesInOrder() {
        TestObserver<Integer> downstream = new TestObserver<>();
        Observable.range(1, 5).subscribe(new SerializedObserver<>(downstream));
        downstream.assertValues(1, 2, 3, 4, 5).assertComplete().assertNoErrors();
    }

    @Test
    public void nullValueDisposesUpstreamAndFails() {
        TestObserver<Integer> downstream = new TestObserver<>();
        SerializedObserver<Integer> serialized = new SerializedObserver<>(downstream);
        Disposable upstream = Disposables.empty();
        serialized.onSubscribe(upstream);
        // A null value disposes the upstream and fails downstream with a NullPointerException. The
        // later value 1 is dropped.
        serialized.onNext(null);
        assertTrue(upstream.isDisposed());
        downstream.assertNoValues().assertError(NullPointerException.class);
        serialized.onNext(1);
        downstream.assertNoValues();
    }

    @Test
    public void ignoresEventsAfterCompletion() {
        TestObserver<Integer> downstream = new TestObserver<>();
        SerializedObserver<Integer> serialized = new SerializedObserver<>(downstream);
        serialized.onSubscribe(Disposables.empty());
        serialized.onComplete();
        serialized.onNext(1);
        serialized.onComplete();
        IllegalStateException late = new IllegalStateException("late");
        // After completion, onNext and a second onComplete are dropped silently. A late onError
        // goes to the plugin handler.
        serialized.onError(late);
        downstream.assertNoValues().assertComplete().assertNoErrors();
        assertEquals(1, undelivered.size());
        assertSame(late, undelivered.get(0));
    }

    @Test
    public void reentrantEventsWaitForCurrentValue() {
        // The 2 and the completion raised inside onNext(1) are queued. They run only after "end
        // 1", so nothing interleaves.
        assertEquals(Arrays.asList("start 1", "end 1", "start 2", "end 2", "complete"),
                deliverOne(false, s -> {
                    s.onNext(2);
                    s.onComplete();
                }));
    }

    @Test
    public void reentrantErrorDropsQueuedValuesUnlessDelayed() {
        Consumer<SerializedObserver<Integer>> nextThenError = s -> {
            s.onNext(2);
            s.onError(new IllegalStateException());
            s.onNext(3);
        };
        // Without delayError, the error discards the queued 2. The 3 that follows the error is
        // also dropped.
        assertEquals(Arrays.asList("start 1", "end 1", "error"), deliverOne(false, nextThenError));
        assertEquals(Arrays.asList("start 1", "end 1", "start 2", "end 2", "error"),
                deliverOne(true, nextThenError));
        // Neither error went to the plugin handler, because both reached downstream.
        assertTrue(undelivered.isEmpty());
    }

    // Sends 1 to a recording downstream that calls reentry while it handles 1.
    private static List<String> deliverOne(boolean delayError, Consumer<SerializedObserver<Integer>> reentry) {
        List<String> events = new ArrayList<>();
        SerializedObserver<Integer> serialized = new SerializedObserver<>(new Observer<Integer>() {
            private SerializedObserver<Integer> self;

            @Override
            public void onSubscribe(Disposable d) {
                // The wrapper hands itself to downstream as the Disposable. That lets the recorder
                // call back into it while handling a value.
                self = (SerializedObserver<Integer>) d;
            }

            @Override
            public void onNext(Integer value) {
                events.add("start " + value);
                // Only the first value re-enters, so the queued 2 runs without calling reentry
                // again.
                if (value == 1) {
                    reentry.accept(self);
                }
                events.add("end " + value);
            }

            @Override
            public void onError(Throwable e) {
                events.add("error");
            }

            @Override
            public void onComplete() {
                events.add("complete");
            }
        }, delayError);
        serialized.onSubscribe(Disposables.empty());
        serialized.onNext(1);
        return events;
    }
}
