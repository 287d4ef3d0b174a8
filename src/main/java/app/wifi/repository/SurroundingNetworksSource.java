package app.wifi.repository;

import app.wifi.model.WiFiNetwork;

import f.a.j_2;

import java.util.List;

/**
 * Each emitted list is marked against the saved networks by WifiNetworksRepository.
 */
public interface SurroundingNetworksSource {
    /**
     * Observe on surrounding wifi networks changes
     */
    j_2<List<WiFiNetwork>> observeSurroundingNetworks();
}
