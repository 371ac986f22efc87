/*
 * Gives a TextView the bundled Roboto font and a black shadow with blur radius 1, offset 3 pixels
 * left and 3 down. Failures are caught and reported through ErrorLogger.
 */
package com.beltera.mcs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public class TextStyles {

    public static void applyShadowFont(Context context, TextView view) {
        try {
            view.setTypeface(ResourcesCompat.getFont(context, R.font.roboto), Typeface.NORMAL);
            view.setShadowLayer(1.0f, -3, 3, Color.BLACK);
        } catch (Exception e) {
            new ErrorLogger().logError(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 23, ""), e.getMessage());
        }
    }
}
