/*
 * Combines the surrounding-network scan stream with the saved-network store. Each surrounding list
 * is matched by Bssid id against one snapshot of the saved list. Matching entries are replaced by
 * copies that carry the saved entry's custom name and protection, and entries with no match pass
 * through unchanged. Saving and the plain saved stream go straight through to the saved source.
 */
package app.wifi.repository;

import kotlin.jvm.internal.Intrinsics;

import app.wifi.model.Bssid;
import app.wifi.model.WiFiNetwork;
import app.wifi.usecase.WifiRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Network repository, merges saved networks with surrounding networks.
 */
public final class WifiNetworksRepository implements WifiRepository {

    private final SavedNetworksSource savedSource;
    private final SurroundingNetworksSource surroundingSource;

    public WifiNetworksRepository(SavedNetworksSource savedNetworksSource, SurroundingNetworksSource surroundingNetworksSource) {
        Intrinsics.checkNotNullParameter(savedNetworksSource, "savedNetworksSource");
        Intrinsics.checkNotNullParameter(surroundingNetworksSource, "surroundingNetworksSource");

        this.savedSource = savedNetworksSource;
        this.surroundingSource = surroundingNetworksSource;
    }

    /**
     * Finds the first saved entry whose id equals the surrounding network's id. An empty saved
     * list, or no match, returns the surrounding network itself.
     */
    private final WiFiNetwork markSavedNetwork(List<WiFiNetwork> savedNetworks, WiFiNetwork surroundingNetwork) {
        Iterator<WiFiNetwork> iterator = savedNetworks.iterator();

        WiFiNetwork found;
        while (true) {
            if (iterator.hasNext()) {
                WiFiNetwork network = iterator.next();
                if (!Bssid.equals_impl0(network.getId(), surroundingNetwork.getId())) {
                    continue;
                }

                found = network;
                break;
            }

            found = null;
            break;
        }

        // On a match, returns a copy of the surrounding entry that takes the saved entry's custom
        // name and protection, with true for the following flag.
        return found != null ? WiFiNetwork.copy$default(surroundingNetwork, null, null, found.getCustomName(), found.getProtection(), true, null, null, 99, null) : surroundingNetwork;
    }

    /**
     * concatMapSingle handles one surrounding list at a time, in arrival order. first() takes the
     * saved stream's first emission, or an empty list if that stream completes without emitting,
     * in which case the surrounding list passes through unmarked. If the saved stream neither
     * emits nor completes, that Single never ends and later surrounding lists wait behind it.
     */
    @Override
    public Observable<List<WiFiNetwork>> observeNetworks() {
        // Each surrounding list is marked against the saved list as it is when that surrounding
        // list arrives, read without blocking the caller.
        return this.surroundingSource.observeSurroundingNetworks().concatMapSingle(surroundingNetworks -> this.savedSource.observeSavedNetworks().first(CollectionsKt.emptyList()).map(savedNetworks -> this.markSavedNetworks(savedNetworks, surroundingNetworks)));
    }

    @Override
    public Object saveNetwork(WiFiNetwork network, Continuation<? super Unit> continuation) {
        Object result = this.savedSource.saveNetwork(network, continuation);
        // The suspension marker is passed through unchanged so the caller suspends; any other
        // result means the save finished, and that is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Observable<List<WiFiNetwork>> observeSavedNetworks() {
        return this.savedSource.observeSavedNetworks();
    }

    private List<WiFiNetwork> markSavedNetworks(List<WiFiNetwork> savedNetworks, List<WiFiNetwork> networks) {
        // The output keeps the input's order and size. For example, surrounding [A, C] with saved
        // [A] gives [copy of A, C]. The capacity hint is the list size, or 10 for a
        // non-collection.
        List<WiFiNetwork> markedNetworks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(networks, 10));

        for (WiFiNetwork network : networks) {
            markedNetworks.add(this.markSavedNetwork(savedNetworks, network));
        }

        return markedNetworks;
    }
}
