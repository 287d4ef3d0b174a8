package wifi.scan;

import android.net.wifi.ScanResult;

import app.wifi.model.Bssid;
import app.wifi.model.Password;
import app.wifi.model.Protection;
import app.wifi.model.WiFiNetwork;

public final class ScanResultConverter {

    /**
     * Checked in order WPA2, WPA, WEP with the first match winning, so WPA2 must stay ahead of
     * WPA. No match yields Open. The password is always Unknown.
     */
    private final Protection toSecurity(String osSecurity) {
        return i.c0.c_2.j(osSecurity, "WPA2", false, 2, null) ? new Protection.Protected(Protection.ProtectionType.WPA2, Password.Unknown.INSTANCE)
                : i.c0.c_2.j(osSecurity, "WPA", false, 2, null) ? new Protection.Protected(Protection.ProtectionType.WPA, Password.Unknown.INSTANCE)
                : i.c0.c_2.j(osSecurity, "WEP", false, 2, null) ? new Protection.Protected(Protection.ProtectionType.WEP, Password.Unknown.INSTANCE)
                : Protection.Open.INSTANCE;
    }

    private final WiFiNetwork.StrengthLevel toSignalStrength(int osSignalStrength) {
        // Bands in dBm, for example -50 gives VERY_STRONG, -60 STRONG, -70 MEDIUM and -80 NONE.
        return osSignalStrength >= -55 ? WiFiNetwork.StrengthLevel.VERY_STRONG
                : osSignalStrength <= -56 && osSignalStrength >= -66 ? WiFiNetwork.StrengthLevel.STRONG
                : osSignalStrength <= -67 && osSignalStrength >= -77 ? WiFiNetwork.StrengthLevel.MEDIUM
                : osSignalStrength > 0 ? WiFiNetwork.StrengthLevel.LOW
                : WiFiNetwork.StrengthLevel.NONE;
    }

    public final WiFiNetwork convert(ScanResult scanResult) {
        String bssid = scanResult.BSSID;
        Bssid.from(bssid);
        String ssid = scanResult.SSID;
        // The raw level is kept only as a band; the exact dBm value is lost.
        WiFiNetwork.StrengthLevel strengthLevel = toSignalStrength(scanResult.level);
        String capabilities = scanResult.capabilities;
        Protection protection = toSecurity(capabilities);
        // 84 marks the arguments that take their default values
        return new WiFiNetwork(bssid, ssid, null, protection, false, strengthLevel, null, 84, null);
    }
}
