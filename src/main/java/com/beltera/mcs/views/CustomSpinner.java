package com.beltera.mcs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The card app's drop-down list.
 */
public class CustomSpinner extends AppCompatSpinner {

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Marks the shown item as a closed drop-down with a down arrow at its end. */
    public void setArrowDown(TextView itemView) {
        itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
    }

    /** Places the list's shown item by the given gravity. */
    public void setDropDownGravity(int gravity) {
        setGravity(gravity);
    }
}
