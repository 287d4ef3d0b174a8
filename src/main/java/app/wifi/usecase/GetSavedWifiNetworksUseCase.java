/*
 * Gives callers the repository's stream of saved network lists, holding nothing but the repository
 * it was built with.
 */
package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import io.reactivex.Observable;

import java.util.List;

public final class GetSavedWifiNetworksUseCase {
    private final WifiRepository repository;

    /**
     * A null repository is not rejected here; it fails only once getNetworks is called.
     */
    public GetSavedWifiNetworksUseCase(WifiRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the repository's saved networks, not observeNetworks.
     */
    public final Observable<List<WiFiNetwork>> getNetworks() {
        return repository.observeSavedNetworks();
    }
}
