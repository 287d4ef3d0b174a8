package wifi.json;

import android.graphics.Bitmap;

import app.wifi.model.WiFiNetwork;

import d.b.c.f_2;

import i.w.d_2;

import j.a.a.a.c_2;

public final class QrCodeGenerator {
    private final f_2 gson;

    public QrCodeGenerator(f_2 gson) {
        this.gson = gson;
    }

    /**
     * The bitmap is returned directly, so the continuation is never used.
     */
    public final Object generateQrCode(WiFiNetwork wiFi, d_2<? super Bitmap> continuation) {
        c_2 qrCode = c_2.c(gson.s(wiFi));
        qrCode.d(1000, 1000);
        Bitmap bitmap = qrCode.b();
        return bitmap;
    }
}
