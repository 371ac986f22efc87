package com.lanlazo.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;

import org.apache.commons.imaging.ImageReadException;
import org.apache.commons.imaging.ImageWriteException;
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter;
import org.apache.commons.imaging.formats.tiff.constants.ExifTagConstants;
import org.apache.commons.imaging.formats.tiff.fieldtypes.FieldType;
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfoGpsText;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputField;
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet;

/**
 * Utility class to provide JPEG conversion and resizing methods.
 */
public class JPEGProcessor {

    /**
     * Converts a Bitmap image into a byte array containing JPEG data. The Bitmap is recycled.
     *
     * @param bitmap  the bitmap image to convert
     * @param quality the quality to use for the JPEG image (with 100 being highest quality)
     * @return a byte array containing the JPEG image
     */
    public static byte[] convertBitmapToJpeg(final Bitmap bitmap, final int quality) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        bitmap.recycle();
        final byte[] jpegArray = outputStream.toByteArray();
        try {
            outputStream.close();
        } catch (final IOException ignored) {
        }
        return jpegArray;
    }

    /**
     * Converts a byte array containing JPEG data into a Bitmap image.
     *
     * @param jpegBytes the byte array to convert
     * @return the converted Bitmap image
     */
    public static Bitmap convertJpegToBitmap(final byte[] jpegBytes) {
        return BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
    }

    /**
     * Converts a byte array containing data in the preview format (YUV420SP) into a byte array
     * containing JPEG data.
     *
     * @param in     the byte array to convert
     * @param width  the width, in pixels, of the image to convert
     * @param height the height, in pixels, of the image to convert
     * @param jpegQ  the quality to use for the resulting JPEG image (with 100 being highest quality)
     * @return a byte array containing the JPEG image, or null on error
     */
    public static byte[] convertYUVtoJPEG(final byte[] in, final int width, final int height, final int jpegQ) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = null;
        byte[] jpegArray = null;
        try {
            out = new ByteArrayOutputStream();
            final YuvImage yuv = new YuvImage(in, ImageFormat.NV21, width, height, null);
            final Rect rect = new Rect(0, 0, width, height);
            yuv.compressToJpeg(rect, jpegQ, out);
            jpegArray = out.toByteArray();
        } catch (final Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException ignored) {
                }
            }
        }
        return jpegArray;
    }

    /**
     * Converts an image captured using the manual capture method by resizing, rotating and
     * converting it to JPEG format. This is the complementary method of
     * {@link #getFinalJpegFromPreviewFrame}.
     *
     * @param data         the image data to be processed, in JPEG format
     * @param quality      the quality to use for the resulting JPEG image (with 100 being highest quality)
     * @param maxSize      the maximum allowed height and width for the new image, in pixels
     * @param rotationAngle the rotation angle, in degrees, to be applied to the rotated
     *                      image data
     * @return a byte array containing the JPEG image
     */
    public static byte[] getFinalJpegFromManuallyCapturedFrame(final byte[] data,
                                                               final int quality,
                                                               final int maxSize,
                                                               final int rotationAngle) {
        Bitmap bitmap = convertJpegToBitmap(data);
        bitmap = scaleAndRotate(bitmap, maxSize, rotationAngle);
        return convertBitmapToJpeg(bitmap, quality);
    }

    /**
     * Converts YUV image data captured from the preview stream into a JPEG file. This involves
     * resizing, rotating and converting to JPEG format. This is
     * the complementary method of {@link #getFinalJpegFromManuallyCapturedFrame}.
     *
     * @param data   the byte array to convert
     * @param width  the width, in pixels, of the image to convert
     * @param height the height, in pixels, of the image to convert
     * @param maxSize      the maximum allowed height and width for the new image, in pixels
     * @param rotationAngle the rotation angle, in degrees, to be applied to
     *                      the image data
     * @param jpegQ        the quality to use for the resulting JPEG image (with 100 being highest
     *                     quality)
     * @return a byte array containing the JPEG image
     */
    public static byte[] getFinalJpegFromPreviewFrame(final byte[] data, final int width, final int height,
                                                      final int jpegQ, final int maxSize, final int rotationAngle) {
        final byte[] jpegArray = convertYUVtoJPEG(data, width, height, 100);
        Bitmap bitmap = convertJpegToBitmap(jpegArray);
        bitmap = scaleAndRotate(bitmap, maxSize, rotationAngle);
        return convertBitmapToJpeg(bitmap, jpegQ);
    }

    /**
     * Writes the given string into the EXIF user comment of the JPEG data, replacing its EXIF
     * metadata.
     *
     * @param jpegData the byte array to convert
     * @param metaString string to add to data
     *
     * @return Returns the byte array with the added metadata when possible, otherwise returns
     *         the original byte array.
     */
    public byte[] addMibiData(final byte[] jpegData, final String metaString) {
        if (jpegData != null) {
            final TiffOutputSet outputSet = new TiffOutputSet(ByteOrder.BIG_ENDIAN);
            try {
                final TagInfoGpsText tagInfo = ExifTagConstants.EXIF_TAG_USER_COMMENT;
                final byte[] messageByte = tagInfo.encodeValue(FieldType.ASCII, metaString,
                        outputSet.byteOrder);

                final TiffOutputField field = new TiffOutputField(tagInfo, FieldType.ASCII,
                        messageByte.length, messageByte);

                outputSet.getOrCreateExifDirectory().add(field);

                final ByteArrayOutputStream bos = new ByteArrayOutputStream(100);
                new ExifRewriter().updateExifMetadataLossless(jpegData, bos, outputSet);
                // Replace the JPEG data with the metadata added version:
                final byte[] newJpegData = bos.toByteArray();
                bos.close();
                return newJpegData;
            } catch (final ImageWriteException | ImageReadException | IOException ignored) {
                // The original JPEG data is returned unchanged.
            }
        }
        return jpegData;
    }

    /**
     * Calculates the exact width and height (in pixels) that an image should be resized
     * to, given the original dimensions and a maximum allowed size. This is
     * helpful when resizing an image to prevent distortion so that when one side is constrained
     * (e.g., it cannot exceed 2000 pixels), the other side will be within the ratio. If neither
     * side needs to be constrained, they will not be altered.
     *
     * @param width   the original image width, in pixels
     * @param height  the orignal image height, in pixels
     * @param maxSize the highest possible size, in pixels, for either side
     * @return a Pair consisting of {no of horizontal pixels, no of vertical pixels}
     */
    public static Pair<Integer, Integer> getOutputImageDimensions(final int width, final int height,
                                                                  final int maxSize) {
        final int newWidth;
        final int newHeight;
        if (width > maxSize || height > maxSize) {
            final double ratio;
            if (width > height) {
                ratio = (double) width / (double) maxSize;
                newWidth = maxSize;
                newHeight = (int) (height / ratio);
            } else {
                ratio = (double) height / (double) maxSize;
                newHeight = maxSize;
                newWidth = (int) (width / ratio);
            }
        } else {
            newWidth = width;
            newHeight = height;
        }
        return new Pair<>(newWidth, newHeight);
    }

    /**
     * Calculates the angle that an image needs to be rotated for it to be displayed
     * correctly, given several configuration options.
     *
     * @param flipVertically   whether 180 degrees should be added to the angle
     * @param flipHorizontally whether 90 degrees should be added to the angle
     * @param rotate90         whether the resulting angle should be inverted
     * @return an integer value for the angle that the image should be rotated
     */
    public static int getRotationAngle(final boolean flipVertically, final boolean flipHorizontally,
                                       final boolean rotate90) {
        int angle = 0;
        if (flipVertically) {
            angle += 180;
        }
        if (flipHorizontally) {
            angle += 90;
        }
        if (rotate90) {
            angle = (360 - angle) % 360;
        }
        return angle;
    }

    /**
     * Rotates a Bitmap image by the specified angle.
     *
     * @param src   the Bitmap image to rotate
     * @param angle the angle to rotate the image
     * @return the rotated Bitmap image
     */
    public static Bitmap rotateBitmap(final Bitmap src, final int angle) {
        if (angle % 360 == 0) {
            return src;
        }
        final Matrix matrix = new Matrix();
        matrix.postRotate(angle, src.getWidth() / 2, src.getHeight() / 2);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
    }

    /**
     * Scales a Bitmap either up or down to exactly the specified width and height.
     *
     * @param src     the Bitmap image to resize
     * @param width   the new width, in pixels
     * @param height  the new height, in pixels
     * @return the new, resized Bitmap
     */
    public static Bitmap scaleBitmap(final Bitmap src, final int width,
                                      final int height) {
        if (src.getWidth() == width && src.getHeight() == height) {
            return src;
        }
        return Bitmap.createScaledBitmap(src, width, height, true);

    }

    /**
     * Helper method called to scale and rotate a Bitmap.
     *
     * @param src        the bitmap to scale and rotate
     * @param maxSize    the maximum allowed height and width for the new image, in pixels
     * @param angle      the angle to use to rotate the image
     * @return the scaled and rotated image
     */
    private static Bitmap scaleAndRotate(Bitmap src, final int maxSize,
                                         final int angle) {
        final Pair<Integer, Integer> outputImageDimensions = getOutputImageDimensions(
                src.getWidth(), src.getHeight(), maxSize);

        src = scaleBitmap(src, outputImageDimensions.first, outputImageDimensions.second);

        src = rotateBitmap(src, angle);

        return src;
    }

    /**
     * Does not save the image.
     *
     * @param jpegData raw jpeg data
     * @param isMock whether this is a mock image
     * @param fileName name for the saved file
     *
     * @return always false
     */
    public boolean saveJpegIfAllowed(final byte[] jpegData, final boolean isMock,
                                     final String fileName) {
        return false;
    }

    /**
     * Delegates to {@link #saveJpegIfAllowed(byte[], boolean, String)} with an empty file name.
     *
     * @param jpegData raw jpeg data
     * @param isMock whether this is a mock image
     *
     * @return the result of the delegated call
     */
    public boolean saveJpegIfAllowed(final byte[] jpegData, final boolean isMock) {
        return saveJpegIfAllowed(jpegData, isMock, "");
    }

    /**
     * Does not save the image.
     *
     * @param jpegData raw jpeg data
     * @param intermediateFile the file to save to
     * @return always false
     */
    public boolean saveJpegIfAllowed(final byte[] jpegData, final File intermediateFile) {
        return false;
    }
}
