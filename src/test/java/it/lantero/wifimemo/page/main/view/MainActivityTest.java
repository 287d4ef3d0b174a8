/*
 * Checks the main screen's wiring in a single test. The test runs under the app's own
 * WiFiApplication and expects two tabs. Pressing the floating button must start the QR scanner for
 * a result, and each drawer item must open its own screen. Each click is read back from
 * ShadowActivity, which records the intents that the activity starts.
 */
package it.lantero.wifimemo.page.main.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import it.lantero.wifimemo.R;
import it.lantero.wifimemo.application.WiFiApplication;
import it.lantero.wifimemo.page.about_me.AboutMeActivity;
import it.lantero.wifimemo.page.libraries.LibrariesActivity;
import it.lantero.wifimemo.page.scan_qr_code.view.ScanQrCodeActivity;
import it.lantero.wifimemo.page.settings.SettingsActivity;
import it.lantero.wifimemo.page.translators.TranslatorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTabsDrawerAndScanButton() {
        // Confirms that Robolectric used the manifest's application class, so the application's
        // own setup has run before the activity is built.
        assertEquals(WiFiApplication.class, RuntimeEnvironment.getApplication().getClass());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Surrounding", tabs.getTabAt(0).getText().toString());
        assertEquals("Saved", tabs.getTabAt(1).getText().toString());

        activity.findViewById(R.id.floating_action_button).performClick();
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // 165 is the request code of the scan; ScanQrCodeActivityTest sends the same intent back
        // through receiveResult.
        assertEquals(165, scan.requestCode);

        NavigationView navigation = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        int[] items = {R.id.nav_settings, R.id.nav_used_libraries, R.id.nav_translators, R.id.nav_about_me};
        Class<?>[] screens = {SettingsActivity.class, LibrariesActivity.class, TranslatorsActivity.class, AboutMeActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened again on every pass, so each item is chosen from an open drawer
            // as a user would choose it.
            drawer.openDrawer(navigation);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // screen that its own item started.
            Intent started = shadow.getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
