package app.wifi.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializes {@link WiFiNetwork} class from json
 */
public final class WifiNetworkDeserializer implements JsonDeserializer<WiFiNetwork> {

    /**
     * Only bssid, ssid and protection come from the JSON; every other field is filled with a fixed
     * value below.
     */
    @Override
    public WiFiNetwork deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) {
        i.y.d.g_2.e(json, "json");
        i.y.d.g_2.e(typeOfT, "typeOfT");
        i.y.d.g_2.e(context, "context");

        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement bssidElement = jsonObject.get("bssid");
        i.y.d.g_2.d(bssidElement, "jsonObject.get(\"bssid\")");
        String bssid = bssidElement.getAsString();
        JsonElement ssidElement = jsonObject.get("ssid");
        i.y.d.g_2.d(ssidElement, "jsonObject.get(\"ssid\")");
        String ssid = ssidElement.getAsString();
        // Going through the context lets any adapter registered for Protection handle this field.
        Protection protection = context.deserialize(jsonObject.get("protection"), Protection.class);

        i.y.d.g_2.d(bssid, "id");
        // The return value is discarded; the plain bssid string is what goes into the network.
        Bssid.constructorImpl(bssid);
        i.y.d.g_2.d(ssid, "ssid");
        i.y.d.g_2.d(protection, "protection");
        // Third argument null, flag false, strength NONE and status DISCONNECTED: fields that
        // WifiNetworksRepository.markSavedNetwork later overrides or keeps.
        return new WiFiNetwork(bssid, ssid, null,
            protection, false, WiFiNetwork.StrengthLevel.NONE, WiFiNetwork.ConnectionStatus.DISCONNECTED,
            null);
    }
}
