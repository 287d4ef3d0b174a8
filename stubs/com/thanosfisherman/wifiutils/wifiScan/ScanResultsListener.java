// Stand-in for the WifiUtils library's ScanResultsListener (not served by any registry here): receives the Wi-Fi scan results.
package com.thanosfisherman.wifiutils.wifiScan;

import android.net.wifi.ScanResult;

import java.util.List;

public interface ScanResultsListener {
    void onScanResults(List<ScanResult> scanResults);
}
