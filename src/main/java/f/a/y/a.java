package f.a.y;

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
public final class a<T> implements Observer<T>, Disposable {
  /**
   * f_4 is the delayError flag. h is true while one thread is delivering, and i holds calls
   * buffered during that time. i is set only while h is true, and j stays true once an error or
   * completion has been accepted.
   */
  final boolean f_4;
  final Observer<? super T> e;

  AppendOnlyLinkedArrayList<Object> i;
  Disposable g;
  boolean h;
  volatile boolean j;

  public a(Observer<? super T> downstream) {
    this(downstream, false);
  }

  public a(Observer<? super T> downstream, boolean delayError) {
    this.e = downstream;
    this.f_4 = delayError;
  }

  @Override
  public void onSubscribe(final Disposable upstream) {
    if (DisposableHelper.validate(this.g, upstream)) {
      this.g = upstream;
      this.e.onSubscribe(this);
    }
  }

  @Override
  public void onNext(final T next) {
    // This unlocked read of the volatile j is a fast path only. It is checked again under the
    // lock, because another thread may terminate in between.
    if (j) return;

    if (next == null) {
      dispose();
      onError(new NullPointerException("onNext called with null. Null values are generally "
              + "not allowed in 2.x operators and sources."));
      return;
    }

    synchronized (this) {
      if (j) return;

      // Another thread is delivering, so this value is queued for that thread instead of reaching
      // e concurrently.
      if (h) {
        AppendOnlyLinkedArrayList<Object> queue = this.i;
        if (queue == null) {
          queue = new AppendOnlyLinkedArrayList<>(4);
          this.i = queue;
        }
        NotificationLite.next(next);
        queue.add(next);
        return;
      }

      h = true;
    }

    // This runs outside the lock so e can call back into this object. b() then delivers whatever
    // was queued meanwhile.
    e.onNext(next);
    b(); // Potentially loop back into other onXXX methods.
  }

  @Override
  public void onError(final Throwable throwable) {
    // After termination an error never reaches e; it goes to RxJavaPlugins.onError.
    if (j) {
      RxJavaPlugins.onError(throwable);
    } else {
      boolean reportNow;
      synchronized (this) {
        if (j) {
          reportNow = true;
        } else {
          if (h) {
            // j is set before queueing, so any later call stops at its j check.
            j = true;
            AppendOnlyLinkedArrayList<Object> q = this.i;
            if (q == null) {
              q = new AppendOnlyLinkedArrayList<>(4);
              this.i = q;
            }
            final Object error = NotificationLite.error(throwable);
            // f_4 selects which queue call stores the error.
            if (f_4) {
              q.add(error);
            } else {
              q.setFirst(error);
            }
            return;
          } else {
            j = true;
            h = true;
            reportNow = false;
          }
        }
      }

      if (reportNow) {
        RxJavaPlugins.onError(throwable);
      } else {
        e.onError(throwable);
      }
    }
  }

  @Override
  public void onComplete() {
    if (j) return;

    synchronized (this) {
      if (j) return;

      if (h) {
        AppendOnlyLinkedArrayList<Object> queue = this.i;
        if (queue == null) {
          queue = new AppendOnlyLinkedArrayList<>(4);
          this.i = queue;
        }
        queue.add(NotificationLite.complete());
        return;
      }

      j = true;
      h = true;
    }

    e.onComplete();
  }

  /**
   * This takes the whole queue under the lock and delivers it outside. h is cleared only when the
   * queue is found empty under the lock, so nothing queued is left undelivered.
   */
  void b() {
    for (; ; ) {
      AppendOnlyLinkedArrayList<Object> queue;
      synchronized (this) {
        queue = this.i;
        if (queue == null) {
          h = false;
          return;
        }
        this.i = null;
      }

      // When accept(e) returns true the loop ends without clearing h, so later calls keep being queued.
      if (queue.accept(e)) {
        break;
      }
    }
  }

  @Override
  public void dispose() {
    g.dispose();
  }

  @Override
  public boolean isDisposed() {
    return g.isDisposed();
  }
}
