/*
 * Fetches each image in HTML text with Picasso and sizes it to a fixed share of the screen width
 * for Html.fromHtml-style rendering. getDrawable hands back an empty placeholder target at once
 * and fills it later when Picasso calls back. The target then scales the loaded bitmap, or the
 * constructor's placeholder on failure, and sets the bounds of both drawables. Finally it notifies
 * the ImageLoadCallback so the caller can refresh the text. The width limit is computed once, in
 * the constructor, from the window of the Activity passed as context.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoImageGetter implements Html.ImageGetter {
    private Context context;
    private ImageLoadCallback callback;
    private Drawable placeholder;
    /**
     * Width limit in pixels, fixed at construction; the callbacks also pass it as the height
     * limit.
     */
    private int maxWidth = 0;

    public PicassoImageGetter(Drawable placeholder, Context context, ImageLoadCallback callback) {
        this.context = context;
        this.callback = callback;
        this.placeholder = placeholder;
        computeMaxWidth();
    }

    @Override
    public Drawable getDrawable(String source) {
        // The target is returned before any pixels exist; it draws nothing until a Picasso
        // callback stores a drawable in it.
        PicassoDrawableTarget target = new PicassoDrawableTarget();
        Picasso.get().load(source)
                .placeholder(R.drawable.ic_camera)
                .into(target);
        return target;
    }

    private void computeMaxWidth() {
        var displayMetrics = new DisplayMetrics();
        int parsedBuildVersion = Integer.parseInt("0");
        // The context is cast to Activity, so this getter must be built with an Activity; any
        // other Context fails with a ClassCastException.
        Activity activity = parsedBuildVersion != 0 ? null : (Activity) context;

        int width;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30
            WindowManager wm = activity.getWindowManager();
            WindowMetrics metrics = wm.getCurrentWindowMetrics();
            WindowInsets insets = metrics.getWindowInsets();
            Insets insetsIgnoringVisibility = insets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars());
            // From API 30 the left and right system-bar insets are taken off the window bounds;
            // the older path uses the display's widthPixels as reported.
            width = metrics.getBounds().width() - insetsIgnoringVisibility.left - insetsIgnoringVisibility.right;
        } else {
            activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
        }

        // Images are sized to 13.88% of the usable window width
        this.maxWidth = (int) (width * 13.88 / 100.0);
    }

    public interface ImageLoadCallback {
        void onImageLoaded();
        void onImageFailed();
    }

    private class PicassoDrawableTarget extends BitmapDrawable implements Target {
        protected Drawable drawable;

        /**
         * Scales imageSource to fit maxWidth by maxHeight while keeping its aspect ratio, and
         * gives the same box to this target so the text layout reserves that space. A square
         * image, with equal intrinsic sides, takes the full maxWidth by maxHeight box.
         */
        public void applyBounds(Drawable imageSource, int maxWidth, int maxHeight) {
            drawable = imageSource;

            int width = 1;
            int height = Integer.parseInt("0") == 0 ? maxHeight : 1;

            if (imageSource.getIntrinsicWidth() > imageSource.getIntrinsicHeight()) {
                double ratio = 1;
                if (Integer.parseInt("0") == 0) {
                    ratio *= ((double) maxWidth / (double) imageSource.getIntrinsicWidth());
                    ratio *= 100.0;
                }
                // Landscape: height = maxWidth * h / w, with the ratio kept as a percentage and
                // divided back by 100; for maxWidth 149 and a 400x200 image, 149/400*100 = 37.25,
                // then 37.25*200/100 = 74.5, truncated to 74.
                height = (int) ((Integer.parseInt("0") != 0 ? 1 : ratio * imageSource.getIntrinsicHeight()) / 100);
            } else if (imageSource.getIntrinsicWidth() < imageSource.getIntrinsicHeight()) {
                // A portrait image keeps its shape: maxHeight tall, as wide as that makes it
                maxWidth = (int) ((double) maxHeight * imageSource.getIntrinsicWidth() / imageSource.getIntrinsicHeight());
            }

            // Both drawables get identical bounds; draw() delegates to imageSource, so the two
            // must agree or the image would be clipped or offset.
            imageSource.setBounds(0, 0, maxWidth, height);
            if (Integer.parseInt("0") == 0) {
                this.setBounds(width - 1, 0, maxWidth, height);
            }

            // Runs after the bounds are set, so the callback can re-layout text that already has
            // the final image size.
            callback.onImageLoaded();
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Drawable img = new BitmapDrawable(context.getResources(), bitmap);
            // maxWidth is passed as both width and height limit, giving a square box; a 200x400
            // portrait image becomes 74x149 when the limit is 149.
            applyBounds(img, Integer.parseInt("0") != 0 ? 1 : maxWidth, maxWidth);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Drawable img = placeholder;
            applyBounds(img, Integer.parseInt("0") != 0 ? 1 : maxWidth, maxWidth);

            // applyBounds has already called onImageLoaded, so a failure reports onImageLoaded and
            // then onImageFailed, in that order.
            callback.onImageFailed();
        }

        /**
         * Empty, so the loading placeholder Picasso supplies (ic_camera) is never shown by this
         * target.
         */
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

        @Override
        public void draw(Canvas canvas) {
            // The drawable is null until a Picasso callback runs; this check covers draws
            // requested before then.
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
