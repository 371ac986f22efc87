// Stand-in for the maker's chart module (com.ondot.graph.myspend): the two colours a bar or slice is
// shaded between.
package com.ondot.graph.myspend.model;

public class GradientColor {
    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
