/*
 * Presents the nearby Wi-Fi networks and the actions the user takes on them. While a view is
 * attached, a refresh-period setting drives timed ticks. Each tick that the view allows to scan
 * starts a new scan subscription, whose results are marked against the current network and shown.
 * Edit, save-and-connect, connect and share run their use cases in coroutines and report back
 * through deliverToView. Both Rx chains are tied to the view's attachment, and
 * networksSubscription holds only the latest scan.
 */
package app.networklist.presenter

import app.networkmenu.NetworkMenuView
import app.wifi.model.Password
import app.wifi.model.Protection
import app.wifi.model.WiFiNetwork
import app.wifi.model.WiFiNetwork.ConnectionStatus
import app.wifi.usecase.ScanWifiNetworksUseCase
import app.wifi.usecase.CurrentNetworkFinder
import app.wifi.usecase.SaveWifiNetworkUseCase
import app.wifi.usecase.WifiConnector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.kotlin.deliverToView
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler
import settings.Setting
import settings.SettingsReader
import wifi.json.QrCodeGenerator

class SurroundingNetworksPresenter(
    private val getSettingValueUseCase: SettingsReader,
    private val scanWiFiNetworksUseCase: ScanWifiNetworksUseCase,
    private val getCurrentWiFiNetwork: CurrentNetworkFinder,
    private val saveWiFiNetworkUseCase: SaveWifiNetworkUseCase,
    private val connectToWiFiNetworkUseCase: WifiConnector,
    private val generateQrCodeUseCase: QrCodeGenerator
) : TiPresenter<NetworkListView>() {

    /**
     * Disposables passed to manageViewDisposable are disposed when the view detaches, so the
     * refresh chain and the scan subscription stop with it.
     */
    private val subscriptions = RxTiPresenterDisposableHandler(this)

    /** The list subscription of the latest refresh, disposed when the next refresh replaces it. */
    @Volatile
    private var networksSubscription: Disposable? = null

    /**
     * With the default period of 15, ticks come at 0 s, 15 s, 30 s and so on. Each tick asks the
     * view whether scanning is allowed, and every true answer runs updateNetworksList. Errors
     * anywhere in the chain go to ErrorLogger.
     */
    override fun onAttachView(view: NetworkListView) {
        super.onAttachView(view)
        subscriptions.manageViewDisposable(getSettingValueUseCase
            .getSetting(Setting.WIFI_NETWORKS_REFRESH_TIME, Int::class, 15)
            .concatMap(SecondsTicker)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(RefreshTickMapper(view))
            .filter(PermissionGrantFilter)
            .subscribe(
                { updateNetworksList() },
                ErrorLogger
            )
        )
    }

    fun showConnectAndSaveDialog(wiFiNetwork: WiFiNetwork) {
        // The dialog ends in saveAndConnect.
        view?.showConnectAndSaveDialog(wiFiNetwork)
    }

    fun connectToWiFi(wiFiNetwork: WiFiNetwork) {
        connectToWiFiAndUpdateList(wiFiNetwork)
    }

    fun showNetworkDetails(wiFiNetwork: WiFiNetwork) {
        view?.showNetworkDetails(wiFiNetwork)
    }

    /**
     * A blank customName keeps the old name, and a blank password keeps the old protection. A
     * non-blank password always becomes WPA2 with that known password, whatever the protection was
     * before. The save finishes before the edited copy reaches the view.
     */
    fun networkEdited(network: WiFiNetwork, password: String, customName: String) {
        val modifiedNetwork = network.copy(
            network.id, network.ssid,
            if (customName.isNotBlank()) customName else network.customName,
            if (password.isNotBlank()) Protection.Protected(Protection.Protected.ProtectionType.WPA2, Password.Known(password)) else network.protection,
            network.isSaved, network.strengthLevel, network.status
        )
        GlobalScope.launch {
            saveWiFiNetworkUseCase.saveNetwork(modifiedNetwork)
            deliverToView { showEditedNetwork(modifiedNetwork) }
        }
    }

    fun saveAndConnect(wiFiNetwork: WiFiNetwork, password: String, customName: String) {
        // Unlike networkEdited, customName is used as given even when blank. An open network stays
        // open and ignores password, and a protected one keeps its type but takes the new
        // password.
        val modifiedNetwork = wiFiNetwork.copy(
            wiFiNetwork.id, wiFiNetwork.ssid,
            customName,
            when (val protection = wiFiNetwork.protection) {
                is Protection.Open -> Protection.Open.INSTANCE
                is Protection.Protected -> protection.copy(protection.type, Password.Known(password))
                else -> throw NoWhenBranchMatchedException()
            },
            wiFiNetwork.isSaved, wiFiNetwork.strengthLevel, wiFiNetwork.status
        )
        // The save finishes, off the main thread, before the saved message and the connection attempt.
        GlobalScope.launch {
            saveWiFiNetworkUseCase.saveNetwork(modifiedNetwork)
            // The saved message receives the network as passed in, not the edited copy.
            deliverToView { showSavedMessage(wiFiNetwork) }
            // This launches a coroutine of its own, so this save coroutine ends without waiting
            // for the connection.
            connectToWiFiAndUpdateList(modifiedNetwork)
        }
    }

    /**
     * The QR code is generated off the main thread, then the bitmap goes to the view with the
     * network it came from.
     */
    fun shareWiFiNetworkInfoClicked(wiFiNetwork: WiFiNetwork) {
        GlobalScope.launch {
            val wifiQRCodeBitmap = generateQrCodeUseCase.generateQrCode(wiFiNetwork)
            deliverToView { showQrCodeImage(wiFiNetwork, wifiQRCodeBitmap) }
        }
    }

    fun onNetworkActionsRequested(wiFiNetwork: WiFiNetwork) {
        updateNetworkActions(wiFiNetwork)
    }

    fun onNetworkMenuRequested(wiFiNetwork: WiFiNetwork) {
        updateNetworkActions(wiFiNetwork)
    }

    private fun connectToWiFiAndUpdateList(wiFiNetwork: WiFiNetwork) {
        // The connection attempt runs off the main thread, then the view is told.
        GlobalScope.launch {
            connectToWiFiNetworkUseCase.connectToWifi(wiFiNetwork)
            deliverToView { showConnectedMessage(wiFiNetwork) }
            // The list gets a copy marked CONNECTED whatever connectToWifi did.
            deliverToView { showConnectedNetwork(wiFiNetwork.copy(wiFiNetwork.id, wiFiNetwork.ssid, wiFiNetwork.customName, wiFiNetwork.protection, wiFiNetwork.isSaved, wiFiNetwork.strengthLevel, ConnectionStatus.CONNECTED)) }
        }
    }

    /**
     * For ids [a, b, c] and a current network with id b, only b is copied with status CONNECTED
     * and the rest pass through unchanged. A null current network marks no entry whose id is
     * non-null.
     */
    private fun markConnectedNetworks(
        currentNetwork: WiFiNetwork?,
        networks: List<WiFiNetwork>
    ): List<WiFiNetwork> {
        return networks.map {
            when (currentNetwork?.id == it.id) {
                true -> it.copy(it.id, it.ssid, it.customName, it.protection, it.isSaved, it.strengthLevel, ConnectionStatus.CONNECTED)
                false -> it
            }
        }
    }

    /**
     * Disconnected and unsaved gives [CONNECT_AND_MEMORIZE], and disconnected and saved gives
     * [CONNECT, EDIT, SHARE]. Connected and unsaved gives [SAVE], and connected and saved gives
     * [EDIT, SHARE]. Any other status gets EDIT and SHARE only when saved.
     */
    private fun updateNetworkActions(wiFiNetwork: WiFiNetwork) {
        val actions = ArrayList<NetworkMenuView.Action>()
        if (wiFiNetwork.status == ConnectionStatus.DISCONNECTED && !wiFiNetwork.isSaved) {
            actions.add(NetworkMenuView.Action.CONNECT_AND_MEMORIZE)
        }
        else if (wiFiNetwork.status == ConnectionStatus.DISCONNECTED && wiFiNetwork.isSaved) {
            actions.add(NetworkMenuView.Action.CONNECT)
        }
        else if (wiFiNetwork.status == ConnectionStatus.CONNECTED && !wiFiNetwork.isSaved) {
            actions.add(NetworkMenuView.Action.SAVE)
        }
        if (wiFiNetwork.isSaved) {
            actions.add(NetworkMenuView.Action.EDIT)
            actions.add(NetworkMenuView.Action.SHARE)
        }
        view?.showNetworkActions(wiFiNetwork, actions)
    }

    private fun updateNetworksList() {
        GlobalScope.launch {
            // The current network is read once per refresh, so every emission of this subscription
            // is marked against that one snapshot; the previous refresh's subscription is disposed.
            val currentNetwork = getCurrentWiFiNetwork.findCurrentNetwork()
            networksSubscription?.dispose()
            // The scan runs on the io scheduler, while marking and display run on the main thread.
            // The view-scoped handler also disposes this subscription when the view detaches.
            networksSubscription = subscriptions.manageViewDisposable(scanWiFiNetworksUseCase.observeNetworks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { networks -> markConnectedNetworks(currentNetwork, networks) }
                .subscribe({
                    view?.showNetworks(it)
                })
            )
        }

    }
}
