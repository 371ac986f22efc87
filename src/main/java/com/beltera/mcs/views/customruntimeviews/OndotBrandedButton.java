package com.beltera.mcs.views.customruntimeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The card app's button, which takes the app's brand colours as primary or secondary.
 */
public class OndotBrandedButton extends AppCompatButton {

    public OndotBrandedButton(Context context) {
        super(context);
    }

    public OndotBrandedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
