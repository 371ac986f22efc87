package com.lanteza.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small copies of photos for upload.
 */
public final class BitmapUtils {

    static final int THUMBNAIL_SIZE = 1024;

    private BitmapUtils() {
    }

    /**
     * Writes a JPEG of the image at most THUMBNAIL_SIZE pixels on its longer side into the cache
     * (under fileName, or a new name) and returns its Uri; null when the image can't be read.
     */
    public static Uri getThumbnail(Context context, String fileName, Uri imageUri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) > THUMBNAIL_SIZE * options.inSampleSize) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            File file = fileName != null ? new File(context.getCacheDir(), fileName)
                    : File.createTempFile("thumbnail", ".jpg", context.getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
