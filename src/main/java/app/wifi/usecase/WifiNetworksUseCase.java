package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import f.a.j_2;

import java.util.List;

public final class WifiNetworksUseCase {
    private final WifiRepository repository;

    public WifiNetworksUseCase(WifiRepository repository) {
        this.repository = repository;
    }

    /**
     * Returns the repository's cached stream, not observeNetworks.
     */
    public final j_2<List<WiFiNetwork>> getNetworks() {
        return repository.observeCachedNetworks();
    }
}
