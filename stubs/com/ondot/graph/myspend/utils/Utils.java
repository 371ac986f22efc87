// Stand-in for the maker's chart module (com.ondot.graph.myspend): unit conversion for chart sizes.
package com.ondot.graph.myspend.utils;

import android.content.res.Resources;

public class Utils {
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
