/*
 * Starts a Wi-Fi scan when constructed and publishes each batch of results, converted to network
 * models, through a replay subject. Subscribers read that subject as the surrounding-networks
 * stream.
 */
package wifi.scan;

import android.content.Context;
import android.net.wifi.ScanResult;

import app.wifi.model.WiFiNetwork;
import app.wifi.repository.SurroundingNetworksSource;

import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class WifiNetworkScanner implements SurroundingNetworksSource {
    private final ScanResultConverter scanConverter;
    private final ReplaySubject<List<WiFiNetwork>> networkSubject;

    public WifiNetworkScanner(Context context, ScanResultConverter scanConverter) {
        this.scanConverter = scanConverter;
        // A replay size of 2 means a late subscriber first receives the two most recent batches.
        networkSubject = ReplaySubject.create(2);
        // Every scan result batch is converted and pushed to the subject
        WifiUtils.withContext(context.getApplicationContext()).scanWifi(new ScanResultsListener() {
            @Override
            public final void onScanResults(List<ScanResult> networks) {
                // Capacity is the batch size; the fallback of 10 applies only to iterables that
                // are not collections.
                List<WiFiNetwork> converted = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(networks, 10));
                for (ScanResult network : networks) {
                    converted.add(WifiNetworkScanner.this.scanConverter.convert(network));
                }
                networkSubject.onNext(converted);
            }
        }).start();
    }

    @Override
    public Observable<List<WiFiNetwork>> observeSurroundingNetworks() {
        // Returns the subject itself, so callers see the replayed batches and then later ones.
        return networkSubject;
    }
}
