// Stand-in for the maker's chart module (com.ondot.graph.myspend): what BarChart reads of a bar data set.
package com.ondot.graph.myspend.interfaces.datasets;

import com.ondot.graph.myspend.data.BarEntry;
import com.ondot.graph.myspend.formatter.ValueFormatter;
import com.ondot.graph.myspend.model.GradientColor;

public interface IBarDataSet {
    BarEntry getEntryForIndex(int index);

    int getEntryCount();

    int getColor(int index);

    GradientColor getGradientColor(int index);

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    ValueFormatter getValueFormatter();

    float getValueTextSize();

    void setValueTextSize(float size);
}
