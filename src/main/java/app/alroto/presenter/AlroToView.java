package app.alroto.presenter;

import app.wifi.model.WiFiNetwork;

import j.b.a.j_2;

import java.util.List;

public interface AlroToView extends j_2 {
    /**
     * Receives the saved networks currently in range; the list may be empty.
     */
    void showAlroTo(List<WiFiNetwork> alroTo);
}
