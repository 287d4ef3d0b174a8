/*
 * Sets up a repeatable device for Robolectric tests. prepare grants the Wi-Fi, network, location
 * and camera permissions, turns the network location provider on, publishes two scan results and
 * reports a connection to a third access point that appears in no scan result. The other helpers
 * each change one part of that state: connectTo replaces the connection info, setLocationOn
 * toggles the provider, save writes a row through the Room singleton, and until pumps the main
 * looper while it polls a condition. Tests call prepare first, in a @Before method, so the
 * activities they build afterwards see this state.
 */
package it.lantero.wifimemo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import it.lantero.wifimemo.source.saved.SavedWifiNetwork;
import it.lantero.wifimemo.source.saved.WifiDatabase;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/** The phone as Robolectric's shadows give it: two networks in range, permissions granted, location on. */
public final class TestDevice {
    /**
     * BSSIDs of the two scanned access points; tests compare them with WiFiNetwork ids, as with
     * CAFE after a QR scan.
     */
    public static final String HOME = "aa:aa:aa:aa:aa:01";
    public static final String CAFE = "aa:aa:aa:aa:aa:02";

    private TestDevice() {}

    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        setLocationOn(true);
        // Home advertises WPA2 and Cafe no security; both are on 2412 MHz, at -50 and -70 dBm,
        // which ScanResultConverterTest maps to VERY_STRONG and MEDIUM.
        shadowOf(wifiManager()).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Home", HOME, "[WPA2-PSK-CCMP][ESS]", -50, 2412),
                ShadowScanResult.newInstance("Cafe", CAFE, "[ESS]", -70, 2412)));
        // This BSSID is in neither scan result, so neither Home nor Cafe starts as the current
        // network.
        connectTo("Elsewhere", "aa:aa:aa:aa:aa:99");
        return app;
    }

    public static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    public static void setLocationOn(boolean on) {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    public static void connectTo(String ssid, String bssid) {
        // The whole connection info is replaced, so nothing from an earlier SSID or BSSID carries
        // over.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(wifiManager()).setConnectionInfo(info);
    }

    /** Stores a saved WPA2 network, off the main thread as Room asks. */
    public static void save(String bssid, String ssid, String customName, String password) {
        SavedWifiNetwork row = new SavedWifiNetwork();
        row.bssid = bssid;
        row.ssid = ssid;
        row.customName = customName;
        // Every row saved through this helper is WPA2; only the names and the password vary.
        row.protectionType = "WPA2";
        row.password = password;
        Thread writer = new Thread(() -> WifiDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
                .wifiDao().saveNetwork(row));
        // join makes the write synchronous for the caller, so the row is in the database before
        // save returns and the next read can see it.
        writer.start();
        try {
            writer.join();
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, so the test does not go on without the row.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until work handed over from background threads has come back. */
    public static void until(BooleanSupplier condition) {
        // The deadline uses the wall clock, not Robolectric's scheduler, because the background
        // threads run in real time.
        final long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling runs the tasks that background threads have posted to the main looper, so the
            // condition sees their results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that already holds
            // returns at once.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                // A 10 ms pause gives worker threads time before the next idle, which allows about
                // 1000 rounds before the deadline.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
