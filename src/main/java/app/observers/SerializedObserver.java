package app.observers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Serializes calls to the onNext, onError and onComplete methods of another observer, so that it never receives
 * them concurrently. Calls that arrive while another one is being delivered are buffered in an unbounded queue
 * and delivered afterwards.
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {
  /**
   * emitting is true while one thread is delivering, and queue holds calls buffered during that
   * time. queue is set only while emitting is true, and done stays true once an error or
   * completion has been accepted.
   */
  final boolean delayError;
  final Observer<? super T> downstream;

  AppendOnlyLinkedArrayList<Object> queue;
  Disposable upstream;
  boolean emitting;
  volatile boolean done;

  public SerializedObserver(Observer<? super T> downstream) {
    this(downstream, false);
  }

  public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
    this.downstream = downstream;
    this.delayError = delayError;
  }

  @Override
  public void onSubscribe(final Disposable upstream) {
    if (DisposableHelper.validate(this.upstream, upstream)) {
      this.upstream = upstream;
      this.downstream.onSubscribe(this);
    }
  }

  @Override
  public void onNext(final T next) {
    // This unlocked read of the volatile done is a fast path only. It is checked again under the
    // lock, because another thread may terminate in between.
    if (done) return;

    if (next == null) {
      dispose();
      onError(new NullPointerException("onNext called with null. Null values are generally "
              + "not allowed in 2.x operators and sources."));
      return;
    }

    synchronized (this) {
      if (done) return;

      // Another thread is delivering, so this value is queued for that thread instead of reaching
      // downstream concurrently.
      if (emitting) {
        AppendOnlyLinkedArrayList<Object> queue = this.queue;
        if (queue == null) {
          queue = new AppendOnlyLinkedArrayList<>(4);
          this.queue = queue;
        }
        NotificationLite.next(next);
        queue.add(next);
        return;
      }

      emitting = true;
    }

    // This runs outside the lock so downstream can call back into this object. emitLoop() then delivers whatever
    // was queued meanwhile.
    downstream.onNext(next);
    emitLoop(); // Potentially loop back into other onXXX methods.
  }

  @Override
  public void onError(final Throwable throwable) {
    // After termination an error never reaches downstream; it goes to RxJavaPlugins.onError.
    if (done) {
      RxJavaPlugins.onError(throwable);
    } else {
      boolean reportNow;
      synchronized (this) {
        if (done) {
          reportNow = true;
        } else {
          if (emitting) {
            // done is set before queueing, so any later call stops at its done check.
            done = true;
            AppendOnlyLinkedArrayList<Object> q = this.queue;
            if (q == null) {
              q = new AppendOnlyLinkedArrayList<>(4);
              this.queue = q;
            }
            final Object error = NotificationLite.error(throwable);
            // delayError selects which queue call stores the error.
            if (delayError) {
              q.add(error);
            } else {
              q.setFirst(error);
            }
            return;
          } else {
            done = true;
            emitting = true;
            reportNow = false;
          }
        }
      }

      if (reportNow) {
        RxJavaPlugins.onError(throwable);
      } else {
        downstream.onError(throwable);
      }
    }
  }

  @Override
  public void onComplete() {
    if (done) return;

    synchronized (this) {
      if (done) return;

      if (emitting) {
        AppendOnlyLinkedArrayList<Object> queue = this.queue;
        if (queue == null) {
          queue = new AppendOnlyLinkedArrayList<>(4);
          this.queue = queue;
        }
        queue.add(NotificationLite.complete());
        return;
      }

      done = true;
      emitting = true;
    }

    downstream.onComplete();
  }

  /**
   * This takes the whole queue under the lock and delivers it outside. emitting is cleared only when the
   * queue is found empty under the lock, so nothing queued is left undelivered.
   */
  void emitLoop() {
    for (; ; ) {
      AppendOnlyLinkedArrayList<Object> queue;
      synchronized (this) {
        queue = this.queue;
        if (queue == null) {
          emitting = false;
          return;
        }
        this.queue = null;
      }

      // When accept(downstream) returns true the loop ends without clearing emitting, so later calls keep being queued.
      if (queue.accept(downstream)) {
        break;
      }
    }
  }

  @Override
  public void dispose() {
    upstream.dispose();
  }

  @Override
  public boolean isDisposed() {
    return upstream.isDisposed();
  }
}
