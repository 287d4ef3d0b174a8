package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import f.a.j_2;

import java.util.List;

public final class CachedWifiNetworksUseCase {
    private final WifiRepository repository;

    public CachedWifiNetworksUseCase(WifiRepository repository) {
        this.repository = repository;
    }

    public final j_2<List<WiFiNetwork>> observeCachedNetworks() {
        // Despite the method name, this returns observeNetworks, not the cached stream.
        return repository.observeNetworks();
    }
}
