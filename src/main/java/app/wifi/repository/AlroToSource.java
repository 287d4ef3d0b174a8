package app.wifi.repository;

import app.wifi.model.WiFiNetwork;

import f.a.j_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Source of the networks the user has saved.
 */
public interface AlroToSource {
    /**
     * Observe saved wifi networks
     */
    j_2<List<WiFiNetwork>> observeAlroTo();

    /**
     * Save the given network
     */
    Object saveNetwork(WiFiNetwork network, Continuation<? super Unit> continuation);
}
