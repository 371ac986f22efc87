/*
 * Renders a short text into a bitmap drawable sized to fit it, for use as a leading icon in an
 * input field; a null or empty text gives null.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Draws a short text, such as a currency symbol, as an icon for the start of a field.
 */
public final class IconLoader {

    private IconLoader() {
    }

    public static Drawable loadDrawable(Context context, String symbol) {
        if (TextUtils.isEmpty(symbol)) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.DKGRAY);
        // The size is 16 times the display density, e.g. 32 pixels on a density-2 screen.
        paint.setTextSize(16 * density);
        // Math.max keeps each side at least one pixel, since Bitmap.createBitmap rejects a zero
        // width or height.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(symbol)));
        int height = Math.max(1, (int) Math.ceil(paint.getFontMetrics().descent - paint.getFontMetrics().ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawing at y = -ascent puts the top of the text at the bitmap's top edge.
        new Canvas(bitmap).drawText(symbol, 0, -paint.getFontMetrics().ascent, paint);
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
