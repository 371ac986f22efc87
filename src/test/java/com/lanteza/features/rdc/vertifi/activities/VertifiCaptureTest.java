package com.lanteza.features.rdc.vertifi.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lanteza.MainApplication;
import com.lanteza.features.BankHarness;
import com.lanteza.features.rdc.vertifi.AppExecutors;
import com.lanteza.features.rdc.vertifi.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Vertifi check capture as MainActivity.launchVertifiRDC opens it (through StartupActivity), with
 * Robolectric's camera shadow as the device's camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class VertifiCaptureTest {

    private CameraActivity openCapture() {
        // launchVertifiRDC's intent: its extra name is a hidden string (empty here).
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), StartupActivity.class).putExtra("", 1200);
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launch).setup().get();
        Intent capture = shadowOf(startup).getNextStartedActivityForResult().intent;
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, capture).setup().get();
        // The overlay lays out its guide on its first draw.
        activity.mOverlay.draw(new Canvas(Bitmap.createBitmap(activity.sizePreview.width(), activity.sizePreview.height(), Bitmap.Config.ARGB_8888)));
        return activity;
    }

    private static void tap(CameraActivity activity, float x, float y) {
        activity.mOverlay.onTouch(activity.mOverlay, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.mOverlay.onTouch(activity.mOverlay, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void awaitImageWork() throws InterruptedException {
        boolean[] done = {false};
        AppExecutors.getInstance().diskIO().execute(() -> done[0] = true);
        BankHarness.await(() -> done[0]);
    }

    @Test
    public void aTapInTheGuideTakesThePhotoWhoseWorkStopsAtAHiddenServiceName() throws Exception {
        CameraActivity activity = openCapture();
        tap(activity, 2, 2);
        assertNull(ShadowDialog.getLatestDialog());

        tap(activity, activity.sizePreview.centerX(), activity.sizePreview.centerY());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        try {
            awaitImageWork();
            shadowOf(Looper.getMainLooper()).idle();
            throw new AssertionError("the result step ran past its guard");
        } catch (NumberFormatException expected) {
            // The photo was taken up and cropped, but the memory check asks for a system service whose
            // name is a hidden string: the work ends there and no image is made. The main-thread step
            // still runs: it shows the preview, then stops at the result's hidden guard.
        }
        assertNull(activity.rawImage);
        assertNull(activity.mBytesBW);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.mZoomView.getVisibility());
    }

    @Test
    public void theCheckPreviewTakesTouchesForPinchZoom() {
        CameraActivity activity = openCapture();
        // No image reaches the preview here (the work stops above); its view is bound for pinch zoom and panning.
        assertTrue(activity.mZoomView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
