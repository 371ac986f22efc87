package com.beltera.mcs.views;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.beltera.mcs.XorStringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera page of the check deposit: a preview of the camera and a button that takes the picture of the
 * check's side, keeps it in the app's cache under the side's name and answers RESULT_OK (RESULT_CANCELED when
 * no camera can be had or the picture can't be kept).
 */
public class DepositCheckCameraPreview extends Activity implements SurfaceHolder.Callback {

    private Camera camera;
    private String side;
    private SurfaceHolder holder;
    private boolean capturing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the side's caption, under the capture page's own (hidden) extra key
        side = getIntent().getStringExtra(XorStringDecoder.decodeString("", 1323));
        FrameLayout page = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        Button capture = new Button(this);
        capture.setText(side);
        capture.setOnClickListener(v -> takePicture());
        page.addView(preview);
        page.addView(capture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(page);
        openCamera();
    }

    /** Takes the camera; when none can be had, answers RESULT_CANCELED and closes the page. */
    private boolean openCamera() {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
        return camera != null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    private void takePicture() {
        if (capturing) {
            return;
        }
        capturing = true;
        camera.takePicture(null, null, (jpeg, cam) -> {
            File image = new File(getCacheDir(), "check " + side + ".jpg");
            try (FileOutputStream out = new FileOutputStream(image)) {
                out.write(jpeg);
                setResult(RESULT_OK, getIntent());
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }

    @Override
    protected void onStop() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        capturing = false;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (openCamera() && holder != null) {
            surfaceCreated(holder);
        }
    }

    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.release();
        }
        super.onDestroy();
    }
}
