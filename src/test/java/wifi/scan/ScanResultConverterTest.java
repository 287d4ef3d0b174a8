/*
 * Checks how ScanResultConverter turns an Android ScanResult into a WiFiNetwork. Protection comes
 * from the capability string, the strength band from the signal level, and the identity and
 * defaults from the rest of the result. Every case builds the same Home result on 2412 MHz and
 * varies only the capabilities and the level.
 */
package wifi.scan;

import static org.junit.Assert.*;

import app.wifi.model.Password;
import app.wifi.model.Protection;
import app.wifi.model.Protection.Protected.ProtectionType;
import app.wifi.model.WiFiNetwork;
import app.wifi.model.WiFiNetwork.StrengthLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowScanResult;

@RunWith(RobolectricTestRunner.class)
public class ScanResultConverterTest {

    private final ScanResultConverter converter = new ScanResultConverter();

    private WiFiNetwork convert(String capabilities, int level) {
        return converter.convert(
                ShadowScanResult.newInstance("Home", "aa:bb:cc:dd:ee:ff", capabilities, level, 2412));
    }

    @Test
    public void protectionFollowsCapabilities() {
        // When both WPA and WPA2 appear, WPA2 is chosen; in every case the password is Unknown,
        // since a scan carries none.
        assertEquals(new Protection.Protected(ProtectionType.WPA2, Password.Unknown.INSTANCE),
                convert("[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]", -50).getProtection());
        assertEquals(new Protection.Protected(ProtectionType.WPA, Password.Unknown.INSTANCE),
                convert("[WPA-PSK-TKIP][ESS]", -50).getProtection());
        assertEquals(new Protection.Protected(ProtectionType.WEP, Password.Unknown.INSTANCE),
                convert("[WEP][ESS]", -50).getProtection());
        // Without a WPA or WEP token the network is Open, the same singleton instance.
        assertSame(Protection.Open.INSTANCE, convert("[ESS]", -50).getProtection());
    }

    @Test
    public void levelMapsToStrengthBand() {
        // Levels are in dBm, 10 apart, from -50 as VERY_STRONG down to -90 as NONE; only these
        // five points are checked.
        assertEquals(StrengthLevel.VERY_STRONG, convert("[ESS]", -50).getStrengthLevel());
        assertEquals(StrengthLevel.STRONG, convert("[ESS]", -60).getStrengthLevel());
        assertEquals(StrengthLevel.MEDIUM, convert("[ESS]", -70).getStrengthLevel());
        assertEquals(StrengthLevel.LOW, convert("[ESS]", -80).getStrengthLevel());
        assertEquals(StrengthLevel.NONE, convert("[ESS]", -90).getStrengthLevel());
    }

    @Test
    public void carriesIdentityAndDefaults() {
        // A freshly scanned network is neither saved nor connected and has no custom name; its id
        // is the BSSID.
        WiFiNetwork network = convert("[WPA2-PSK-CCMP][ESS]", -60);
        assertEquals("aa:bb:cc:dd:ee:ff", network.getId());
        assertEquals("Home", network.getSSID());
        assertNull(network.getCustomName());
        assertFalse(network.isSaved());
        assertEquals(WiFiNetwork.ConnectionStatus.DISCONNECTED, network.getStatus());
    }
}
