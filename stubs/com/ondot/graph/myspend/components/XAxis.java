// Stand-in for the maker's chart module (com.ondot.graph.myspend): the x axis of a BarChart. The selected
// bar's label (LineChartRenderer) is drawn on the active colours, the others on the inactive ones.
package com.ondot.graph.myspend.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    private float granularity = 1f;
    private Integer activeBGColor;
    private Integer activeTextColor;
    private Integer inactiveBGColor;
    private Integer inactiveTextColor;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getGranularity() {
        return granularity;
    }

    /** One label every granularity x units. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public Integer getActiveBGColor() {
        return activeBGColor;
    }

    public void setActiveBGColor(int color) {
        activeBGColor = color;
    }

    public Integer getActiveTextColor() {
        return activeTextColor;
    }

    public void setActiveTextColor(int color) {
        activeTextColor = color;
    }

    public Integer getInactiveBGColor() {
        return inactiveBGColor;
    }

    public void setInactiveBGColor(int color) {
        inactiveBGColor = color;
    }

    public Integer getInactiveTextColor() {
        return inactiveTextColor;
    }

    public void setInactiveTextColor(int color) {
        inactiveTextColor = color;
    }
}
