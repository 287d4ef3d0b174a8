/*
 * Builds a WiFiNetwork from a JSON object. It reads the "bssid" and "ssid" strings, passes the
 * "protection" member to the Gson context, and gives every other field a fixed starting value.
 */
package app.wifi.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Deserializes {@link WiFiNetwork} class from json
 */
public final class WifiNetworkDeserializer implements JsonDeserializer<WiFiNetwork> {

    @Override
    public WiFiNetwork deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");

        // getAsJsonObject throws if the element is not an object. A missing "bssid" or "ssid" key
        // yields null, which the following check rejects by throwing.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement bssidElement = jsonObject.get("bssid");
        Intrinsics.checkNotNullExpressionValue(bssidElement, "jsonObject.get(\"bssid\")");
        String bssid = bssidElement.getAsString();
        JsonElement ssidElement = jsonObject.get("ssid");
        Intrinsics.checkNotNullExpressionValue(ssidElement, "jsonObject.get(\"ssid\")");
        String ssid = ssidElement.getAsString();
        // The context applies whatever adapter Gson has for Protection. If this yields null, for
        // example for a missing key, the check before construction throws.
        Protection protection = context.deserialize(jsonObject.get("protection"), Protection.class);

        Intrinsics.checkNotNullExpressionValue(bssid, "id");
        Bssid.constructor_impl(bssid);
        Intrinsics.checkNotNullExpressionValue(ssid, "ssid");
        Intrinsics.checkNotNullExpressionValue(protection, "protection");
        // The JSON carries none of the remaining fields, so the third and last arguments are null,
        // the flag is false, the strength is NONE and the status is DISCONNECTED.
        return new WiFiNetwork(bssid, ssid, null,
            protection, false, WiFiNetwork.StrengthLevel.NONE, WiFiNetwork.ConnectionStatus.DISCONNECTED,
            null);
    }
}
