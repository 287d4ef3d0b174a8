package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SaveWifiNetworkUseCase {
    private final WifiRepository repository;

    public SaveWifiNetworkUseCase(WifiRepository repository) {
        this.repository = repository;
    }

    /**
     * A suspended save passes the marker up so the caller suspends too.
     */
    public final Object saveNetwork(WiFiNetwork network, Continuation<? super Unit> continuation) {
        Object result = repository.saveNetwork(network, continuation);
        // A suspended call hands its marker back unchanged
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // Any other repository result is dropped; completion always returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
