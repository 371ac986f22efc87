// Stand-in for the maker's chart module (com.ondot.graph.myspend): a part of a chart (axis, legend,
// description) that can be turned off, with its text colour and size.
package com.ondot.graph.myspend.components;

import android.graphics.Color;

public class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    /** In dp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
