package f.a.y;

import f.a.m_2;
import f.a.u.c_2;
import f.a.x.a.b_2;
import f.a.x.j.i_2;

/**
 * Serializes calls to the onNext, onError and onComplete methods of another observer, so that it never receives
 * them concurrently. Calls that arrive while another one is being delivered are buffered in an unbounded queue
 * and delivered afterwards.
 */
public final class a<T> implements m_2<T>, c_2 {
  /**
   * f_4 is the delayError flag. h is true while one thread is delivering, and i holds calls
   * buffered during that time. i is set only while h is true, and j stays true once an error or
   * completion has been accepted.
   */
  final boolean f_4;
  final m_2<? super T> e;

  f.a.x.j.a<Object> i;
  c_2 g;
  boolean h;
  volatile boolean j;

  public a(m_2<? super T> downstream) {
    this(downstream, false);
  }

  public a(m_2<? super T> downstream, boolean delayError) {
    this.e = downstream;
    this.f_4 = delayError;
  }

  @Override
  public void e(final c_2 upstream) {
    if (b_2.h(this.g, upstream)) {
      this.g = upstream;
      this.e.e(this);
    }
  }

  @Override
  public void d(final T next) {
    // This unlocked read of the volatile j is a fast path only. It is checked again under the
    // lock, because another thread may terminate in between.
    if (j) return;

    if (next == null) {
      f();
      a(new NullPointerException("onNext called with null. Null values are generally "
              + "not allowed in 2.x operators and sources."));
      return;
    }

    synchronized (this) {
      if (j) return;

      // Another thread is delivering, so this value is queued for that thread instead of reaching
      // e concurrently.
      if (h) {
        f.a.x.j.a<Object> queue = this.i;
        if (queue == null) {
          queue = new f.a.x.j.a<>(4);
          this.i = queue;
        }
        i_2.f(next);
        queue.b(next);
        return;
      }

      h = true;
    }

    // This runs outside the lock so e can call back into this object. b() then delivers whatever
    // was queued meanwhile.
    e.d(next);
    b(); // Potentially loop back into other onXXX methods.
  }

  @Override
  public void a(final Throwable throwable) {
    // After termination an error never reaches e; it goes to f.a.z.a.q.
    if (j) {
      f.a.z.a.q(throwable);
    } else {
      boolean reportNow;
      synchronized (this) {
        if (j) {
          reportNow = true;
        } else {
          if (h) {
            // j is set before queueing, so any later call stops at its j check.
            j = true;
            f.a.x.j.a<Object> q = this.i;
            if (q == null) {
              q = new f.a.x.j.a<>(4);
              this.i = q;
            }
            final Object error = i_2.c(throwable);
            // f_4 selects which queue call stores the error.
            if (f_4) {
              q.b(error);
            } else {
              q.c(error);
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
        f.a.z.a.q(throwable);
      } else {
        e.a(throwable);
      }
    }
  }

  @Override
  public void c() {
    if (j) return;

    synchronized (this) {
      if (j) return;

      if (h) {
        f.a.x.j.a<Object> queue = this.i;
        if (queue == null) {
          queue = new f.a.x.j.a<>(4);
          this.i = queue;
        }
        queue.b(i_2.b());
        return;
      }

      j = true;
      h = true;
    }

    e.c();
  }

  /**
   * This takes the whole queue under the lock and delivers it outside. h is cleared only when the
   * queue is found empty under the lock, so nothing queued is left undelivered.
   */
  void b() {
    for (; ; ) {
      f.a.x.j.a<Object> queue;
      synchronized (this) {
        queue = this.i;
        if (queue == null) {
          h = false;
          return;
        }
        this.i = null;
      }

      // When a(e) returns true the loop ends without clearing h, so later calls keep being queued.
      if (queue.a(e)) {
        break;
      }
    }
  }

  @Override
  public void f() {
    g.f();
  }

  @Override
  public boolean i() {
    return g.i();
  }
}
