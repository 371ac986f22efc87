/*
 * Holds one icon bitmap, made from a drawable, and hands it out as map marker descriptors at
 * requested sizes. setIconDrawable must run first, since createScaledDescriptor returns null while
 * no icon is held; toBitmap also works on its own.
 */
package com.beltera.mcs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.beltera.mcs.spendinsights.utils.MySpendClusterIconGenerator$IOException;

public class MapClusterIconGenerator {

    private Bitmap icon;

    /**
     * Scales to a square dim by dim bitmap with filtering off, so a 40 by 20 icon asked for at 48
     * comes out 48 by 48, stretched.
     */
    public BitmapDescriptor createScaledDescriptor(int dim) {
        if (icon == null) {
            return null;
        }
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(icon, dim, dim, false));
    }

    public void setIconDrawable(Drawable drawable) {
        try {
            // Alpha 102 of 255 makes the drawable about 40 percent opaque, and it changes the
            // caller's drawable itself.
            drawable.setAlpha(102);
            this.icon = toBitmap(drawable);
        } catch (MySpendClusterIconGenerator$IOException e) {
        }
    }

    public static Bitmap toBitmap(Drawable drawable) {
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } catch (MySpendClusterIconGenerator$IOException e) {
            return null;
        }
    }
}
