/*
 * Exercises the screens that the navigation drawer opens. The settings test ties the preference
 * screen to SettingsReader. A value chosen in the sync_frequency list is read back as the refresh
 * period, and a non-numeric string written to the default shared preferences makes the read throw.
 * The libraries test walks the ListView adapter to check the order of the attributions. The last
 * test checks that the translators text is shown and that the about text holds one clickable
 * licence link.
 */
package it.lantero.wifimemo.page;

import static org.junit.Assert.*;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.test.core.app.ApplicationProvider;

import app.settings.prefs.PreferenceSettingsRepository;

import com.franmontiel.attributionpresenter.entities.Attribution;

import it.lantero.wifimemo.R;
import it.lantero.wifimemo.page.about_me.AboutMeActivity;
import it.lantero.wifimemo.page.libraries.LibrariesActivity;
import it.lantero.wifimemo.page.settings.SettingsActivity;
import it.lantero.wifimemo.page.translators.TranslatorsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import settings.Setting;
import settings.SettingsReader;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * getSetting takes a Kotlin KClass, so the Java int class is wrapped once here; the cast is
     * unchecked because getOrCreateKotlinClass gives an untyped KClass.
     */
    @SuppressWarnings("unchecked")
    private static final KClass<Integer> INT =
            (KClass<Integer>) Reflection.getOrCreateKotlinClass(int.class);

    private static int refreshTime(SettingsReader reader) {
        // 15 is the fallback when nothing is stored; blockingFirst waits for the first value
        // emitted.
        return reader.getSetting(Setting.WIFI_NETWORKS_REFRESH_TIME, INT, 15).blockingFirst();
    }

    @Test
    public void refreshPeriodChosenInSettingsIsRead() {
        Context context = ApplicationProvider.getApplicationContext();
        SettingsReader reader = new SettingsReader(new PreferenceSettingsRepository(context));
        // Fresh preferences hold nothing, so the reader returns the 15 fallback.
        assertEquals(15, refreshTime(reader));

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ListPreference preference = fragment.findPreference("sync_frequency");
        // The list preference also shows 15, so its default agrees with the reader's fallback.
        assertEquals("15", preference.getValue());
        // callChangeListener asks the screen's listener, if it has one, whether 30 is acceptable;
        // it does not store anything, so setValue then persists the string.
        assertTrue(preference.callChangeListener("30"));
        preference.setValue("30");
        // The string "30" stored by the preference comes back as the int 30, so the reader parses
        // the stored string.
        assertEquals(30, refreshTime(reader));

        // commit writes synchronously, so the next read sees "soon"; parsing it throws
        // NumberFormatException, which the reader lets through.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("sync_frequency", "soon").commit();
        assertThrows(NumberFormatException.class, () -> refreshTime(reader));
    }

    @Test
    public void librariesListsCustomThenPredefinedAttributions() {
        LibrariesActivity activity = Robolectric.buildActivity(LibrariesActivity.class).setup().get();
        android.widget.ListAdapter adapter = ((ListView) activity.findViewById(R.id.libraries_list_view)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Attribution) adapter.getItem(i)).getName());
        }
        // Custom attributions come first; the three built-in Library entries RxJava, RxAndroid and
        // Dagger 2 follow in the order they were added.
        assertEquals(Arrays.asList("WifiUtils", "RxPermissions", "Timber", "ThirtyInch",
                "AttributionPresenter", "QRGen", "code scanner", "RxJava", "RxAndroid", "Dagger 2"), names);
    }

    @Test
    public void translatorsAndAboutMeShowTheirTexts() {
        TranslatorsActivity translators = Robolectric.buildActivity(TranslatorsActivity.class).setup().get();
        TextView translatorsText = translators.findViewById(R.id.translators_text_view);
        assertEquals(translators.getString(R.string.translators_text), translatorsText.getText().toString());

        AboutMeActivity aboutMe = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        TextView aboutMeText = aboutMe.findViewById(R.id.about_me_text_view);
        Spanned text = (Spanned) aboutMeText.getText();
        // Exactly one URLSpan spans the whole text, and it points to the Apache licence.
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://www.apache.org/licenses/LICENSE-2.0", links[0].getURL());
        // LinkMovementMethod makes the span respond to taps; without it the link is shown but does
        // nothing when pressed.
        assertTrue(aboutMeText.getMovementMethod() instanceof LinkMovementMethod);
    }
}
