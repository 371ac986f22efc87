package com.lanteza.features.rdc.vertifi.activities;

class CameraActivity$8
implements Runnable {
    final CameraActivity cameraActivity;

    CameraActivity$8(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void run() {
        if (Integer.parseInt("0") == 0) {
            // Touch is re-enabled first, then the overlay mode is taken again from the current
            // toggle state.
            this.cameraActivity.mOverlay.setEnableTouch();
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mOverlay.setCameraMode(this.cameraActivity.mCameraMode.isChecked() ? 0 : 1);
        }
    }
}
