package app.wifi.repository;

import app.wifi.model.WiFiNetwork;

import io.reactivex.Observable;

import java.util.List;

/**
 * Each emitted list is marked against the saved networks by WifiNetworksRepository.
 */
public interface SurroundingNetworksSource {
    /**
     * Observe on surrounding wifi networks changes
     */
    Observable<List<WiFiNetwork>> observeSurroundingNetworks();
}
