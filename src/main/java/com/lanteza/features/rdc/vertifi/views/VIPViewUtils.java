package com.lanteza.features.rdc.vertifi.views;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Helper utility class for common UI related functions.
 */
public final class VIPViewUtils {
    /**
     * Helper function to return the width of the screen in pixels
     *
     * @param activity activity whose display is measured
     * @return display width in pixels
     */
    public static int getWindowWidth(final Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        // getSize reports the area available to the app, which can exclude system decorations.
        display.getSize(point);
        return point.x;
    }

    /**
     * Helper function to return the height of the screen in pixels
     *
     * @param activity activity whose display is measured
     * @return display height in pixels
     */
    public static int getWindowHeight(final Activity activity) {
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.y;
    }

    /**
     * Helper function that 'lock' the screen orientation to the current device orientation.
     * For portrait/landscape orientation.
     *
     * @param activity activity context
     */
    public static void lockOrientation(Activity activity) {
        // Any failure is swallowed and the requested orientation is left unchanged.
        try {
            int orientation = activity.getResources().getConfiguration().orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // Sensor portrait still lets the device flip between the two portrait
                    // directions, but not into landscape.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    break;
                // Undefined orientation leaves the current request as it is.
                default:
                    // Do nothing.
                    break;
            }
        } catch (final Exception ex) {
            //nothing.
        }
    }

    public static Drawable getTintedDrawable(final Context context, final int drawableId, final int tintId) {
        // drawableId must name an existing drawable. mutate() keeps the tint from reaching other
        // drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId).mutate();
        // tintId is a color resource id, not a color value; SRC_IN keeps the drawable's alpha and
        // replaces its color.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(context, tintId), PorterDuff.Mode.SRC_IN);
        drawable.setColorFilter(filter);
        return drawable;
    }
}
