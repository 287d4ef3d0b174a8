/*
 * Runs the saved-network repository against the real Room DAO and checks the stream it emits. The
 * first list is empty. Saving a network emits it as stored, and a second save under the same BSSID
 * replaces the row instead of adding one. The test observer counts emissions with awaitCount, so
 * each step waits for exactly one more list.
 */
package it.lantero.wifimemo.source.saved

import app.di.DatabaseModule
import app.wifi.model.Password
import app.wifi.model.Protection
import app.wifi.model.WiFiNetwork
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SavedNetworksRepositoryTest {

    private fun network(customName: String?, protection: Protection) = WiFiNetwork(
        "aa:aa:aa:aa:aa:01", "Home", customName, protection, false,
        WiFiNetwork.StrengthLevel.STRONG, WiFiNetwork.ConnectionStatus.CONNECTED, null
    )

    @Test
    fun savedNetworkIsReadBackAndASecondSaveReplacesIt() {
        val repository = SavedNetworksRepository(
            DatabaseModule.provideWifiDao(RuntimeEnvironment.getApplication()), WifiNetworkMapper()
        )
        // test() subscribes and records every emitted list in order.
        val saved = repository.observeSavedNetworks().test()
        saved.awaitCount(1)
        assertEquals(emptyList<WiFiNetwork>(), saved.values()[0])

        val wpa = Protection.Protected(Protection.Protected.ProtectionType.WPA, Password.Known("secret"))
        runBlocking { repository.saveNetwork(network("Casa", wpa)) }
        saved.awaitCount(2)
        // Read back, the network is marked saved, with strength NONE and DISCONNECTED, even though
        // STRONG and CONNECTED were passed in.
        val expected = WiFiNetwork(
            "aa:aa:aa:aa:aa:01", "Home", "Casa", wpa, true,
            WiFiNetwork.StrengthLevel.NONE, WiFiNetwork.ConnectionStatus.DISCONNECTED, null
        )
        assertEquals(listOf(expected), saved.values()[1])

        runBlocking { repository.saveNetwork(network(null, Protection.Open.INSTANCE)) }
        saved.awaitCount(3)
        // A fresh subscription still sees a single row: the open save replaced the WPA one under
        // the same id.
        val open = repository.observeSavedNetworks().blockingFirst().single()
        // The null custom name overwrites Casa instead of keeping the old value.
        assertEquals(null, open.customName)
        assertEquals(Protection.Open.INSTANCE, open.protection)
        saved.dispose()
    }
}
