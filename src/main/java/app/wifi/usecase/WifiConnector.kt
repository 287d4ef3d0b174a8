package app.wifi.usecase

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import app.wifi.model.Password
import app.wifi.model.Protection
import app.wifi.model.WiFiNetwork
import timber.log.Timber

class WifiConnector(
    private val appContext: Context,
    private val getCurrentWiFiNetwork: CurrentNetworkFinder
) {

    /** Quoted pre-shared key, or `null` for open networks and unknown passwords. */
    private val WiFiNetwork.wpaPsk: String?
        get() = when (val protection = protection) {
            is Protection.Open -> null
            is Protection.Protected -> when (val password = protection.password) {
                is Password.Unknown -> null
                is Password.Known -> "\"" + password.value + "\""
                else -> throw NoWhenBranchMatchedException()
            }
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Connects to wifi [network].
     *
     * @return `true` if this [network] is the currently connected.
     */
    suspend fun connectToWifi(network: WiFiNetwork): Boolean {
        return try {
            val configuration = WifiConfiguration()
            // WifiConfiguration expects a plain SSID wrapped in double quotes; wpaPsk quotes the
            // key the same way.
            configuration.SSID = "\"" + network.ssid + "\""
            configuration.preSharedKey = network.wpaPsk
            val systemService = appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val networkId = systemService.addNetwork(configuration)
            // Order matters: drop the current link, enable the new id while disabling others
            // (true), then reconnect so it is joined.
            with(systemService) {
                disconnect()
                enableNetwork(networkId, true)
                reconnect()
            }
            // True only if the network found afterwards has the BSSID of network; a null result gives
            // false.
            getCurrentWiFiNetwork.findCurrentNetwork()?.id == network.id
        } catch (throwable: Throwable) {
            Timber.e(throwable)
            false
        }
    }
}
