// Stand-in for the maker's chart module (com.ondot.graph.myspend): the slices of a PieChart.
package com.ondot.graph.myspend.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float sliceSpace;
    private float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** The gap between slices, in dp. */
    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** How far, in dp, a highlighted slice is pushed outward. */
    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }
}
