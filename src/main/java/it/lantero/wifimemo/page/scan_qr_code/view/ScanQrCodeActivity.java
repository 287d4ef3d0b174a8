package it.lantero.wifimemo.page.scan_qr_code.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.android.AndroidInjection;

import app.connect.ConnectView;
import app.connect.ScanQrPresenter;
import app.wifi.model.WiFiNetwork;

import io.reactivex.disposables.Disposable;

import it.lantero.wifimemo.R;

import net.grandcentrix.thirtyinch.TiActivity;

/**
 * Decodes QR codes from the camera and hands their text to ScanQrPresenter. A network it connects
 * to goes back to the caller as the "wifi" extra of a RESULT_OK.
 */
public final class ScanQrCodeActivity
    extends TiActivity<ScanQrPresenter, ConnectView>
    implements ConnectView, BarcodeCallback {

  public ScanQrPresenter presenter;

  private DecoratedBarcodeView barcodeView;
  private Disposable cameraPermission;
  private boolean cameraAllowed;

  @Override
  public ScanQrPresenter providePresenter() {
    return presenter;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Before super.onCreate, which asks providePresenter for the injected presenter.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_scan_qr_code);
    barcodeView = findViewById(R.id.scan_qr_code_barcode_view);
    barcodeView.decodeContinuous(this);
    // Asked once; the camera runs while the activity is resumed and the permission is granted.
    cameraPermission = new RxPermissions(this).request(Manifest.permission.CAMERA)
        .subscribe(granted -> {
          cameraAllowed = granted;
          if (!granted) {
            Toast.makeText(this, R.string.scan_qr_code_camera_denied, Toast.LENGTH_LONG).show();
          } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            barcodeView.resume();
          }
        });
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The view is attached now; the subscription ends when it detaches in onStop.
    presenter.subscribeToCodes();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (cameraAllowed) {
      barcodeView.resume();
    }
  }

  @Override
  protected void onPause() {
    barcodeView.pause();
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    cameraPermission.dispose();
    super.onDestroy();
  }

  @Override
  public void barcodeResult(BarcodeResult result) {
    presenter.submitCode(result.getText());
  }

  @Override
  public void showConnecting(WiFiNetwork network) {
    setResult(RESULT_OK, new Intent().putExtra("wifi", network));
    finish();
  }

  @Override
  public void showConnectionError(ConnectionError connectionError) {
    final int message = connectionError == ConnectionError.CODE_NOT_SUPPORTED
        ? R.string.scan_qr_code_not_supported
        : R.string.scan_qr_code_network_not_available;
    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  }
}
