package it.lantero.wifimemo.source.saved;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved network, keyed by BSSID. A null protectionType is an open network, a null password
 * one that is not known.
 */
@Entity(tableName = "saved_networks")
public class SavedWifiNetwork {
    @PrimaryKey
    @NonNull
    public String bssid = "";

    @NonNull
    public String ssid = "";

    public String customName;

    public String protectionType;

    public String password;
}
