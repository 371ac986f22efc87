/*
 * Resolves a theme attribute on the activity's theme, following references, and returns its raw
 * data; with a null activity it returns 0 from the empty TypedValue.
 */
package com.pridalia.coremodule.ui.utils;

import android.app.Activity;
import android.util.TypedValue;

public class ThemeUtils {
    public static int getThemeAttr(int attributeResource, Activity activity) {
        TypedValue typedValue = new TypedValue();
        if (activity != null) {
            activity.getTheme().resolveAttribute(attributeResource, typedValue, true);
        }
        return typedValue.data;
    }
}
