// Stand-in for the maker's chart module (com.ondot.graph.myspend): one bar, its height y, whether it is a
// month still to come (drawn faded) or a negative amount, and its own gradient.
package com.ondot.graph.myspend.data;

import com.ondot.graph.myspend.model.GradientColor;

public class BarEntry extends Entry {
    private final boolean future;
    private final boolean negative;
    private final GradientColor gradientColor;

    public BarEntry(float x, float y, Object data, boolean future, boolean negative, GradientColor gradientColor) {
        super(x, y, data);
        this.future = future;
        this.negative = negative;
        this.gradientColor = gradientColor;
    }

    public boolean isFuture() {
        return future;
    }

    public boolean isNegative() {
        return negative;
    }

    public GradientColor getGradientColor() {
        return gradientColor;
    }
}
