package com.beltera.mcs;

/**
 * Hears the card number that a camera scan read.
 */
public interface ResultListener2 {

    void onScanResult(ScanResult result);
}
