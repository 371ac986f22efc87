// Stand-in for the maker's chart module (com.ondot.graph.myspend): told when a tap selects an entry of a
// chart, or selects none.
package com.ondot.graph.myspend.listener;

import com.ondot.graph.myspend.data.Entry;
import com.ondot.graph.myspend.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
