/*
 * Loads an image file from a path on a background task, decodes it downsampled with a 620 by 620
 * target, and hands the result to a listener. doInBackground casts its arguments to String[] and
 * goes through loadBitmap to decodeSampledBitmap. onPostExecute passes the result to
 * deliverBitmap, which calls the listener and then the superclass. An empty path or a failed read
 * gives a null bitmap, and that null is still passed to the listener.
 */
package com.beltera.mcs.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.BitmapScaler;
import com.beltera.mcs.FileReader2;
import com.beltera.mcs.StringDecryptor;

import java.io.File;

public class BitmapLoadTask extends OnDotAsyncTask {

    public interface OnBitmapLoadedListener {
        void onLoaded(Bitmap bitmap);
    }

    Activity activity;
    /**
     * Receives the decoded bitmap, which may be null.
     */
    OnBitmapLoadedListener store;


    public BitmapLoadTask(Activity activity, OnBitmapLoadedListener store) {
        this.activity = activity;
        this.store = store;
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        try {
            return loadBitmap((String[]) arg0);
        } catch (OptimiseImage.NullPointerException npe) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            deliverBitmap((Bitmap) result);
        } catch (OptimiseImage.NullPointerException npe) {
        }
    }


    protected Bitmap loadBitmap(String... params) {

        Bitmap bitmap;
        try {
            // Only the first path is used; any further arguments are ignored.
            bitmap = decodeSampledBitmap(params[0]);
        } catch (OptimiseImage.NullPointerException npe) {
            return null;
        }
        return bitmap;
    }


    protected void deliverBitmap(Bitmap result) {
        try {
            store.onLoaded(result);
            // The superclass hook runs only after the listener has been called.
            super.onPostExecute(result);
        } catch (OptimiseImage.NullPointerException npe) {
        }
    }

    private static Bitmap decodeSampledBitmap(String path) {

        // A null or empty path returns null without touching the file system.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        byte[] data = null;
        try {
            File image = new File(path);
            data = FileReader2.readBytes(image);
        } catch (Exception e) {
            // A read failure is only logged, so data stays null and the check below returns null.
            new ErrorLogger().logError(StringDecryptor.decrypt(Integer.parseInt("0") != 0 ? 1 : 35, ""), e.getMessage());
        }
        if (data == null) {
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        if (Integer.parseInt("0") == 0) {
            options.inJustDecodeBounds = true;
        }
        // With inJustDecodeBounds set, this pass fills in the image's width and height on options
        // without allocating pixels, and its return value is discarded.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Calculate inSampleSize
        if (Integer.parseInt("0") == 0) {
            // The sample size is computed by BitmapScaler from the bounds just measured and the
            // 620 by 620 target.
            options.inSampleSize = BitmapScaler.calculateInSampleSize(options, 620.0F,
                    620.0F);
        }

        // Decode bitmap with inSampleSize set
        if (Integer.parseInt("0") == 0) {
            // This must be cleared, or the second decode would again read only the bounds and
            // return no bitmap.
            options.inJustDecodeBounds = false;
        }

        // Decodes the same bytes a second time with the sample size applied; bytes that are not a
        // decodable image give null.
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
