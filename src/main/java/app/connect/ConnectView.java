package app.connect;

import app.wifi.model.WiFiNetwork;

import net.grandcentrix.thirtyinch.TiView;

public interface ConnectView extends TiView {

    /**
     * Show that the given network is being connected
     */
    void showConnecting(WiFiNetwork network);

    /**
     * Show a connection error
     */
    void showConnectionError(ConnectionError connectionError);


    /**
     * Reasons a connection attempt can fail; passed to showConnectionError.
     */
    enum ConnectionError {
        CODE_NOT_SUPPORTED,

        NETWORK_NOT_AVAILABLE_FOR_CONNECTION
    }
}
