package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;

/** A card scanner: starts its scan screen for result 1012, and reads that result back. */
public interface OcrFramework {
    void launchScanner(Context context);

    void handleScanResult(int requestCode, Intent data, ScanResultCallback callback);
}
