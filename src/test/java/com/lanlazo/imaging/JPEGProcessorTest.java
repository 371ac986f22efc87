/*
 * Checks the image helpers used around camera capture. JPEGProcessor encodes and decodes bitmaps,
 * scales and turns a captured frame, computes capped output sizes and writes text into the EXIF
 * user comment. PreviewFrameConverter turns bitmap pixels into an NV21 buffer. Each test builds a
 * small solid-colour bitmap, so its expected numbers can be worked out by hand.
 */
package com.lanlazo.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.charset.StandardCharsets;

import org.apache.commons.imaging.Imaging;
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata;
import org.apache.commons.imaging.formats.tiff.constants.ExifTagConstants;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JPEGProcessorTest {
    @Test
    public void capturedFrameBecomesAScaledTurnedJpeg() {
        Bitmap frame = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // A 400 by 200 frame comes out 50 wide and 100 high: its long side is cut to 100 with the
        // 2:1 ratio kept, giving 100 by 50, and a quarter turn then swaps the two sides.
        byte[] jpeg = JPEGProcessor.getFinalJpegFromManuallyCapturedFrame(
                JPEGProcessor.convertBitmapToJpeg(frame, 100), 90, 100, 90);
        Bitmap out = JPEGProcessor.convertJpegToBitmap(jpeg);
        assertEquals(50, out.getWidth());
        assertEquals(100, out.getHeight());
    }

    @Test
    public void previewFramePixelsBecomeNv21() {
        Bitmap frame = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // For a 4 by 2 frame the buffer holds 8 luma bytes plus one V,U pair for each of the two
        // 2x2 blocks, 12 bytes in all, so indexes 8 and 9 are the first pair.
        byte[] nv21 = PreviewFrameConverter.convertBitmapToNv21(frame);
        assertEquals(12, nv21.length);
        // Luma for each pixel, then one V, U pair per 2x2 block.
        assertEquals(82, nv21[0] & 0xff);
        assertEquals(240, nv21[8] & 0xff);
        assertEquals(90, nv21[9] & 0xff);
    }

    @Test
    public void aFrameOfOddWidthKeepsItsChromaRowsInTheNv21Buffer() {
        Bitmap frame = Bitmap.createBitmap(3, 4, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        // A 3 by 4 frame has 12 luma bytes, and its chroma takes two rows of 3 bytes each, one per
        // pair of pixel rows, giving 18.
        byte[] nv21 = PreviewFrameConverter.convertBitmapToNv21(frame);
        assertEquals(18, nv21.length);
        // The second chroma row starts one row (3 bytes) after the first, at 12 + 3.
        assertEquals(240, nv21[15] & 0xff);
        assertEquals(90, nv21[16] & 0xff);
    }

    @Test
    public void metadataGoesIntoTheExifUserComment() throws Exception {
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        byte[] jpeg = JPEGProcessor.convertBitmapToJpeg(frame, 80);
        // The tag is read back with Apache Commons Imaging, and only the end of the comment is
        // compared, because an EXIF user comment may begin with a character-code header.
        byte[] tagged = new JPEGProcessor().addMibiData(jpeg, "check-front");
        JpegImageMetadata metadata = (JpegImageMetadata) Imaging.getMetadata(tagged);
        byte[] comment = metadata.findEXIFValue(ExifTagConstants.EXIF_TAG_USER_COMMENT).getByteArrayValue();
        assertTrue(new String(comment, StandardCharsets.US_ASCII).endsWith("check-front"));
        byte[] notJpeg = {1, 2, 3};
        // Input that is not a JPEG comes back as the very same array, not a copy, which assertSame
        // checks by reference.
        assertSame(notJpeg, new JPEGProcessor().addMibiData(notJpeg, "x"));
    }

    @Test
    public void sizeIsCappedKeepingTheRatio() {
        // Worked cases: 4000x2000 capped at 2000 keeps 2:1 as 2000x1000; 1000x2000 capped at 1000
        // brings the taller side to 1000, giving 500x1000; 300x200 is under the cap and stays
        // unchanged.
        assertEquals(new android.util.Pair<>(2000, 1000), JPEGProcessor.getOutputImageDimensions(4000, 2000, 2000));
        assertEquals(new android.util.Pair<>(500, 1000), JPEGProcessor.getOutputImageDimensions(1000, 2000, 1000));
        assertEquals(new android.util.Pair<>(300, 200), JPEGProcessor.getOutputImageDimensions(300, 200, 1000));
        assertEquals(270, JPEGProcessor.getRotationAngle(false, true, true));
    }
}
