package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import io.reactivex.Observable;

import java.util.List;

public final class CachedWifiNetworksUseCase {
    private final WifiRepository repository;

    public CachedWifiNetworksUseCase(WifiRepository repository) {
        this.repository = repository;
    }

    public final Observable<List<WiFiNetwork>> observeCachedNetworks() {
        // Despite the method name, this returns observeNetworks, not the cached stream.
        return repository.observeNetworks();
    }
}
