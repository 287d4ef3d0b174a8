/*
 * Source of saved networks: a stream of the saved list, and a save that follows the coroutine
 * convention of returning either the suspension marker or its result.
 */
package app.wifi.repository;

import app.wifi.model.WiFiNetwork;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SavedNetworksSource {
    /**
     * Observe saved wifi networks
     */
    Observable<List<WiFiNetwork>> observeSavedNetworks();

    /**
     * Save the given network
     */
    Object saveNetwork(WiFiNetwork network, Continuation<? super Unit> continuation);
}
