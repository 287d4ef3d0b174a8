/*
 * Source of typed settings streams, each with a fallback default.
 */
package settings;

import io.reactivex.Observable;

import kotlin.reflect.KClass;

public interface SettingsStore {
    <T> Observable<T> getSetting(Setting setting, KClass<T> type, T defaultValue);
}
