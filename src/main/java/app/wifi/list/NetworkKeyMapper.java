/*
 * Turns a network into the Bssid of its id; WifiNetworkAdapter.updateNetwork maps its rows through
 * the single shared INSTANCE to find the row that matches an updated network.
 */
package app.wifi.list;

import app.wifi.model.Bssid;
import app.wifi.model.WiFiNetwork;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NetworkKeyMapper extends Lambda<Bssid> implements Function1<WiFiNetwork, Bssid> {
    public static final NetworkKeyMapper INSTANCE = new NetworkKeyMapper();

    @Override
    public final Bssid invoke(WiFiNetwork it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Bssid.of(it.getId());
    }

    NetworkKeyMapper() {
        super(1);
    }
}
