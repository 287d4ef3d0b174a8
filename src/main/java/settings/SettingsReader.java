/*
 * Reads a setting as an observable of the requested type by delegating to the store, which
 * receives the default value.
 */
package settings;

import io.reactivex.Observable;

import kotlin.reflect.KClass;

public final class SettingsReader {
    private final SettingsStore repository;

    public SettingsReader(SettingsStore repository) {
        this.repository = repository;
    }

    public final <T> Observable<T> getSetting(Setting setting, KClass<T> type, T defaultValue) {
        return repository.getSetting(setting, type, defaultValue);
    }
}
