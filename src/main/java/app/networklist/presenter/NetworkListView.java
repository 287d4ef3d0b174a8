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
     * Connect to the selected network
     */
    void showConnectDialog(WiFiNetwork network);

    /**
     * Share the given network
     */
    void showShareNetwork(WiFiNetwork network);

    /**
     * Show an image of the given network
     */
    void showQrCodeImage(WiFiNetwork network, Bitmap image);

    /**
     * Show network save status
     *
     * @param network saved network
     */
    void showSavedNetwork(WiFiNetwork network);

    /**
     * Show in the list network removal status
     *
     * @param network removed network
     */
    void showRemovedNetwork(WiFiNetwork network);

    /**
     * Show the editing of the given network
     */
    void showEditNetwork(WiFiNetwork network);

    /**
     * Observe network connection changes
     */
    Observable<Boolean> observeConnection();
}
