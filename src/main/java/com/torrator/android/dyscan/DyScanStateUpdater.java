/*
 * Runnable that, when run, publishes a preview frame and its byte buffer into DyScan's static
 * previewFrame and previewBuffer fields, on whichever thread runs it.
 */
package com.torrator.android.dyscan;

import java.nio.ByteBuffer;

public final class DyScanStateUpdater implements Runnable {
    public final PreviewFrame frame;
    public final ByteBuffer buffer;

    public DyScanStateUpdater(PreviewFrame previewFrame, ByteBuffer byteBuffer) {
        this.frame = previewFrame;
        this.buffer = byteBuffer;
    }

    @Override
    public final void run() {
        DyScan.previewFrame = this.frame;
        DyScan.previewBuffer = this.buffer;
    }
}
