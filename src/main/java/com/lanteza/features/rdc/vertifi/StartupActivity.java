package com.lanteza.features.rdc.vertifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.lanteza.features.rdc.vertifi.activities.CameraActivity;

/**
 * Entry of the Vertifi check capture: notes the screen's width (dp) and density that the capture
 * screens size their overlay and previews by, opens the capture screen, and hands its result back.
 */
public class StartupActivity extends Activity {

    public static final String EXTRA_REQUEST_CODE = "requestCode";

    /** Screen width in dp and the display density. */
    public static float WindowWidth = 360f;
    public static float ScreenDensity = 1f;

    /** Frees memory between the large bitmaps of one capture. */
    public static void onGC() {
        System.gc();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ScreenDensity = metrics.density;
        WindowWidth = metrics.widthPixels / metrics.density;
        if (savedInstanceState == null) {
            int requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
            startActivityForResult(new Intent(getIntent()).setClass(this, CameraActivity.class), requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
