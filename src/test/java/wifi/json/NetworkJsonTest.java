/*
 * Checks NetworkJsonParser against the app's Gson. Networks serialised by that Gson parse back
 * with BSSID, SSID and protection intact. Text that is not a network, JSON without a bssid, and an
 * unknown protection type all give null. parseNetwork is a Kotlin suspend function, so Java calls
 * it with an extra Continuation argument, and it returns its result directly when it completes
 * without suspending.
 */
package wifi.json;

import static org.junit.Assert.*;

import app.di.GsonModule;
import app.wifi.model.Password;
import app.wifi.model.Protection;
import app.wifi.model.Protection.Protected.ProtectionType;
import app.wifi.model.WiFiNetwork;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;

public class NetworkJsonTest {

    private final Gson gson = GsonModule.provideGson();
    private final NetworkJsonParser parser = new NetworkJsonParser(gson);

    /**
     * The continuation ignores resumption; this works only because parseNetwork returns here
     * without suspending, or parse would receive the suspension marker instead of a network.
     */
    private static final Continuation<Object> NO_SUSPEND = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    private WiFiNetwork parse(String json) {
        return (WiFiNetwork) parser.parseNetwork(json, NO_SUSPEND);
    }

    private WiFiNetwork roundTrip(String bssid, String ssid, Protection protection) {
        WiFiNetwork network = new WiFiNetwork(bssid, ssid, null, protection, false,
                WiFiNetwork.StrengthLevel.NONE, WiFiNetwork.ConnectionStatus.DISCONNECTED, null);
        WiFiNetwork parsed = parse(gson.toJson(network));
        assertEquals(bssid, parsed.getId());
        assertEquals(ssid, parsed.getSSID());
        return parsed;
    }

    @Test
    public void networksRoundTripWithProtection() {
        // Open and Unknown come back as the same singleton instances, so the parser maps them to
        // INSTANCE rather than building new objects.
        assertSame(Protection.Open.INSTANCE,
                roundTrip("00:11:22:33:44:55", "Cafe", Protection.Open.INSTANCE).getProtection());

        Protection wpa2 = new Protection.Protected(ProtectionType.WPA2, new Password.Known("secret"));
        assertEquals(wpa2, roundTrip("66:77:88:99:aa:bb", "Home", wpa2).getProtection());

        Protection.Protected wpa = (Protection.Protected) roundTrip("cc:dd:ee:ff:00:11", "Office",
                new Protection.Protected(ProtectionType.WPA, Password.Unknown.INSTANCE)).getProtection();
        assertEquals(ProtectionType.WPA, wpa.getType());
        assertSame(Password.Unknown.INSTANCE, wpa.getPassword());
    }

    @Test
    public void textThatIsNotANetworkParsesToNull() {
        assertNull(parse("hello there"));
        // JSON without a bssid is rejected even though ssid and protection are present.
        assertNull(parse("{\"ssid\":\"Home\",\"protection\":{}}"));
        // WPA3 is not a protection type the parser accepts, so the whole network is null rather
        // than partly filled.
        assertNull(parse("{\"bssid\":\"b\",\"ssid\":\"s\",\"protection\":{\"type\":\"WPA3\",\"password\":{}}}"));
    }
}
