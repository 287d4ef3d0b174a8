package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import i.t;

public final class SaveWifiNetworkUseCase {
    private final WifiRepository repository;

    public SaveWifiNetworkUseCase(WifiRepository repository) {
        this.repository = repository;
    }

    /**
     * A suspended save passes the marker up so the caller suspends too.
     */
    public final Object saveNetwork(WiFiNetwork network, i.w.d_2<? super t> continuation) {
        Object result = repository.saveNetwork(network, continuation);
        // A suspended call hands its marker back unchanged
        if (result == i.w.i.b_2.c()) {
            return result;
        }
        // Any other repository result is dropped; completion always returns t.a.
        return t.a;
    }
}
