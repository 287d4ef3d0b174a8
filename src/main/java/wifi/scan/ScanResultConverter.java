/*
 * Maps an Android scan result to the app's network model, classifying the capabilities string into
 * a protection type and the signal level into a strength band. Protected networks always get an
 * unknown password.
 */
package wifi.scan;

import kotlin.text.StringsKt;

import android.net.wifi.ScanResult;

import app.wifi.model.Bssid;
import app.wifi.model.Password;
import app.wifi.model.Protection;
import app.wifi.model.WiFiNetwork;

public final class ScanResultConverter {

    private final Protection toSecurity(String osSecurity) {
        // Checks run in order, so a string such as [WPA2-PSK-CCMP][ESS], which also contains WPA,
        // becomes WPA2; matching is case-sensitive since ignoreCase is false, and a string
        // matching none is open.
        return StringsKt.contains(osSecurity, "WPA2", false) ? new Protection.Protected(Protection.Protected.ProtectionType.WPA2, Password.Unknown.INSTANCE)
                : StringsKt.contains(osSecurity, "WPA", false) ? new Protection.Protected(Protection.Protected.ProtectionType.WPA, Password.Unknown.INSTANCE)
                : StringsKt.contains(osSecurity, "WEP", false) ? new Protection.Protected(Protection.Protected.ProtectionType.WEP, Password.Unknown.INSTANCE)
                : Protection.Open.INSTANCE;
    }

    /**
     * The bands are contiguous for integer levels, so every value lands in exactly one; anything
     * below -88 falls to NONE.
     */
    private final WiFiNetwork.StrengthLevel toSignalStrength(int osSignalStrength) {
        // Bands in dBm, for example -50 gives VERY_STRONG, -60 STRONG, -70 MEDIUM, -80 LOW and -90 NONE.
        return osSignalStrength >= -55 ? WiFiNetwork.StrengthLevel.VERY_STRONG
                : osSignalStrength <= -56 && osSignalStrength >= -66 ? WiFiNetwork.StrengthLevel.STRONG
                : osSignalStrength <= -67 && osSignalStrength >= -77 ? WiFiNetwork.StrengthLevel.MEDIUM
                : osSignalStrength <= -78 && osSignalStrength >= -88 ? WiFiNetwork.StrengthLevel.LOW
                : WiFiNetwork.StrengthLevel.NONE;
    }

    /**
     * Builds a fresh model on each call and keeps no state between calls.
     */
    public final WiFiNetwork convert(ScanResult scanResult) {
        String bssid = scanResult.BSSID;
        Bssid.constructor_impl(bssid);
        String ssid = scanResult.SSID;
        WiFiNetwork.StrengthLevel strengthLevel = toSignalStrength(scanResult.level);
        String capabilities = scanResult.capabilities;
        Protection protection = toSecurity(capabilities);
        // 84 marks the arguments that take their default values
        return new WiFiNetwork(bssid, ssid, null, protection, false, strengthLevel, null, 84, null);
    }
}
