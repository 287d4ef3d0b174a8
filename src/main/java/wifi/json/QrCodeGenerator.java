/*
 * Encodes a network's Gson JSON text as a QR code and renders it to a bitmap.
 */
package wifi.json;

import android.graphics.Bitmap;

import app.wifi.model.WiFiNetwork;

import com.google.gson.Gson;

import kotlin.coroutines.Continuation;

import net.glxn.qrgen.android.QRCode;

public final class QrCodeGenerator {
    private final Gson gson;

    public QrCodeGenerator(Gson gson) {
        this.gson = gson;
    }

    public final Object generateQrCode(WiFiNetwork wiFi, Continuation<? super Bitmap> continuation) {
        QRCode qrCode = QRCode.from(gson.toJson(wiFi));
        // The rendered image is 1000 by 1000 pixels.
        qrCode.withSize(1000, 1000);
        return qrCode.bitmap();
    }
}
