/*
 * Injector for ScanQrCodeActivity, paired with the factory type that creates it from that
 * activity.
 */
package app.di;

import dagger.android.AndroidInjector;

import it.lantero.wifimemo.page.scan_qr_code.view.ScanQrCodeActivity;

public interface ScanQrCodeComponent extends AndroidInjector<ScanQrCodeActivity> {

    interface Builder extends AndroidInjector.Factory<ScanQrCodeActivity> {}

}
