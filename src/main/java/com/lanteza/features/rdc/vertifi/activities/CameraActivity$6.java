package com.lanteza.features.rdc.vertifi.activities;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class CameraActivity$6
implements View.OnClickListener {
    final CameraActivity cameraActivity;

    CameraActivity$6(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void onClick(View view) {
        // Tapping here fades out the captured-image preview over 400 ms and restarts the camera
        // preview underneath.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        if (Integer.parseInt("0") == 0) {
            animation.setDuration(400L);
        }
        if (Integer.parseInt("0") == 0) {
            animation.setAnimationListener(new CameraActivity$6$1(this));
        }
        if (Integer.parseInt("0") == 0) {
            // Reject and accept are disabled first, so a tap during the fade cannot act on an
            // image being discarded.
            this.cameraActivity.setImageButtonEnabled(this.cameraActivity.mButtonReject, false);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.setImageButtonEnabled(this.cameraActivity.mButtonAccept, false);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mZoomView.startAnimation(animation);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mToolbarPreview.startAnimation(animation);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mCameraPreview.onStartPreview(true);
        }
        animation = null;
        if (Integer.parseInt("0") == 0) {
            // Each group of views gets its own animation instance, so the 600 ms and 800 ms
            // durations stay separate.
            animation = new AlphaAnimation(0.0f, 1.0f);
        }
        if (Integer.parseInt("0") == 0) {
            animation.setDuration(600L);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mTitle.startAnimation(animation);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mButtonFlash.startAnimation(animation);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mCameraMode.startAnimation(animation);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mCameraPreview.startAnimation(animation);
        }
        animation = null;
        if (Integer.parseInt("0") == 0) {
            // The overlay has the longest fade and carries the listener that makes the controls
            // visible and re-enables touch.
            animation = new AlphaAnimation(0.0f, 1.0f);
        }
        if (Integer.parseInt("0") == 0) {
            animation.setDuration(800L);
        }
        if (Integer.parseInt("0") == 0) {
            animation.setAnimationListener(new CameraActivity$6$2(this));
        }
        this.cameraActivity.mOverlay.startAnimation(animation);
    }
}
