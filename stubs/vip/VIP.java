package vip;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Stand-in for the check-imaging engine that the Vertifi capture screen drives (a device library that
 * no registry serves). It does the work plainly: the photo is cropped to the on-screen guide, scaled to
 * a check's width, and turned black-and-white by a luminance threshold, either chosen by the caller's
 * slider or taken from the image's mean.
 */
public class VIP {

    /** Width of a check image: six inches at 200 dots per inch. */
    private static final int CHECK_WIDTH = 1200;

    private int[] mLuminance;
    private int mWidth, mHeight;

    /** Crops the photo to the guide (fractions of the photo) and gives the crop's corners TL, TR, BR, BL. */
    public Bitmap onProcessImageCropLocate(Bitmap photo, Point[] corners, ArrayList<String> errors, Rect frontRect, RectF viewport, Rect sizeRawImage) {
        if (photo == null) {
            errors.add("ImageNotDecoded");
            return null;
        }
        int left = (int) (photo.getWidth() * viewport.left), top = (int) (photo.getHeight() * viewport.top);
        int right = (int) (photo.getWidth() * viewport.right), bottom = (int) (photo.getHeight() * viewport.bottom);
        corners[0] = new Point(left, top);
        corners[1] = new Point(right, top);
        corners[2] = new Point(right, bottom);
        corners[3] = new Point(left, bottom);
        return Bitmap.createBitmap(photo, left, top, Math.max(1, right - left), Math.max(1, bottom - top));
    }

    /** Brings the crop to a check's width, keeping its shape. */
    public Bitmap onProcessImageCropTransform(Bitmap crop, Point[] corners, ArrayList<String> errors, Rect frontRect) {
        int height = Math.max(1, crop.getHeight() * CHECK_WIDTH / crop.getWidth());
        return Bitmap.createScaledBitmap(crop, CHECK_WIDTH, height, true);
    }

    /** Keeps the color image's luminance for the black-and-white renderings. */
    public void onProcessImageBWBindImage(Bitmap color) {
        mWidth = color.getWidth();
        mHeight = color.getHeight();
        int[] pixels = new int[mWidth * mHeight];
        color.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        mLuminance = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            mLuminance[i] = (Color.red(pixels[i]) * 299 + Color.green(pixels[i]) * 587 + Color.blue(pixels[i]) * 114) / 1000;
        }
    }

    /** Black-and-white at the slider's position: 0 is the darkest threshold, 100 the lightest. */
    public Bitmap onProcessImageBWDrawImage(int progress, ArrayList<String> errors) {
        return draw(progress * 255 / 100);
    }

    /** Black-and-white at the image's mean luminance. */
    public Bitmap onProcessImageBWDrawImageAuto(ArrayList<String> errors) {
        long sum = 0;
        for (int luminance : mLuminance) {
            sum += luminance;
        }
        return draw((int) (sum / mLuminance.length));
    }

    private Bitmap draw(int threshold) {
        int[] pixels = new int[mLuminance.length];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = mLuminance[i] >= threshold ? Color.WHITE : Color.BLACK;
        }
        return Bitmap.createBitmap(pixels, mWidth, mHeight, Bitmap.Config.ARGB_8888);
    }
}
