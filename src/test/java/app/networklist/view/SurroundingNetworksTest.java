/*
 * Drives MainActivity end to end on Robolectric, with the Wi-Fi and location shadows that
 * TestDevice prepares standing in for the device. Each test sets up saved networks or a joined
 * network, then launches the activity and broadcasts SCAN_RESULTS_AVAILABLE_ACTION. It then waits
 * with until() for the list to fill. Rows are read through the adapter with row() and text(), and
 * dialogs are driven with actionsOf(), pick() and fillPasswordDialog(). Results are checked
 * against the Room database read through WifiDatabase.Companion and against the shadow
 * WifiManager's configured networks. JoinThreadWifiManager replaces the WifiManager shadow, so
 * that tests can check that joining never blocks the main looper.
 */
package app.networklist.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static it.lantero.wifimemo.TestDevice.CAFE;
import static it.lantero.wifimemo.TestDevice.HOME;
import static it.lantero.wifimemo.TestDevice.connectTo;
import static it.lantero.wifimemo.TestDevice.save;
import static it.lantero.wifimemo.TestDevice.setLocationOn;
import static it.lantero.wifimemo.TestDevice.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.di.GsonModule;
import app.wifi.model.Password;
import app.wifi.model.Protection;
import app.wifi.model.WiFiNetwork;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import it.lantero.wifimemo.TestDevice;
import it.lantero.wifimemo.R;
import it.lantero.wifimemo.page.main.view.MainActivity;
import it.lantero.wifimemo.source.saved.SavedWifiNetwork;
import it.lantero.wifimemo.source.saved.WifiDatabase;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

/** The surrounding-networks tab of MainActivity, with Robolectric's Wi-Fi and location shadows as the device. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SurroundingNetworksTest.JoinThreadWifiManager.class)
public class SurroundingNetworksTest {

    /** Robolectric's Wi-Fi, noting whether the last join ran on the main thread, where it would hold the screen. */
    @Implements(WifiManager.class)
    public static class JoinThreadWifiManager extends ShadowWifiManager {
        /**
         * This flag is volatile because reconnect may run on a worker thread while the test reads
         * the flag from the main thread. It is static because the shadow instance is not reachable
         * from the test.
         */
        static volatile boolean joinedOnMainThread;

        @Implementation
        @Override
        protected boolean reconnect() {
            // The thread is recorded before delegating, so the flag reflects the latest join even
            // if super.reconnect fails.
            joinedOnMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
            return super.reconnect();
        }
    }

    private Application app;
    private WifiManager wifiManager;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUpDevice() {
        app = TestDevice.prepare();
        wifiManager = TestDevice.wifiManager();
    }

    @After
    public void stopApp() {
        // Every test assigns controller, either through launch() or directly, so this teardown
        // always has an activity to destroy.
        controller.pause().stop().destroy();
    }

    /** Starts the app and waits for the first scan to be listed. */
    private RecyclerView launch() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        // The prepared scan holds two networks. The tests read HOME at position 0 and CAFE at
        // position 1.
        until(() -> list.getAdapter().getItemCount() == 2);
        // The progress bar is expected to be hidden once the first list is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.main_loading_progress).getVisibility());
        return list;
    }

    /** A row as the list's own adapter binds it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The method builds and binds a fresh holder instead of reading an on-screen child. That
        // way the row reflects the adapter's current data even when the RecyclerView has not been
        // laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden field yields null, so assertNull means the field is not shown at all.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static List<String> actionsOf(View row) {
        // Clicking a row opens its action list. The labels are read from the dialog's list adapter
        // in display order.
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String[] items = new String[dialog.getListView().getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = dialog.getListView().getAdapter().getItem(i).toString();
        }
        return Arrays.asList(items);
    }

    private static void pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click is given no view. Idling the main looper then runs whatever work the choice
        // posted, such as opening the next dialog.
        dialog.getListView().performItemClick(null, position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The method fills the latest dialog's two fields and returns the dialog, so the caller can
     * check the hint before pressing the positive button.
     */
    private static AlertDialog fillPasswordDialog(String password, String customName) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.popup_wifi_connect_password)).setText(password);
        ((EditText) dialog.findViewById(R.id.popup_wifi_connect_custom_name)).setText(customName);
        return dialog;
    }

    private static String passwordHint(AlertDialog dialog) {
        return ((EditText) dialog.findViewById(R.id.popup_wifi_connect_password)).getHint().toString();
    }

    @Test
    public void scanListsNetworksWithStateNameAndIcon() {
        // The arguments are BSSID, SSID, custom name and password, the order the other tests read
        // them back in.
        save(CAFE, "Cafe", "Corner", "latte");
        // The SSID is quoted the way WifiInfo reports a joined network.
        connectTo("\"Home\"", HOME);
        RecyclerView list = launch();

        View home = row(list, 0);
        assertEquals("Home", text(home, R.id.viewholder_wifi_network_ssid));
        assertEquals("Connected", text(home, R.id.viewholder_wifi_network_description));
        // Home is not saved, so it has no custom name to show.
        assertNull(text(home, R.id.viewholder_wifi_network_custom_name));
        View cafe = row(list, 1);
        assertEquals("Corner", text(cafe, R.id.viewholder_wifi_network_custom_name));
        assertEquals("Saved", text(cafe, R.id.viewholder_wifi_network_description));
        // A saved network takes its stored protection: the medium signal shows locked.
        assertEquals(R.drawable.ic_wifi_signal_2_locked,
                shadowOf(((android.widget.ImageView) cafe.findViewById(R.id.viewholder_wifi_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scanListsNetworksWhenJoinedToNoWifi() {
        // Robolectric's own default: <unknown ssid>, no BSSID, while the active network is connected.
        shadowOf(wifiManager).setConnectionInfo(null);
        RecyclerView list = launch();
        // With no network joined, neither row is connected, and neither is saved, so both
        // descriptions are empty.
        assertEquals("", text(row(list, 0), R.id.viewholder_wifi_network_description));
        assertEquals("", text(row(list, 1), R.id.viewholder_wifi_network_description));
    }

    @Test
    public void scanAfterASaveMarksTheNetworkSaved() {
        RecyclerView list = launch();
        save(CAFE, "Cafe", "Corner", "latte");
        // A save after launch shows up only once a new scan is listed, so the test broadcasts
        // again.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        until(() -> "Saved".equals(text(row(list, 1), R.id.viewholder_wifi_network_description)));
        assertEquals("Corner", text(row(list, 1), R.id.viewholder_wifi_network_custom_name));
    }

    @Test
    public void eachRefreshReplacesTheListOfTheRefreshBefore() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        // The computation scheduler is swapped for a TestScheduler, so timed refreshes fire only
        // when the test advances the clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
            // This runs the actions already due at time zero, before any scan is broadcast.
            clock.triggerActions();
            app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            until(() -> list().getAdapter().getItemCount() == 2);
            int[] lists = {0};
            list().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    lists[0]++;
                }
            });
            // Advancing the clock fires every refresh timed within the first 15 seconds. settle
            // then waits for the lists those refreshes produce.
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            settle(lists);

            // The count is reset so that only the lists caused by the next broadcast are counted.
            lists[0] = 0;
            app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            settle(lists);
            // Only the latest refresh still shows the new scan.
            assertEquals(1, lists[0]);
        } finally {
            // Resetting in finally restores the real schedulers for later tests even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    /** Waits for a list to be shown, then for any that follow it at once. */
    private static void settle(int[] lists) throws InterruptedException {
        // The method waits for the first onChanged, sleeps briefly so that any work following at
        // once can finish, and idles the main looper to deliver it. Extra lists then show up in
        // the count.
        until(() -> lists[0] >= 1);
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void listRefreshesEverySyncFrequencySeconds() {
        // The value is a string preference, committed synchronously before launch so the activity
        // reads one second as its refresh period.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sync_frequency", "1").commit();
        RecyclerView list = launch();
        // Cafe is not joined yet.
        assertEquals("", text(row(list, 1), R.id.viewholder_wifi_network_description));

        // No scan is broadcast after this join, so only the timed refresh can show Cafe as
        // connected.
        connectTo("\"Cafe\"", CAFE);
        until(() -> "Connected".equals(text(row(list, 1), R.id.viewholder_wifi_network_description)));
    }

    @Test
    public void locationOffAsksToOpenItsSettingsOrCancel() {
        setLocationOn(false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // With location off, the activity asks at startup. The test waits for that dialog.
        until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.main_ask_for_gps), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Cancelling dismisses the dialog and starts nothing. That is checked before the positive
        // button, which does start the settings screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // No scan is listed with location off.
        assertEquals(0, list().getAdapter().getItemCount());
    }

    /**
     * The view is looked up on each call because eachRefreshReplacesTheListOfTheRefreshBefore and
     * locationOffAsksToOpenItsSettingsOrCancel build the activity without launch() and hold no
     * list variable.
     */
    private RecyclerView list() {
        return activity.findViewById(R.id.main_recycler_view);
    }

    @Test
    public void actionsFollowTheNetworkState() {
        save(HOME, "Home", null, "secret");
        save(CAFE, "Cafe", null, "latte");
        connectTo("\"Home\"", HOME);
        RecyclerView list = launch();
        // A connected saved network offers no Connect. A saved network that is not joined lists
        // Connect first, so later tests pick Connect at 0, Edit at 1 and Share at 2.
        assertEquals(Arrays.asList("Edit", "Share"), actionsOf(row(list, 0)));
        assertEquals(Arrays.asList("Connect", "Edit", "Share"), actionsOf(row(list, 1)));
    }

    @Test
    public void connectAndMemorizeSavesThenConnects() {
        RecyclerView list = launch();
        // An unknown network that is not joined offers only this one action.
        assertEquals(Arrays.asList("Connect and memorize"), actionsOf(row(list, 0)));
        pick(0);
        AlertDialog dialog = fillPasswordDialog("secret", "Casa");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(() -> "Connected".equals(text(row(list, 0), R.id.viewholder_wifi_network_description)));

        // Two dialogs were shown, the action list and the password dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // The save toast comes first, and the connect toast is the latest one.
        assertTrue(ShadowToast.showedToast("Home saved"));
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        // The join must run off the main thread.
        assertFalse(JoinThreadWifiManager.joinedOnMainThread);
        // blockingFirst reads the table's current rows once. The only saved row is the new one.
        SavedWifiNetwork saved = WifiDatabase.Companion.getInstance(app).wifiDao().observeSavedNetworks().blockingFirst().get(0);
        assertEquals("secret", saved.password);
        assertEquals("Casa", saved.customName);
        WifiConfiguration configured = wifiManager.getConfiguredNetworks().get(0);
        assertEquals("\"Home\"", configured.SSID);
        // The shadow WifiManager stores the SSID and the pre-shared key in quotes, as the
        // WifiConfiguration convention requires.
        assertEquals("\"secret\"", configured.preSharedKey);
    }

    @Test
    public void connectToSavedNetworkUsesItsPassword() {
        save(CAFE, "Cafe", null, "latte");
        RecyclerView list = launch();
        actionsOf(row(list, 1));
        // Connect on a saved network opens no password dialog. The stored password is used
        // instead.
        pick(0);
        until(() -> "Connected".equals(text(row(list, 1), R.id.viewholder_wifi_network_description)));

        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        assertFalse(JoinThreadWifiManager.joinedOnMainThread);
        assertEquals("\"latte\"", wifiManager.getConfiguredNetworks().get(0).preSharedKey);
    }

    @Test
    public void editKeepsBlankFieldsAndUpdatesTheRow() {
        save(HOME, "Home", "Casa", "secret");
        RecyclerView list = launch();
        actionsOf(row(list, 0));
        // Position 1 is Edit on a saved network that is not joined.
        pick(1);
        AlertDialog dialog = fillPasswordDialog("", "Office");
        // A blank password field keeps the stored password, and the hint says so.
        assertEquals("Unchanged password", passwordHint(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The row updates once the edited save reaches the list.
        until(() -> "Office".equals(text(row(list, 0), R.id.viewholder_wifi_network_custom_name)));
        SavedWifiNetwork saved = WifiDatabase.Companion.getInstance(app).wifiDao().observeSavedNetworks().blockingFirst().get(0);
        assertEquals("Office", saved.customName);
        assertEquals("secret", saved.password);
    }

    @Test
    public void saveOfConnectedNetworkOpensTheSameDialog() {
        connectTo("\"Home\"", HOME);
        RecyclerView list = launch();
        // A joined network that is not yet saved offers only Save network.
        assertEquals(Arrays.asList("Save network"), actionsOf(row(list, 0)));
        pick(0);
        AlertDialog dialog = fillPasswordDialog("", "Casa");
        // This is the same dialog as Edit, but with no stored password its hint is the plain
        // "Password".
        assertEquals("Password", passwordHint(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        until(() -> "Casa".equals(text(row(list, 0), R.id.viewholder_wifi_network_custom_name)));
    }

    @Test
    public void shareShowsQrCodeOfTheNetworkWithItsPassword() throws Exception {
        save(CAFE, "Cafe", null, "latte");
        RecyclerView list = launch();
        actionsOf(row(list, 1));
        pick(2);
        // The action list and the QR dialog make two dialogs shown.
        until(() -> ShadowDialog.getShownDialogs().size() == 2);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.popup_qr_code_image_view)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The QR image is decoded back to text with ZXing's reader and parsed with the app's own
        // Gson, so the shared payload is a JSON WiFiNetwork.
        String json = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        WiFiNetwork shared = GsonModule.provideGson().fromJson(json, WiFiNetwork.class);
        assertEquals(CAFE, shared.getId());
        assertEquals(new Protection.Protected(Protection.Protected.ProtectionType.WPA2, new Password.Known("latte")),
                shared.getProtection());
    }

    @Test
    public void savedTabListsTheSavedNetworksInRange() {
        save(HOME, "Home", "Casa", "secret");
        // This BSSID is not in the scan, so its network is saved but not in range.
        save("aa:aa:aa:aa:aa:77", "Away", null, "far");
        launch();
        RecyclerView saved = activity.findViewById(R.id.saved_networks_recyclerview);
        // The saved tab shows saved networks that are also in the scan, so only Home is listed.
        until(() -> saved.getAdapter().getItemCount() == 1);
        assertEquals("Home", text(row(saved, 0), R.id.viewholder_wifi_network_ssid));
        assertEquals("Casa", text(row(saved, 0), R.id.viewholder_wifi_network_custom_name));
    }
}
