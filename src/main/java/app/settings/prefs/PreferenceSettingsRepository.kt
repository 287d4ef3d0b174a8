/*
 * Reads a setting from the app's default shared preferences as an Observable. Every value is
 * stored as a string and converted to Int, Long or Float to match the requested type; any other
 * type is passed on as the raw string. getSetting maps the Setting to its preference key, reads
 * and converts on each subscription, and emits either one value or an error.
 */
package app.settings.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import settings.Setting
import settings.SettingsStore
import io.reactivex.Observable
import kotlin.reflect.KClass

class PreferenceSettingsRepository(
    private val appContext: Context
) : SettingsStore {

    /**
     * The read is wrapped in try so that a missing key's conversion failure or a stored value of
     * the wrong type reaches emitter.onError instead of escaping.
     */
    override fun <T : Any> getSetting(setting: Setting, type: KClass<T>, defValue: T): Observable<T> {
        return Observable.create { emitter ->
            try {
                val key = setting.toPreferenceKey()
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext)

                val value = readValue(
                    key = key,
                    type = type,
                    defValue = defValue,
                    preferences = sharedPreferences
                )

                emitter.onNext(value as T)
            } catch (e: Exception) {
                emitter.onError(e)
            }
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun <T : Any> readValue(
        key: String,
        type: KClass<T>,
        defValue: T,
        preferences: SharedPreferences
    ): Any? {

        // The default goes in as its string form, so a missing key parses back to it: an Int
        // default of 30 becomes "30", then 30. A stored string such as "abc" makes toInt throw
        // NumberFormatException.
        val value = preferences.getString(key, defValue.toString())?.let {
            when (type) {
                Int::class ->  it.toInt()
                Long::class -> it.toLong()
                Float::class -> it.toFloat()
                else -> it
            }
        }

        return value ?: defValue
    }

    private fun Setting.toPreferenceKey(): String = when (this) {
        // The stored key differs from the enum name, and this when must have a branch for each
        // Setting.
        Setting.WIFI_NETWORKS_REFRESH_TIME -> "sync_frequency"
    }
}
