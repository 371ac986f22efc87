/*
 * Covers two steps of the legacy check capture: CameraActivity opened as for the front image shows
 * a CameraPreview and answers its Cancel button with result code 81, and ImageProcessingTask turns
 * a photo into a saved front image. The task takes its input from the static
 * MainApplication.rawImage, so the test puts a JPEG there before execute, then checks that the
 * task cleared it, filled encodeImage and handed the listener a front flag and a file path. The
 * saved file's size shows the crop to the guide.
 */
package com.lanteza.features.rdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;

import com.bristolcountysavings.imobile.R;
import com.lanteza.MainApplication;
import com.lanteza.TestArchitectApplication;
import com.lanteza.features.BankHarness;
import com.lanteza.features.rdc.tasks.ImageProcessingTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * The legacy capture screen opens; the legacy camera's photo becomes the front image that the page gets, cropped to
 * the on-screen guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ImageProcessingTaskTest {

    /**
     * Set by the completion listener; it stays null until the task finishes, which is what the
     * await polls for.
     */
    private ArrayList<String> paths;

    @Test
    @Config(application = TestArchitectApplication.class)
    public void legacyCaptureScreenOpensAndItsCancelAnswers81() {
        // As MainActivity.launchLegacyRDC starts it for the front (its extra's name is hidden).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("", RuntimeEnvironment.getApplication().getString(R.string.RdcFrontCheckImage));
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        // The preview slot must hold a CameraPreview once setup has run.
        assertTrue(screen.findViewById(R.id.cameraPreview) instanceof CameraPreview);

        screen.findViewById(R.id.buttonCancel).performClick();
        assertTrue(screen.isFinishing());
        // Cancel must both finish the screen and set result code 81 for its caller.
        assertEquals(81, shadowOf(screen).getResultCode());
    }
    /**
     * Set from the listener's first argument, the front flag the task reports.
     */
    private boolean front;

    @Test
    public void photoIsCroppedToTheGuideAndHandedOnAsTheFrontImage() throws Exception {
        // A plain 400 by 200 red picture, compressed at quality 90, serves as the camera's photo.
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        MainApplication.rawImage = jpeg.toByteArray();

        Camera camera = Camera.open();
        ImageProcessingTask task = new ImageProcessingTask(Robolectric.buildActivity(Activity.class).get(), null);
        task.setProcessCompleteListener((isFront, images) -> {
            front = isFront;
            paths = images;
        });
        // The guide is 160 by 80 in preview coordinates, starting at 20,10.
        task.setCameraPreviewRectGrid(new Rect(20, 10, 180, 90));
        // The photo is 400 by 200 against a 200 by 100 preview, a factor of 2 each way, so the
        // guide maps to (180-20)*2 = 320 by (90-10)*2 = 160 pixels, the size checked below.
        task.setCameraPreviewSize(camera.new Size(200, 100));
        task.setIsFrontImage(true);
        task.execute();
        // execute runs the work asynchronously; the await blocks until the listener has stored the
        // paths.
        BankHarness.await(() -> paths != null);

        assertTrue(front);
        assertTrue(new File(paths.get(0)).length() > 0);
        assertTrue(MainApplication.encodeImage.length() > 0);
        // The task must release the raw bytes once it has processed them.
        assertNull(MainApplication.rawImage);
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(paths.get(0));
        assertEquals(320, saved.getWidth());
        assertEquals(160, saved.getHeight());
    }
}
