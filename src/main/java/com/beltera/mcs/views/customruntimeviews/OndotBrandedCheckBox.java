package com.beltera.mcs.views.customruntimeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The card app's check box, in the app's brand colours (the theme's accent).
 */
public class OndotBrandedCheckBox extends AppCompatCheckBox {

    public OndotBrandedCheckBox(Context context) {
        super(context);
    }

    public OndotBrandedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
