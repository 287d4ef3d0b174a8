package settings;

import f.a.o;

public final class SettingsReader {
    private final SettingsStore repository;

    public SettingsReader(SettingsStore repository) {
        this.repository = repository;
    }

    /**
     * Passes the type and fallback through to the store unchanged.
     */
    public final <T> o<T> getSetting(Setting setting, i.a0.b_2<T> type, T defaultValue) {
        return repository.getSetting(setting, type, defaultValue);
    }
}
