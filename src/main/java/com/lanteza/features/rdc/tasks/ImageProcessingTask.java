/*
 * Runs once on a background thread. It reads the shared raw photo bytes, crops them to the guide
 * rectangle scaled from preview to photo pixels, draws the crop in grayscale, and keeps it as a
 * cache JPEG and as a Base64 copy in shared state. The setters take effect only if called before
 * execute(), since doInBackground reads the fields directly. On success the raw bytes are cleared
 * and onPostExecute hands the listener the side and the saved path.
 */
package com.lanteza.features.rdc.tasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Base64;

import com.lanteza.MainApplication;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

/**
 * Turns the legacy camera's photo of a check into the deposit image: crops it to the on-screen
 * guide (mapped from preview to photo pixels), makes it grayscale, and keeps it as a JPEG file and as
 * Base64 for the page (front in {@link MainApplication#encodeImage}, back in encodeImage2nd).
 */
public class ImageProcessingTask extends AsyncTask<Void, Void, Boolean> {

    private static final int JPEG_QUALITY = 50;

    private final Activity mActivity;
    private final OkHttpClient mOkHttpClient;
    private ImageCaptureCompleteListener mListener;
    private Rect mPreviewRectGrid;
    private Camera.Size mPreviewSize;
    private Camera.Size mCameraSize;
    private boolean mIsFrontImage;
    /**
     * Gets one path per successful run, and an AsyncTask instance executes only once, so the
     * listener receives at most one entry.
     */
    private final ArrayList<String> mImagesPath = new ArrayList<>();

    public ImageProcessingTask(Activity activity, OkHttpClient okHttpClient) {
        mActivity = activity;
        mOkHttpClient = okHttpClient;
    }

    public void setProcessCompleteListener(ImageCaptureCompleteListener listener) {
        mListener = listener;
    }

    public void setCameraPreviewRectGrid(Rect rectGrid) {
        mPreviewRectGrid = rectGrid;
    }

    public void setCameraPreviewSize(Camera.Size previewSize) {
        mPreviewSize = previewSize;
    }

    public void setCameraSize(Camera.Size cameraSize) {
        mCameraSize = cameraSize;
    }

    public void setIsFrontImage(boolean isFrontImage) {
        mIsFrontImage = isFrontImage;
    }

    /** The guide rectangle in photo pixels: preview coordinates scaled by photo size over preview size. */
    Rect cropRect(int photoWidth, int photoHeight) {
        // Without a guide or a preview size, or with an empty guide, the whole photo is kept.
        if (mPreviewRectGrid == null || mPreviewSize == null || mPreviewRectGrid.isEmpty()) {
            return new Rect(0, 0, photoWidth, photoHeight);
        }
        // Example: a 1280x720 preview and a 3840x2160 photo give sx = sy = 3, so a guide of (64,
        // 100, 1216, 620) maps to (192, 300, 3648, 1860). The int casts truncate toward zero.
        float sx = (float) photoWidth / mPreviewSize.width;
        float sy = (float) photoHeight / mPreviewSize.height;
        Rect rect = new Rect((int) (mPreviewRectGrid.left * sx), (int) (mPreviewRectGrid.top * sy),
                (int) (mPreviewRectGrid.right * sx), (int) (mPreviewRectGrid.bottom * sy));
        // Clamps the scaled rectangle to the photo's bounds, so an oversized guide cannot reach
        // outside the bitmap.
        rect.intersect(0, 0, photoWidth, photoHeight);
        return rect;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        byte[] raw = MainApplication.rawImage;
        if (raw == null) {
            return false;
        }
        Bitmap photo = BitmapFactory.decodeByteArray(raw, 0, raw.length);
        if (photo == null) {
            return false;
        }
        Rect crop = cropRect(photo.getWidth(), photo.getHeight());
        Bitmap gray = Bitmap.createBitmap(crop.width(), crop.height(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its luminance, so drawing through this paint yields
        // grayscale.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // Source and destination are the same size, so the crop is copied 1:1 with no scaling.
        new Canvas(gray).drawBitmap(photo, crop, new Rect(0, 0, crop.width(), crop.height()), paint);
        photo.recycle();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        gray.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);
        gray.recycle();
        // Each side has a fixed name, so a new capture of that side overwrites the previous file.
        File file = new File(mActivity.getCacheDir(), mIsFrontImage ? "check_front.jpg" : "check_back.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg.toByteArray());
        } catch (IOException e) {
            return false;
        }
        mImagesPath.add(file.getAbsolutePath());
        String encoded = Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
        if (mIsFrontImage) {
            MainApplication.encodeImage = encoded;
        } else {
            MainApplication.encodeImage2nd = encoded;
        }
        // Cleared only on success. On any false return the raw bytes stay in place.
        MainApplication.rawImage = null;
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // Failures notify no one, so the listener hears only of a successful run.
        if (mListener != null && success) {
            mListener.onImageCaptureComplete(mIsFrontImage, mImagesPath);
        }
    }
}
