/*
 * View contract through which the presenter hands over the saved networks to display.
 */
package app.savednetworks.presenter;

import app.wifi.model.WiFiNetwork;

import net.grandcentrix.thirtyinch.TiView;

import java.util.List;

public interface SavedNetworksView extends TiView {
    void showSavedNetworks(List<WiFiNetwork> savedNetworks);
}
