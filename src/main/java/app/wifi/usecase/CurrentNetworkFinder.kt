/*
 * Finds the Wi-Fi network the device is currently connected to, or null. It first checks that
 * there is a connected active network, then reads the connection info from WifiManager.
 */
package app.wifi.usecase

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.text.TextUtils
import app.wifi.model.Bssid
import app.wifi.model.Protection
import app.wifi.model.WiFiNetwork

class CurrentNetworkFinder(
    private val appContext: Context
) {

    suspend fun findCurrentNetwork(): WiFiNetwork? {
        val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no active network, the safe call yields null, which is not equal to true.
        return if (activeNetworkInfo?.isConnected == true) {
            val wifiManager = appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // An empty SSID or a missing BSSID gives null.
            if (wifiInfo == null || TextUtils.isEmpty(wifiInfo.ssid) || wifiInfo.bssid == null) {
                null
            } else {
                // Only the BSSID and SSID come from the system. Protection, strength and
                // connection status are fixed values.
                WiFiNetwork(
                    Bssid.constructor_impl(wifiInfo.bssid),
                    wifiInfo.ssid,
                    null,
                    Protection.Open.INSTANCE,
                    true,
                    WiFiNetwork.StrengthLevel.MEDIUM,
                    WiFiNetwork.ConnectionStatus.CONNECTED,
                    null
                )
            }
        } else {
            null
        }
    }
}
