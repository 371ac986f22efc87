// Stand-in for the maker's chart module (com.ondot.graph.myspend): a y axis of a BarChart, whose range
// scales the bars (without a set maximum, the highest bar reaches the top).
package com.ondot.graph.myspend.components;

public class YAxis extends AxisBase {
    private Float axisMaximum;
    private Float axisMinimum;
    private float spaceMin;
    private int labelCount = 6;

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    /** Room below the minimum, in axis units. */
    public void setSpaceMin(float spaceMin) {
        this.spaceMin = spaceMin;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** The labels are always spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }
}
