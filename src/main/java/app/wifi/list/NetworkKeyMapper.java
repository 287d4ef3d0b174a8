package app.wifi.list;

import app.wifi.model.Bssid;
import app.wifi.model.WiFiNetwork;

import i.y.c.l_2;
import i.y.d.g_2;
import i.y.d.h_2;

/**
 * This maps a network to its Bssid so updateNetwork can find the entry to replace.
 */
final class NetworkKeyMapper extends h_2<Bssid> implements l_2<WiFiNetwork, Bssid> {
    public static final NetworkKeyMapper INSTANCE = new NetworkKeyMapper();

    @Override
    public final Bssid V(WiFiNetwork it) {
        g_2.e(it, "it");
        return Bssid.of(it.getBssid());
    }

    NetworkKeyMapper() {
        super(1);
    }
}
