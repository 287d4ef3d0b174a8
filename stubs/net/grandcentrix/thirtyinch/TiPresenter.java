// Stand-in for the ThirtyInch library's TiPresenter (not served by any registry here): holds the attached view and runs view actions on the main thread while one is attached.
package net.grandcentrix.thirtyinch;

import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class TiPresenter<V extends TiView> {

    /** Told when the view has been detached from a presenter. */
    public interface OnDetachListener {
        void onViewDetached();
    }

    private volatile V view;
    private final Queue<ViewAction<V>> pendingActions = new ConcurrentLinkedQueue<>();
    private final CopyOnWriteArrayList<OnDetachListener> detachListeners =
            new CopyOnWriteArrayList<>();
    private final Runnable runPendingActions = this::runPendingActions;
    private Handler mainHandler;

    public TiPresenter() {
    }

    /** Returns the attached view, or null when none is attached. */
    public V getView() {
        return view;
    }

    /** Called on the main thread when the view is attached; getView() already returns it. */
    protected void onAttachView(V view) {
    }

    public void attachView(V view) {
        this.view = view;
        onAttachView(view);
        runPendingActions();
    }

    public void detachView() {
        if (view == null) {
            return;
        }
        // Cleared before the listeners run, so work handed over from other threads after this point
        // already sees no view.
        view = null;
        for (OnDetachListener listener : detachListeners) {
            listener.onViewDetached();
        }
    }

    public void addOnDetachListener(OnDetachListener listener) {
        detachListeners.add(listener);
    }

    /**
     * Runs the action on the main thread against the attached view. Without an attached view it is
     * kept and run on the next attachView. Safe to call from any thread.
     */
    public void sendToView(ViewAction<V> action) {
        pendingActions.add(action);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runPendingActions();
        } else {
            getMainHandler().post(runPendingActions);
        }
    }

    // Main thread only: runs queued actions in order for as long as a view is attached.
    private void runPendingActions() {
        V current = view;
        while (current != null) {
            ViewAction<V> action = pendingActions.poll();
            if (action == null) {
                return;
            }
            action.call(current);
            current = view;
        }
    }

    private synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
