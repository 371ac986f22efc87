// Stand-in for the maker's chart module (com.ondot.graph.myspend): holds the selected bar and its x label,
// which BarChart and its XAxis draw in their selected colours.
package com.ondot.graph.myspend.renderer;

import com.ondot.graph.myspend.data.Entry;

public class LineChartRenderer {
    private static Entry selectedEntry;
    private static String selectedXValue;

    public static Entry getSelectedEntry() {
        return selectedEntry;
    }

    public static void setSelectedEntry(Entry entry) {
        selectedEntry = entry;
    }

    public static String getSelectedXValue() {
        return selectedXValue;
    }

    public static void setSelectedXValue(String xValue) {
        selectedXValue = xValue;
    }
}
