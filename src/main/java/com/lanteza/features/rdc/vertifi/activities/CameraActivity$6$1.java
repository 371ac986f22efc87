package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Point;
import android.view.animation.Animation;

class CameraActivity$6$1
implements Animation.AnimationListener {
    final CameraActivity$6 listener;

    CameraActivity$6$1(CameraActivity$6 listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (Integer.parseInt("0") == 0) {
            // Once the fade-out ends, the preview views are set to INVISIBLE (4). This keeps their
            // layout space.
            this.listener.cameraActivity.mZoomView.setVisibility(4);
        }
        if (Integer.parseInt("0") == 0) {
            this.listener.cameraActivity.mToolbarPreview.setVisibility(4);
        }
        if (!this.listener.cameraActivity.mCameraMode.isChecked()) {
            // Integer division gives the preview centre, e.g. 1080x1920 gives (540, 960).
            Point point = new Point(this.listener.cameraActivity.mCameraPreview.getWidth() / 2, this.listener.cameraActivity.mCameraPreview.getHeight() / 2);
            this.listener.cameraActivity.onShowFocusRect(point, false);
        }
        if (Integer.parseInt("0") == 0) {
            this.listener.cameraActivity.mOverlay.setCameraMode(this.listener.cameraActivity.mCameraMode.isChecked() ? 0 : 1);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
