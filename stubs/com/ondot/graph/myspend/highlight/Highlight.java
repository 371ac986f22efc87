// Stand-in for the maker's chart module (com.ondot.graph.myspend): which entry of which data set a chart
// has highlighted.
package com.ondot.graph.myspend.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
