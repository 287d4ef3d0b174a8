/*
 * Passes the repository's observeNetworks stream through unchanged.
 */
package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import io.reactivex.Observable;

import java.util.List;

public final class ScanWifiNetworksUseCase {
    private final WifiRepository repository;

    public ScanWifiNetworksUseCase(WifiRepository repository) {
        this.repository = repository;
    }

    /**
     * No scheduling or filtering is added here; SavedNetworksPresenter subscribes with its own.
     */
    public final Observable<List<WiFiNetwork>> observeNetworks() {
        return repository.observeNetworks();
    }
}
