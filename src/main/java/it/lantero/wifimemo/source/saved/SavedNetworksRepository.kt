package it.lantero.wifimemo.source.saved

import app.wifi.model.WiFiNetwork
import app.wifi.repository.SavedNetworksSource
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The saved networks, kept in the Room database.
 */
class SavedNetworksRepository(
    private val wifiDao: WifiDao,
    private val mapper: WifiNetworkMapper
) : SavedNetworksSource {

    override fun observeSavedNetworks(): Observable<List<WiFiNetwork>> =
        wifiDao.observeSavedNetworks().map { rows -> rows.map(mapper::toNetwork) }.toObservable()

    /**
     * Writes on the IO dispatcher, so a caller that blocks the main thread in runBlocking only waits.
     */
    override suspend fun saveNetwork(network: WiFiNetwork) = withContext(Dispatchers.IO) {
        wifiDao.saveNetwork(mapper.toRow(network))
    }
}
