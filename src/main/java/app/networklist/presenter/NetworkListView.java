package app.networklist.presenter;

import android.graphics.Bitmap;

import app.networkmenu.NetworkMenuView;
import app.wifi.model.WiFiNetwork;

import io.reactivex.Observable;

import net.grandcentrix.thirtyinch.TiView;

import java.util.List;

/**
 * Contract the surrounding-networks screen implements. Each method receives the WiFiNetwork it
 * concerns, so the view holds no selection state of its own.
 */
public interface NetworkListView extends TiView {
    void showNetworks(List<WiFiNetwork> connectedNetworks);

    /**
     * Show the given network details
     */
    void showNetworkDetails(WiFiNetwork network);

    /**
     * Show the actions available to the user
     *
     * @param network network the actions refer to
     * @param actions available actions
     */
    void showNetworkActions(WiFiNetwork network, List<? extends NetworkMenuView.Action> actions);

    /**
     * Show that the connection to the given network is made
     */
    void showConnectedMessage(WiFiNetwork network);

    /**
     * Show in the list that the given network is connected
     */
    void showConnectedNetwork(WiFiNetwork network);

    /**
     * Show an image of the given network
     */
    void showQrCodeImage(WiFiNetwork network, Bitmap image);

    /**
     * Ask for the password and custom name of the given network, then save it and connect to it
     */
    void showConnectAndSaveDialog(WiFiNetwork network);

    /**
     * Show network save status
     *
     * @param network saved network
     */
    void showSavedMessage(WiFiNetwork network);

    /**
     * Show in the list the edited network
     */
    void showEditedNetwork(WiFiNetwork network);

    /**
     * Observe whether the networks can be scanned: permissions granted and location on
     */
    Observable<Boolean> observeScanAllowed();
}
