package com.beltera.mcs;

/** Told of the card a scan read. */
public interface ScanResultCallback {
    void onScanResult(ScanResult result);
}
