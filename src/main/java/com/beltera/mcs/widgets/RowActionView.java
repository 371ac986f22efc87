package com.beltera.mcs.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A card detail screen's action row (register, close). */
public class RowActionView extends LinearLayout {
    public RowActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
