package com.beltera.mcs.views.customruntimeviews;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The card app's image button (the calendar button beside a date field).
 */
public class OndotBrandedImageButton extends AppCompatImageButton {

    public OndotBrandedImageButton(Context context) {
        super(context);
    }

    /** Shows the app's drawable of this name, when the app has one. */
    public void setResourceDrawableName(String name) {
        int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        if (id != 0) {
            setImageResource(id);
        }
    }
}
