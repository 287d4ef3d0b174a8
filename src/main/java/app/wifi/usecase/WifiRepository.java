/*
 * Declares the Wi-Fi network data source: two streams of network lists, one of them for saved
 * networks, plus a suspending save.
 */
package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface WifiRepository {
    Observable<List<WiFiNetwork>> observeNetworks();

    Object saveNetwork(WiFiNetwork network, Continuation<? super Unit> continuation);

    Observable<List<WiFiNetwork>> observeSavedNetworks();
}
