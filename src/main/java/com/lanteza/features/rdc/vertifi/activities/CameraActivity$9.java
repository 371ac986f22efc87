package com.lanteza.features.rdc.vertifi.activities;

import android.view.animation.Animation;

class CameraActivity$9
implements Animation.AnimationListener {
    final CameraActivity cameraActivity;

    CameraActivity$9(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Once the fade-out completes, the camera controls are hidden. This mirrors
        // CameraActivity$6$2. INVISIBLE (4) keeps the layout in place for the later fade-in.
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mOverlay.setVisibility(4);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mTitle.setVisibility(4);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mButtonFlash.setVisibility(4);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mCameraMode.setVisibility(4);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mToolbarCamera.setVisibility(4);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
