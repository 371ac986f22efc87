package com.torrator.android.dyscan;

import android.view.MotionEvent;

/** Drives the camera behind the scan view: preview, focus and torch. */
public abstract class CameraController {
    /** A tap asked for focus at a point; until it settles, automatic focus corrections wait. */
    public boolean tapFocusActive;

    public abstract void startCamera();

    public abstract void closeCamera();

    public abstract void focusOnTap(MotionEvent event);

    public abstract ScanUploadTask.ScanConfig getCameraInfo();

    public abstract boolean hasFlash();

    public abstract boolean isCameraOpen();

    public abstract void toggleFlash();

    public abstract boolean isFlashOn();
}
