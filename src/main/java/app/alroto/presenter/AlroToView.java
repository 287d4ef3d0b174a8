package app.alroto.presenter;

import app.wifi.model.WiFiNetwork;

import net.grandcentrix.thirtyinch.TiView;

import java.util.List;

public interface AlroToView extends TiView {
    /**
     * Receives the saved networks currently in range; the list may be empty.
     */
    void showAlroTo(List<WiFiNetwork> alroTo);
}
