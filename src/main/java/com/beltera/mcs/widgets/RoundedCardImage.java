package com.beltera.mcs.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A card's front image with rounded corners and a thin border, as a plastic card looks.
 */
public class RoundedCardImage extends AppCompatImageView {

    public RoundedCardImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Rounds the image's corners and draws a border around it. */
    public void setBorderForImage(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(12 * density);
        border.setStroke(Math.round(density), 0xFF9E9E9E);
        setBackground(border);
        setClipToOutline(true);
    }
}
