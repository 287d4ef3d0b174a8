package wifi.json;

import app.wifi.model.WiFiNetwork;

import d.b.c.f_2;

import i.w.d_2;

public final class NetworkJsonParser {
    private final f_2 gson;

    public NetworkJsonParser(f_2 gson) {
        this.gson = gson;
    }

    /**
     * Any Throwable from parsing yields null, so callers must check for null instead of catching.
     */
    public final Object parseNetwork(String networkJson, d_2<? super WiFiNetwork> continuation) {
        try {
            return gson.j(networkJson, WiFiNetwork.class);
        } catch (Throwable e) {
            n.a.a.c(e);
            return null;
        }
    }
}
