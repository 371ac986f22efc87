// Stand-in for the maker's chart module (com.ondot.graph.myspend): told where a tap on a PieChart fell.
package com.ondot.graph.myspend.listener;

public interface PieChartClick {
    void onInnerCircleClick();

    void onOuterClick();

    void onSliceClick();
}
