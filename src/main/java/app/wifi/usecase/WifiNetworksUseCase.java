package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import io.reactivex.Observable;

import java.util.List;

public final class WifiNetworksUseCase {
    private final WifiRepository repository;

    public WifiNetworksUseCase(WifiRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the repository's cached stream, not observeNetworks.
     */
    public final Observable<List<WiFiNetwork>> getNetworks() {
        return repository.observeCachedNetworks();
    }
}
