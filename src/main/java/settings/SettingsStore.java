package settings;

import f.a.o;

/**
 * The default value is supplied by every caller of getSetting.
 */
public interface SettingsStore {
    <T> o<T> getSetting(Setting setting, i.a0.b_2<T> type, T defaultValue);
}
