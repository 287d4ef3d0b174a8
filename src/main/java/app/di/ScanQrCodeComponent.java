package app.di;

import it.lantero.wifimemo.page.scan_qr_code.view.ScanQrCodeActivity;

/**
 * Built anew for each ScanQrCodeActivity, and it sets that activity's presenter.
 */
public interface ScanQrCodeComponent extends e.a.b_2<ScanQrCodeActivity> {

    interface Builder extends e.a.b_2.a<ScanQrCodeActivity> {}

}
