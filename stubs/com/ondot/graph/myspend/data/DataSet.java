// Stand-in for the maker's chart module (com.ondot.graph.myspend): the entries of one data set and the
// colours they are drawn in (the label is not drawn) (entry i takes colour i, wrapping round).
package com.ondot.graph.myspend.data;

import android.graphics.Color;

import com.ondot.graph.myspend.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> entries;
    private List<Integer> colors = new ArrayList<>();
    private List<GradientColor> gradientColors = new ArrayList<>();

    protected DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        colors.add(Color.GRAY);
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public int getEntryCount() {
        return entries.size();
    }

    public void clear() {
        entries.clear();
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        this.gradientColors = gradientColors;
    }

    /** The gradient of entry index, wrapping round, or null when none is set. */
    public GradientColor getGradientColor(int index) {
        return gradientColors == null || gradientColors.isEmpty() ? null
                : gradientColors.get(index % gradientColors.size());
    }
}
