package nz.co.lorvario.toolkit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {
    private static float scaleOf(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void fitsZoomsAndPansWithinBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.MATRIX);
        // Given a frame but never measured, so the canvas is the size handed to displayImage.
        view.layout(0, 0, 400, 400);
        ZoomImageView zoom = new ZoomImageView(view, activity);

        zoom.displayImage(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), 400, 400);
        // Fitted to the canvas width (scale 2) and centred vertically.
        assertEquals(2f, scaleOf(view), 1e-4f);
        assertEquals(0, view.getScrollX());
        assertEquals(-100, view.getScrollY());

        // A wide two-finger spread zooms in, but no further than twice the fitted scale.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 190, 200));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 190, 200, 210, 200));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 200, 400, 200));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, -2000, 200, 2400, 200));
        assertEquals(4f, scaleOf(view), 1e-4f);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -2000, 200, 2400, 200));

        // Panning far to the left stops at the image's right edge: 200 * 4 - 400.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, -5000, 200));
        assertTrue(view.getScrollX() <= 400);
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, -10000, 200));
        assertEquals(400, view.getScrollX());
        // Panning far back to the right stops exactly at the image's left edge.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 10000, 200));
        assertEquals(0, view.getScrollX());
    }
}
