/*
 * Enumerates the setting keys; only the Wi-Fi refresh time exists.
 */
package settings;

public enum Setting {
    WIFI_NETWORKS_REFRESH_TIME
}
