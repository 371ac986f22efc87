package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PicassoImageGetterTest {

    /** An image in the text that is twice as tall as it is wide keeps that shape when it is drawn. */
    @Test
    public void aPortraitImageKeepsItsShape() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Robolectric.setupContentProvider(PicassoProvider.class); // as the app's merged manifest starts it
        // a 20 x 40 PNG, served by a content provider (Picasso's file loader needs a library the build leaves out)
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(20, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri image = Uri.parse("content://com.beltera.mcs.test/portrait.png");
        shadowOf(activity.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        boolean[] loaded = new boolean[1];
        boolean[] failed = new boolean[1];
        PicassoImageGetter getter = new PicassoImageGetter(new ColorDrawable(), activity, new PicassoImageGetter.ImageLoadCallback() {
            @Override
            public void onImageLoaded() {
                loaded[0] = true;
            }

            @Override
            public void onImageFailed() {
                failed[0] = true;
            }
        });

        Drawable drawable = getter.getDrawable(image.toString());
        for (int i = 0; i < 500 && !loaded[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // Picasso hands its results over in timed batches
        }

        assertTrue(loaded[0]);
        assertFalse(failed[0]);
        Rect bounds = drawable.getBounds();
        assertTrue(bounds.height() > 0);
        assertEquals(0.5, (double) bounds.width() / bounds.height(), 0.05);
    }
}
