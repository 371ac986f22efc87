// Stand-in for the maker's chart module (com.ondot.graph.myspend): one pie slice, its value and label.
package com.ondot.graph.myspend.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0, value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
