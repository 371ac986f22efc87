/*
 * Returns a CardScanLauncher as the OcrFramework, or null if construction throws the caught
 * exception type, so callers should check for null.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.scancard.OCRFrameworkFactory$NullPointerException;

class FrameworkFactory {

    OcrFramework create() {
        OcrFramework scanLauncher;
        try {
            scanLauncher = new CardScanLauncher();
        } catch (OCRFrameworkFactory$NullPointerException e) {
            scanLauncher = null;
        }

        return scanLauncher;
    }

}
