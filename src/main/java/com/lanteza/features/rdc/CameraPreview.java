/*
 * A SurfaceView that is its own surface callback: surfaceCreated opens the default camera, sets
 * the largest supported preview and picture sizes, stores both in MainApplication and starts the
 * preview, and surfaceDestroyed stops and releases the camera. onTakePicture stores the JPEG bytes
 * in MainApplication and tells the hosting CameraActivity.
 */
package com.lanteza.features.rdc;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanteza.MainApplication;

import java.io.IOException;
import java.util.List;

/**
 * The legacy capture screen's camera preview: opens the back camera on the largest preview and
 * picture sizes, notes them for the overlay and the image processing, and takes the photo.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        // Picks by pixel area, starting from the first entry, and ties keep the earlier size:
        // 1920×1080 (2,073,600) beats 1600×1200 (1,920,000). An empty list throws here.
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mCamera = Camera.open();
        Camera.Parameters parameters = mCamera.getParameters();
        MainApplication.sizePreview = largest(parameters.getSupportedPreviewSizes());
        MainApplication.sizeRawImage = largest(parameters.getSupportedPictureSizes());
        parameters.setPreviewSize(MainApplication.sizePreview.width, MainApplication.sizePreview.height);
        parameters.setPictureSize(MainApplication.sizeRawImage.width, MainApplication.sizeRawImage.height);
        mCamera.setParameters(parameters);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // If the display can't be attached, the camera stays open without a preview until
            // surfaceDestroyed releases it.
            return;
        }
        mCamera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void onTakePicture() {
        // With no camera, before surfaceCreated or after surfaceDestroyed, the tap does nothing.
        if (mCamera == null) {
            return;
        }
        mCamera.takePicture(null, null, (data, camera) -> {
            // getContext is cast to CameraActivity, so this view works only inside that activity.
            MainApplication.rawImage = data;
            ((CameraActivity) getContext()).onPictureTaken();
        });
    }
}
