/*
 * Builds a Gson set up for the network model: HTML characters are left unescaped, dates use a
 * fixed pattern, Protection gets a serializer and a deserializer, and WiFiNetwork gets a
 * deserializer. Each call builds a new instance.
 */
package app.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;

import app.wifi.model.Protection;
import app.wifi.model.ProtectionDeserializer;
import app.wifi.model.ProtectionSerializer;
import app.wifi.model.WiFiNetwork;
import app.wifi.model.WifiNetworkDeserializer;

public final class GsonModule {
    public static final Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Gson keeps both adapters registered for Protection, using the serializer for writing and
        // the deserializer for reading.
        gsonBuilder.registerTypeAdapter(Protection.class, new ProtectionSerializer());
        gsonBuilder.registerTypeAdapter(Protection.class, new ProtectionDeserializer());
        gsonBuilder.registerTypeAdapter(WiFiNetwork.class, new WifiNetworkDeserializer());
        Gson gson = gsonBuilder.create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder().apply {\n\n \u2026alizer())\n\n    }.create()");
        return gson;
    }
}
