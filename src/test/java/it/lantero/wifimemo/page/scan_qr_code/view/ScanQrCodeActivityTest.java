/*
 * Drives the QR scanner end to end on the device that TestDevice prepares. The scanned text is
 * network JSON that the scanner joins. The custom WifiManager shadow completes the join by copying
 * the BSSID of the scan result whose SSID matches. The scanner then finishes with that network as
 * its result, and the main list, given the result, marks the joined row as connected. Text that is
 * not a network, or a network missing from the scan, leaves the scanner open with a toast saying
 * why. until bridges the background work and the main looper between the steps.
 */
package it.lantero.wifimemo.page.scan_qr_code.view;

import static it.lantero.wifimemo.TestDevice.CAFE;
import static it.lantero.wifimemo.TestDevice.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.GsonModule;
import app.wifi.model.Password;
import app.wifi.model.Protection;
import app.wifi.model.WiFiNetwork;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;

import it.lantero.wifimemo.R;
import it.lantero.wifimemo.TestDevice;
import it.lantero.wifimemo.page.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScanQrCodeActivityTest.JoiningWifiManager.class)
public class ScanQrCodeActivityTest {

    /** Robolectric's Wi-Fi, which also joins the access point that the scan found for the SSID. */
    @Implements(WifiManager.class)
    public static class JoiningWifiManager extends ShadowWifiManager {
        @Implementation
        @Override
        protected boolean reconnect() {
            // The shadow's own result is returned unchanged; the loop below only adds the BSSID of
            // the matching access point to the connection info.
            boolean reconnecting = super.reconnect();
            WifiInfo info = getConnectionInfo();
            for (ScanResult result : getScanResults()) {
                // WifiInfo reports the SSID in double quotes while ScanResult.SSID is bare, so
                // Cafe is compared as "Cafe" in quotes; if two scan results share an SSID, the
                // last one wins.
                if (info.getSSID().equals("\"" + result.SSID + "\"")) {
                    shadowOf(info).setBSSID(result.BSSID);
                }
            }
            return reconnecting;
        }
    }

    @Before
    public void setUpDevice() {
        // Each test gets fresh device state before any activity is built.
        TestDevice.prepare();
    }

    private static void scan(ScanQrCodeActivity activity, String text) {
        // Calls the activity's barcode callback directly with a QR result that holds only the
        // text, so no camera frame is involved.
        activity.barcodeResult(new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
    }

    private static String networkJson(String bssid, String ssid) {
        // Serialised with the app's own Gson, so the JSON has the shape the scanner parses: WPA2
        // with the known password latte and no custom name.
        return GsonModule.provideGson().toJson(new WiFiNetwork(bssid, ssid, null,
                new Protection.Protected(Protection.Protected.ProtectionType.WPA2, new Password.Known("latte")),
                false, WiFiNetwork.StrengthLevel.NONE, WiFiNetwork.ConnectionStatus.DISCONNECTED, null));
    }

    @Test
    public void scannedNetworkIsJoinedAndMarkedConnectedInTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Announces new scan results; the test then waits until the list holds both scanned
        // networks.
        main.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        RecyclerView list = main.findViewById(R.id.main_recycler_view);
        until(() -> list.getAdapter().getItemCount() == 2);
        main.findViewById(R.id.floating_action_button).performClick();
        // The scanner is built from the intent that main actually started, so it gets the same
        // extras.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;

        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, request).setup().get();
        scan(scanner, networkJson(CAFE, "Cafe"));
        // The activity finishes only after background work has joined the network, so the main
        // looper is pumped until then.
        until(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(CAFE, ((WiFiNetwork) result.getSerializableExtra("wifi")).getId());
        // The stored key is the password wrapped in quotes, the form Android uses for a WPA
        // passphrase; get(0) expects this to be the only configured network.
        assertEquals("\"latte\"", TestDevice.wifiManager().getConfiguredNetworks().get(0).preSharedKey);

        // Gives main the scanner's result as if the scanner had returned it.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        // A view holder of type 0 is created and bound to position 1, where the joined Cafe
        // network is expected, so its status text can be read without scrolling.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("Connected", ((TextView) row.itemView.findViewById(R.id.viewholder_wifi_network_description)).getText().toString());
    }

    @Test
    public void codesThatAreNoNetworkOrCannotBeJoinedShowWhy() {
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class).setup().get();
        // Plain text that is not network JSON.
        scan(scanner, "hello");
        until(() -> "This code is not a Wi-Fi network".equals(ShadowToast.getTextOfLatestToast()));

        // Valid network JSON for a BSSID that appears in no scan result.
        scan(scanner, networkJson("aa:aa:aa:aa:aa:55", "Faraway"));
        until(() -> "This network is not available".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure finishes the activity, so another code can be scanned.
        assertEquals(false, scanner.isFinishing());
    }
}
