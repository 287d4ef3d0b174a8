// Stand-in for the ThirtyInch rx2 module's RxTiPresenterDisposableHandler (not served by any registry here): disposes managed RxJava 2 disposables when the presenter's view detaches.
package net.grandcentrix.thirtyinch.rx2;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.grandcentrix.thirtyinch.TiPresenter;

public class RxTiPresenterDisposableHandler {

    private final TiPresenter<?> presenter;
    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    public RxTiPresenterDisposableHandler(TiPresenter<?> presenter) {
        this.presenter = presenter;
        presenter.addOnDetachListener(viewDisposables::clear);
    }

    /** Keeps the disposable until the view detaches; disposes it at once when no view is attached. */
    public Disposable manageViewDisposable(Disposable disposable) {
        if (presenter.getView() == null) {
            disposable.dispose();
            return disposable;
        }
        viewDisposables.add(disposable);
        // The view may have detached on the main thread meanwhile; remove() also disposes it.
        if (presenter.getView() == null) {
            viewDisposables.remove(disposable);
        }
        return disposable;
    }
}
