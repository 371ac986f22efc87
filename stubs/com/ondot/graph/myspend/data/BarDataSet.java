// Stand-in for the maker's chart module (com.ondot.graph.myspend): the bars of a BarChart and how their
// values are written.
package com.ondot.graph.myspend.data;

import com.ondot.graph.myspend.formatter.ValueFormatter;
import com.ondot.graph.myspend.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;
    private float valueTextSize = 12f;

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Bars carry no icons here; kept for the callers that turn them off. */
    public void setDrawIcons(boolean enabled) {
    }

    /** A tapped bar is drawn in the selected style, not in a highlight colour; kept for the callers. */
    public void setHighLightColor(int color) {
    }

    public void setHighLightAlpha(int alpha) {
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    @Override
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
