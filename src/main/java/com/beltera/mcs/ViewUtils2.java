/*
 * Stateless helper, reached through INSTANCE, that finds the Activity behind a context and scales
 * a color's alpha.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

import com.beltera.mcs.widgets.dotloader.Utils$Exception;

public class ViewUtils2 {
    public static final ViewUtils2 INSTANCE;

    static {
        // INSTANCE is set once when the class loads. If the constructor throws Utils$Exception,
        // INSTANCE stays null.
        ViewUtils2 instance = null;
        try {
            instance = new ViewUtils2();
        } catch (Utils$Exception unused) {
        }
        INSTANCE = instance;
    }

    private ViewUtils2() {
    }

    // Unwraps context wrappers until an Activity is found, or returns null
    public final Activity getActivity(Context context) {
        Activity activity = null;
        if (context != null) {
            try {
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    // Recurses once per wrapper layer. A context that is neither an Activity nor a
                    // ContextWrapper ends the search with null.
                    activity = getActivity(((ContextWrapper) context).getBaseContext());
                }
            } catch (Utils$Exception unused) {
            }
        }
        return activity;
    }

    public final int withAlpha(int color, float factor) {
        // The alpha is multiplied and rounded, and red, green and blue are kept. For example,
        // alpha 128 with factor 0.5 gives 64.
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
