/*
 * Presenter that turns a connect event into a call on the attached menu view's connect method.
 */
package app.networkmenu;

import net.grandcentrix.thirtyinch.TiPresenter;

public final class NetworkMenuPresenter extends TiPresenter<NetworkMenuView> {
    /**
     * Does nothing when getView() yields null.
     */
    public final void onConnect() {
        NetworkMenuView view = getView();
        if (view != null) {
            view.connect();
        }
    }
}
