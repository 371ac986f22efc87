/*
 * Runnable that calls DyScanView.refresh for the view it was built with.
 */
package com.torrator.android.dyscan;

public final class DyScanViewRefresher implements Runnable {
    public final DyScanView view;

    public DyScanViewRefresher(DyScanView dyScanView) {
        this.view = dyScanView;
    }

    @Override
    public final void run() {
        DyScanView.refresh(this.view);
    }
}
