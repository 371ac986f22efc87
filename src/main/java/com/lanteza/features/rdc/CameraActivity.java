/*
 * Full-screen capture screen that shows a camera preview under an overlay and reports back to its
 * caller through result codes. The default result is 81 with the shared raw image cleared, so
 * leaving by cancel or back gives the same outcome. onPictureTaken replaces that with result 80
 * and an extra before finishing. A recreated instance, signalled by saved state, closes at once
 * instead of reopening the camera.
 */
package com.lanteza.features.rdc;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bristolcountysavings.imobile.R;
import com.lanteza.BaseActivity;
import com.lanteza.MainApplication;

import kotlinx.coroutines.AwaitKt$1;

public class CameraActivity extends BaseActivity {

    private CameraPreview mCameraPreview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int i;
        Activity activity;
        CameraOverlay cameraOverlay;
        Resources resources;
        super.onCreate(savedInstanceState);
        int i2 = 0;
        // Finishing before any setResult call leaves the caller with the default canceled result.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        AppCompatActivity appCompatActivity = null;
        if (Integer.parseInt("0") != 0) {
            i = 1;
        } else {
            // Feature 1 is no title, and it must be requested before setContentView or Android
            // throws.
            requestWindowFeature(1);
            i = 3;
        }
        if (i != 0) {
            setContentView(R.layout.camera);
        }
        Window window = getWindow();
        if (Integer.parseInt("0") == 0) {
            // Flag 1024 is FLAG_FULLSCREEN, which hides the status bar while the camera is shown.
            window.setFlags(1024, 1024);
            appCompatActivity = this;
            i2 = com.pridalia.cardhub.R.id.buttonCancel;
        }
        TextView textView2 = (TextView) appCompatActivity.findViewById(i2);
        CameraActivity cameraActivity2 = Integer.parseInt("0") != 0 ? null : this;
        cameraActivity2.mCameraPreview = (CameraPreview) findViewById(R.id.cameraPreview);
        CameraOverlay cameraOverlay2 = (CameraOverlay) findViewById(Integer.parseInt("0") != 0 ? 1 : R.id.cameraOverlay);
        TextView textView3 = (TextView) (Integer.parseInt("0") != 0 ? null : findViewById(R.id.labelInfo));
        if (Integer.parseInt("0") != 0) {
            activity = null;
            resources = null;
        } else {
            activity = this;
            resources = getResources();
        }
        if (activity != null) {
            textView3.setText(resources.getString(R.string.RdcCapturePrompt));
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cameraOverlay = cameraOverlay2;
            int seed = AwaitKt$1.substring();
            // Sets the overlay title from an intent extra whose key is computed at run time; a
            // missing extra passes null to setTitle.
            cameraOverlay.setTitle(extras.getString(AwaitKt$1.substring((seed * 3) % seed == 0
                    ? "ehe'hye~z`|r}fzaodyosu{n0vmn`jh`(DidoymBxjb}sj@|b{}"
                    : WindowInsetsControllerCompat$1.split(42, "\ud837\ude95"), 6)));
        } else {
            cameraOverlay = cameraOverlay2;
        }
        // Cancel clears the shared image and finishes with result 81, the same code the end of
        // onCreate already sets.
        InstrumentationCallbacks.setOnClickListenerCalled(textView2, view -> {
            MainApplication.rawImage = null;
            setResult(81);
            finish();
        });
        if (Integer.parseInt("0") == 0) {
            cameraOverlay.setOnTakePictureHandler(view -> mCameraPreview.onTakePicture());
        }
        // Sets the default outcome up front so that any exit other than onPictureTaken reports 81
        // with no image.
        MainApplication.rawImage = null;
        setResult(81);
    }

    void onPictureTaken() {
        Intent intent = new Intent();
        int split = WindowInsetsControllerCompat$1.split();
        // Puts the integer 50 in the intent under a key computed at run time, then returns result
        // 80 with that intent.
        intent.putExtra(WindowInsetsControllerCompat$1.split(-36, (split * 5) % split == 0 ? ">/78(5,&76" : AwaitKt$1.substring("47gbl`<h8aeei<z%&sw\u007f'\u007f.qp/{x+uf5`0ncb2j", 82)), 50);
        setResult(80, Integer.parseInt("0") == 0 ? intent : null);
        finish();
    }
}
