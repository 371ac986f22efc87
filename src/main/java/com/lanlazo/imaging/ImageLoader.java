package com.lanlazo.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Utility class for loading images from the assets directory.
 *
 */
public class ImageLoader {
    /**
     * Helper method to load a Bitmap from assets.
     * @param context the context for the AssetManager
     * @param imageName the path to the file within the assets directory
     * @return a Bitmap with the image data, or null on error
     */
    public static Bitmap loadBitmapFromAssets(final Context context,
                                      final String imageName) {
        try {
            final InputStream is = context.getAssets().open(imageName);
            return BitmapFactory.decodeStream(is);
        } catch (final IOException exception) {
            return null;
        }
    }

    /**
     * Helper method to load YUV image data from assets.
     * @param context the context for the AssetManager
     * @param imageName the path to the file within the assets directory
     * @return a byte array with the YUV data, or null on error
     */
    public static byte[] loadYUVFromAssets(final Context context,
                                    final String imageName) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(imageName);
            final byte[] buffer = new byte[16384];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            return outputStream.toByteArray();
        } catch (IOException exception) {
            exception.getMessage();
            return null;
        } finally {
            try {
                outputStream.close();
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
