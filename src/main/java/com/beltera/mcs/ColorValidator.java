/*
 * Checks whether a string is a color that Color.parseColor accepts, returning false for null or
 * empty input or when parsing throws IllegalArgumentException.
 */
package com.beltera.mcs;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorValidator {

    public static boolean isValidColor(String colorString) {
        try {
            if (TextUtils.isEmpty(colorString)) {
                return false;
            } else {
                Color.parseColor(colorString);
                return true;
            }
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
