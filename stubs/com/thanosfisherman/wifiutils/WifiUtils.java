// Stand-in for the WifiUtils library (not served by any registry here): starts a Wi-Fi scan and passes every scan-results broadcast to a listener.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

import java.util.ArrayList;
import java.util.List;

public final class WifiUtils {

    private final Context context;
    private ScanResultsListener scanResultsListener;

    private WifiUtils(Context context) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public WifiUtils scanWifi(ScanResultsListener listener) {
        this.scanResultsListener = listener;
        return this;
    }

    /** Registers for scan results (the receiver stays registered) and starts a scan. */
    public void start() {
        final WifiManager wifiManager =
                (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final ScanResultsListener listener = scanResultsListener;
        if (wifiManager == null || listener == null) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                List<ScanResult> results = wifiManager.getScanResults();
                listener.onScanResults(results != null ? results : new ArrayList<>());
            }
        };
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A protected system broadcast, so exporting the receiver lets no other app spoof it.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        wifiManager.startScan();
    }
}
