/*
 * Scanned text submitted here passes through a subject and, once subscribeToCodes has run, each
 * value differing from the previous one is parsed into a network, connected to when parsing
 * succeeds, and reported to the view as connecting or as one of two errors. PublishSubject keeps
 * no history, so codes submitted before subscribing are lost.
 */
package app.connect

import app.wifi.usecase.WifiConnector
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.kotlin.deliverToView
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler
import wifi.json.NetworkJsonParser

class ScanQrPresenter(private val readQrCode: NetworkJsonParser,
                      private val connectToWiFiNetwork: WifiConnector) : TiPresenter<ConnectView>() {

    private val disposables = RxTiPresenterDisposableHandler(this)
    private val qrContents = PublishSubject.create<String>()

    //region life-cycle events

    fun subscribeToCodes() {
        // A repeated identical scan in a row is ignored; the subscription is registered as a view
        // disposable.
        disposables.manageViewDisposable(qrContents.distinctUntilChanged().subscribe {
            qrCode -> readCode(qrCode)
        })
    }

    //endregion

    fun submitCode(qrContent: String) {
        qrContents.onNext(qrContent)
    }

    //region internal logic

    // Parses the scanned content and, when it describes a network, tries to connect to it
    private fun readCode(qrCode: String) {
        GlobalScope.launch {
            val network = readQrCode.parseNetwork(qrCode)
            // Short-circuiting means connectToWifi is never called when parsing returned null.
            val canConnect = network != null && connectToWiFiNetwork.connectToWifi(network)
            deliverToView {
                when {
                    // The null check comes first so network is non-null in the branches below.
                    network == null -> showConnectionError(ConnectView.ConnectionError.CODE_NOT_SUPPORTED)
                    canConnect -> showConnecting(network)
                    else -> showConnectionError(ConnectView.ConnectionError.NETWORK_NOT_AVAILABLE_FOR_CONNECTION)
                }
            }
        }
    }

    //endregion

}
