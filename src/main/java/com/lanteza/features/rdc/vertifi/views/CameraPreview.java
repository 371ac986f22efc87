package com.lanteza.features.rdc.vertifi.views;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lanteza.features.rdc.vertifi.activities.CameraActivity;

import java.io.IOException;

/**
 * The Vertifi capture screen's camera and its preview: opens the back camera on its largest picture
 * size (noted on the screen as sizeRawImage), shows the preview, focuses, lights the torch, and hands
 * the photo to the screen.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void start() {
        if (mCamera != null) {
            return;
        }
        mCamera = Camera.open();
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size best = parameters.getPictureSize();
        for (Camera.Size size : parameters.getSupportedPictureSizes()) {
            if (size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        parameters.setPictureSize(best.width, best.height);
        mCamera.setParameters(parameters);
        ((CameraActivity) getContext()).sizeRawImage = new Rect(0, 0, best.width, best.height);
        // Shows the preview now if the surface is there, else when it is created.
        surfaceCreated(getHolder());
    }

    public void stop() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Starts the preview again (a photo stops it), focusing once when asked. */
    public void onStartPreview(boolean focus) {
        if (mCamera != null) {
            mCamera.startPreview();
            if (focus) {
                focus();
            }
        }
    }

    public boolean focus() {
        if (mCamera == null) {
            return false;
        }
        mCamera.autoFocus(null);
        return true;
    }

    /** Takes the photo; false when the camera is not open. */
    public boolean takePicture() {
        if (mCamera == null) {
            return false;
        }
        mCamera.takePicture(null, null, (data, camera) -> ((CameraActivity) getContext()).onPictureTaken(data));
        return true;
    }

    public void setFlash(boolean on) {
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            return;
        }
        mCamera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
