/*
 * Groups one deposit image's name and color name with a list of result strings and a detected
 * rectangle, and defines two callbacks that report either a decoded drawable or raw bytes, or an
 * exception.
 */
package com.lanteza.features.rdc.vertifi.model;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

/**
 * Internal class used to group together the Image with various relevant information.
 */
public class DepositImage {
    private final String imageName;

    private Rect imageRect;
    private final ArrayList<String> imageResults;
    private final String imageColorName;

    /**
     * Returns the detected check image rectangle.
     */
    public Rect getImageRect() {
        return imageRect;
    }

    public interface ImageCallback {
        void onSuccess(BitmapDrawable drawable);

        void onError(Exception ex);
    }

    public interface ImageDataCallback {
        void onSuccess(byte[] data);

        void onError(Exception ex);
    }

    /**
     * Package-private, so only code in this package creates images; the result list starts empty.
     */
    DepositImage(String imageName, String imageColorName) {
        this.imageName = imageName;
        this.imageColorName = imageColorName;
        this.imageResults = new ArrayList<>();
    }
}
