package it.lantero.wifimemo.page.scan_qr_code.view;

import app.connect.ScanQrPresenter;

/**
 * Writes ScanQrCodeActivity's presenter field, which its onCreate relies on once
 * AndroidInjection.inject returns.
 */
public final class PresenterInjector {

    public static void setPresenter(ScanQrCodeActivity activity, ScanQrPresenter presenter) {
        activity.presenter = presenter;
    }
}
