/*
 * Shows the app's preference screen by putting a SettingsFragment into the activity's content
 * area, and that fragment fills itself from the preferences XML resource. Changes land in the
 * default shared preferences, where the rest of the app reads them.
 */
package it.lantero.wifimemo.page.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import it.lantero.wifimemo.R;

/**
 * Shows the preferences, stored in the default shared preferences that
 * PreferenceSettingsRepository reads.
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only when the activity is first created. After a recreation the
        // fragment manager restores the fragment it already had, and adding it again would stack a
        // second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}
