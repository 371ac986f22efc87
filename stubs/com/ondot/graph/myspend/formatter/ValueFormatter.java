// Stand-in for the maker's chart module (com.ondot.graph.myspend): turns a chart value into the text
// drawn for it.
package com.ondot.graph.myspend.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
