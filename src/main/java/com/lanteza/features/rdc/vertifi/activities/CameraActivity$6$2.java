package com.lanteza.features.rdc.vertifi.activities;

import android.view.animation.Animation;

class CameraActivity$6$2
implements Animation.AnimationListener {
    final CameraActivity$6 listener;

    CameraActivity$6$2(CameraActivity$6 listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Runs when the overlay fade-in starts, not when it ends. The camera controls must be
        // VISIBLE (0) for the fade-in to show at all.
        if (Integer.parseInt("0") == 0) {
            this.listener.cameraActivity.mOverlay.setVisibility(0);
        }
        if (Integer.parseInt("0") == 0) {
            this.listener.cameraActivity.mTitle.setVisibility(0);
        }
        if (Integer.parseInt("0") == 0) {
            this.listener.cameraActivity.mButtonFlash.setVisibility(0);
        }
        if (Integer.parseInt("0") == 0) {
            this.listener.cameraActivity.mCameraMode.setVisibility(0);
        }
        if (Integer.parseInt("0") == 0) {
            // Overlay touch comes back at the start of the 800 ms fade.
            this.listener.cameraActivity.mOverlay.setEnableTouch();
        }
        if (Integer.parseInt("0") == 0) {
            this.listener.cameraActivity.mToolbarCamera.setVisibility(0);
        }
    }
}
