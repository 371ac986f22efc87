// Stand-in for the maker's chart module (com.ondot.graph.myspend): the data set of a PieChart.
package com.ondot.graph.myspend.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public int getDataSetCount() {
        return dataSet == null ? 0 : 1;
    }

    public PieDataSet getDataSetByIndex(int index) {
        return index == 0 ? dataSet : null;
    }
}
