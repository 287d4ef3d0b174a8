/*
 * Turns a JSON string into a network object with Gson, logging and returning null when parsing
 * fails.
 */
package wifi.json;

import app.wifi.model.WiFiNetwork;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;

import timber.log.Timber;

public final class NetworkJsonParser {
    private final Gson gson;

    public NetworkJsonParser(Gson gson) {
        this.gson = gson;
    }

    public final Object parseNetwork(String networkJson, Continuation<? super WiFiNetwork> continuation) {
        try {
            return gson.fromJson(networkJson, WiFiNetwork.class);
        } catch (Throwable e) {
            Timber.w(e);
            return null;
        }
    }
}
