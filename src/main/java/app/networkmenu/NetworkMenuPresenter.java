package app.networkmenu;

import j.b.a.i_2;

public final class NetworkMenuPresenter extends i_2<NetworkMenuView> {
    /**
     * Does nothing when h() yields null.
     */
    public final void onConnect() {
        NetworkMenuView view = h();
        if (view != null) {
            view.connect();
        }
    }
}
