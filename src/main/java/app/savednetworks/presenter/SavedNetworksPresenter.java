/*
 * Shows the saved networks that are currently in range. While a view is attached, it subscribes to
 * both the saved-network stream and the scan stream on the io scheduler. It keeps the latest list
 * from each stream in two fields, and after every emission from either one it rebuilds the
 * filtered list and delivers it to the view. Both subscriptions are tied to the view, so they are
 * disposed when it detaches and are made afresh on the next attach.
 */
package app.savednetworks.presenter;

import kotlin.jvm.internal.Intrinsics;

import app.wifi.model.Bssid;
import app.wifi.model.WiFiNetwork;
import app.wifi.usecase.ScanWifiNetworksUseCase;
import app.wifi.usecase.GetSavedWifiNetworksUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.kotlin.DeliverToViewKt;
import net.grandcentrix.thirtyinch.rx2.RxTiPresenterDisposableHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NotImplementedError;
import kotlin.Unit;

public final class SavedNetworksPresenter extends TiPresenter<SavedNetworksView> {

    private final GetSavedWifiNetworksUseCase savedNetworksUseCase;
    private final ScanWifiNetworksUseCase scanNetworksUseCase;
    /**
     * Owns the subscriptions made in onAttachView and disposes them when the view detaches.
     */
    private final RxTiPresenterDisposableHandler disposables = new RxTiPresenterDisposableHandler(this);
    /**
     * Latest snapshots from each stream. They are written and read only in main-thread callbacks
     * and are not cleared on detach.
     */
    private final List<WiFiNetwork> savedNetworks = new ArrayList<>();
    private final List<WiFiNetwork> surroundingNetworks = new ArrayList<>();

    public SavedNetworksPresenter(GetSavedWifiNetworksUseCase getSavedNetworks, ScanWifiNetworksUseCase scanWiFiNetworks) {
        super();
        Intrinsics.checkNotNullParameter(getSavedNetworks, "getSavedNetworks");
        Intrinsics.checkNotNullParameter(scanWiFiNetworks, "scanWiFiNetworks");
        this.savedNetworksUseCase = getSavedNetworks;
        this.scanNetworksUseCase = scanWiFiNetworks;
    }

    @Override
    protected void onAttachView(SavedNetworksView savedNetworksView) {
        Intrinsics.checkNotNullParameter(savedNetworksView, "view");
        super.onAttachView(savedNetworksView);

        // Each emission replaces the whole list instead of appending, so the merge always works on
        // the latest snapshot. Both streams are observed on the main thread, one callback at a time.
        disposables.manageViewDisposable(savedNetworksUseCase.getNetworks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(networks -> {
            savedNetworks.clear();
            savedNetworks.addAll(networks);
            // Until the scan stream has emitted once, surroundingNetworks is empty, so this
            // delivers an empty list.
            mergeSavedNetworks();
        }));
        disposables.manageViewDisposable(scanNetworksUseCase.observeNetworks().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(networks -> {
            surroundingNetworks.clear();
            surroundingNetworks.addAll(networks);
            mergeSavedNetworks();
        }));
    }

    /**
     * Delivers to the view the saved networks that are also among the surrounding ones
     */
    private void mergeSavedNetworks() {
        // A fresh list is built on each call, so the view never holds the presenter's own fields.
        List<WiFiNetwork> destination = new ArrayList<>();
        Iterator<WiFiNetwork> iterator = savedNetworks.iterator();

        // Matches by Bssid id. For saved [A, B] and surrounding [B, C], only B is kept. The order
        // follows the saved list, and a saved entry is added once even if several surrounding
        // entries share its id.
        while (iterator.hasNext()) {
            WiFiNetwork savedNetwork = iterator.next();

            WiFiNetwork found;
            // Leaving the labelled block by break keeps the first match in found; finishing the
            // inner loop sets found to null.
            search:
            {
                Iterator<WiFiNetwork> surroundingIterator = surroundingNetworks.iterator();

                while (surroundingIterator.hasNext()) {
                    found = surroundingIterator.next();
                    if (Bssid.equals_impl0(found.getId(), savedNetwork.getId())) {
                        break search;
                    }
                }

                found = null;
            }

            if (found != null) {
                destination.add(savedNetwork);
            }
        }

        // Uses ThirtyInch's deliverToView, which runs the action once a view is attached, so a
        // result computed without a view is not lost.
        DeliverToViewKt.deliverToView(this, view -> {
            view.showSavedNetworks(destination);
            return Unit.INSTANCE;
        });
    }

    public final void onNetworkSelected(WiFiNetwork it) {
        Intrinsics.checkNotNullParameter(it, "it");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    public final void onNetworkEdited(WiFiNetwork it) {
        Intrinsics.checkNotNullParameter(it, "it");
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }
}
