package app.wifi.usecase;

import app.wifi.model.WiFiNetwork;

import f.a.j_2;

import i.t;

import java.util.List;

/**
 * Stream-returning methods are plain calls; only saving takes a continuation.
 */
public interface WifiRepository {
    j_2<List<WiFiNetwork>> observeNetworks();

    Object saveNetwork(WiFiNetwork network, i.w.d_2<? super t> continuation);

    j_2<List<WiFiNetwork>> observeCachedNetworks();
}
