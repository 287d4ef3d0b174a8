package app.di;

import app.wifi.model.Protection;
import app.wifi.model.ProtectionDeserializer;
import app.wifi.model.ProtectionSerializer;
import app.wifi.model.WiFiNetwork;
import app.wifi.model.WifiNetworkDeserializer;

public final class GsonModule {
    /**
     * Each call builds a new instance. Protection gets both a serializer and a deserializer, while
     * WiFiNetwork gets only a deserializer.
     */
    public static final d.b.c.f_2 provideGson() {
        d.b.c.g_2 gsonBuilder = new d.b.c.g_2();
        gsonBuilder.c();
        // T and Z are quoted, so they are literal characters, not a zone offset.
        gsonBuilder.e("yyyy-MM-dd'T'HH:mm:ss'Z'");
        gsonBuilder.d(Protection.class, new ProtectionSerializer());
        gsonBuilder.d(Protection.class, new ProtectionDeserializer());
        gsonBuilder.d(WiFiNetwork.class, new WifiNetworkDeserializer());
        d.b.c.f_2 gson = gsonBuilder.b();
        i.y.d.g_2.d(gson, "GsonBuilder().apply {\n\n \u2026alizer())\n\n    }.create()");
        return gson;
    }
}
