/*
 * Converts between Room rows and WiFiNetwork objects in both directions. A missing protectionType
 * stands for an open network, and a missing password stands for an unknown password. Because of
 * this, Open and Unknown survive a trip through toRow and back to toNetwork. Every network read
 * from the database comes back marked saved, with no signal and disconnected.
 */
package it.lantero.wifimemo.source.saved;

import app.wifi.model.Password;
import app.wifi.model.Protection;
import app.wifi.model.WiFiNetwork;

/**
 * Turns stored rows into saved WiFiNetworks and back.
 */
public final class WifiNetworkMapper {

    public WiFiNetwork toNetwork(SavedWifiNetwork row) {
        // Enum.valueOf throws IllegalArgumentException when a stored type name matches no
        // ProtectionType constant.
        final Protection protection = row.protectionType == null
                ? Protection.Open.INSTANCE
                : new Protection.Protected(Protection.Protected.ProtectionType.valueOf(row.protectionType),
                        row.password == null ? Password.Unknown.INSTANCE : new Password.Known(row.password));
        return new WiFiNetwork(row.bssid, row.ssid, row.customName, protection, true,
                WiFiNetwork.StrengthLevel.NONE, WiFiNetwork.ConnectionStatus.DISCONNECTED, null);
    }

    public SavedWifiNetwork toRow(WiFiNetwork network) {
        final SavedWifiNetwork row = new SavedWifiNetwork();
        row.bssid = network.getId();
        row.ssid = network.getSSID();
        row.customName = network.getCustomName();
        // Open networks write nothing here, which leaves both protectionType and password null. A
        // protected network with an Unknown password writes its type but leaves password null.
        if (network.getProtection() instanceof Protection.Protected) {
            final Protection.Protected protection = (Protection.Protected) network.getProtection();
            row.protectionType = protection.getType().name();
            if (protection.getPassword() instanceof Password.Known) {
                row.password = ((Password.Known) protection.getPassword()).getValue();
            }
        }
        return row;
    }
}
