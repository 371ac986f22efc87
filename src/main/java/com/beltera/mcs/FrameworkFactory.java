package com.beltera.mcs;

import com.beltera.mcs.views.scancard.OCRFrameworkFactory$NullPointerException;

class FrameworkFactory {

    ScanLauncher create() {
        ScanLauncher scanLauncher;
        try {
            scanLauncher = new CardScanLauncher();
        } catch (OCRFrameworkFactory$NullPointerException e) {
            scanLauncher = null;
        }

        return scanLauncher;
    }

}
