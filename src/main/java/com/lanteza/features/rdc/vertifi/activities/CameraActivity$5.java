package com.lanteza.features.rdc.vertifi.activities;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.lanteza.features.rdc.vertifi.AppExecutors;

class CameraActivity$5
implements SeekBar.OnSeekBarChangeListener {
    final CameraActivity cameraActivity;

    CameraActivity$5(CameraActivity cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The position is read once, here, and handed to the background task, so later slider
        // moves cannot change the value being applied.
        int progress = Integer.parseInt("0") != 0 ? 1 : this.cameraActivity.mSliderBrightness.getProgress();
        if (Integer.parseInt("0") == 0) {
            // The slider and both buttons stay disabled and the spinner shown until
            // SliderUIRunnable runs, so a second adjustment cannot start mid-render.
            this.cameraActivity.mSliderBrightness.setEnabled(false);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.setImageButtonEnabled(this.cameraActivity.mButtonReject, false);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.setImageButtonEnabled(this.cameraActivity.mButtonAccept, false);
        }
        if (Integer.parseInt("0") == 0) {
            this.cameraActivity.mSpinner.setVisibility(0);
        }
        // The work runs off the main thread.
        AppExecutors.getInstance().diskIO().execute(new CameraActivity$5$1(this, progress));
    }

    // Shows the new thumbnail and re-enables the slider and buttons.
    class SliderUIRunnable
    implements Runnable {
        private final Bitmap thumb;

        SliderUIRunnable(Bitmap thumb) {
            this.thumb = thumb;
        }

        @Override
        public void run() {
            // A null thumbnail leaves the previous image in place. The controls are still
            // re-enabled and the spinner hidden.
            if (this.thumb != null && Integer.parseInt("0") == 0) {
                CameraActivity$5.this.cameraActivity.mZoomView.setImageBitmap(this.thumb);
            }
            if (Integer.parseInt("0") == 0) {
                CameraActivity$5.this.cameraActivity.mSliderBrightness.setEnabled(true);
            }
            if (Integer.parseInt("0") == 0) {
                CameraActivity$5.this.cameraActivity.setImageButtonEnabled(CameraActivity$5.this.cameraActivity.mButtonReject, true);
            }
            if (Integer.parseInt("0") == 0) {
                CameraActivity$5.this.cameraActivity.setImageButtonEnabled(CameraActivity$5.this.cameraActivity.mButtonAccept, true);
            }
            CameraActivity$5.this.cameraActivity.mSpinner.setVisibility(4);
        }
    }

}
