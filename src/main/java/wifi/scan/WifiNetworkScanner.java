package wifi.scan;

import android.content.Context;
import android.net.wifi.ScanResult;

import app.wifi.model.WiFiNetwork;
import app.wifi.repository.SurroundingNetworksSource;

import d.d.b.p;

import f.a.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Each batch of scan results replaces nothing in place: a fresh list is built and pushed, so
 * observers receive a new list per scan.
 */
public final class WifiNetworkScanner implements SurroundingNetworksSource {
    private final ScanResultConverter scanConverter;
    private final f.a.b0.b_2<List<WiFiNetwork>> networkSubject;

    public WifiNetworkScanner(Context context, ScanResultConverter scanConverter) {
        this.scanConverter = scanConverter;
        networkSubject = f.a.b0.b_2.L(2);
        // Every scan result batch is converted and pushed to the subject
        p.x(context.getApplicationContext()).a(new d.d.b.r.a() {
            @Override
            public final void a(List<ScanResult> networks) {
                List<WiFiNetwork> converted = new ArrayList<>(i.u.g_2.f(networks, 10));
                for (ScanResult network : networks) {
                    converted.add(WifiNetworkScanner.this.scanConverter.convert(network));
                }
                // One WiFiNetwork per ScanResult, in scan order; an empty scan still pushes an
                // empty list.
                networkSubject.d(converted);
            }
        }).start();
    }

    @Override
    public j_2<List<WiFiNetwork>> observeSurroundingNetworks() {
        return networkSubject;
    }
}
