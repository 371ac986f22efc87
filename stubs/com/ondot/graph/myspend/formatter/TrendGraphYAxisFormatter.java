// Stand-in for the maker's chart module (com.ondot.graph.myspend): writes a y-axis tick of the spend trend
// as a whole amount with the currency symbol.
package com.ondot.graph.myspend.formatter;

import java.text.DecimalFormat;

public class TrendGraphYAxisFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#,##0");
    private final String currencySymbol;

    public TrendGraphYAxisFormatter(String currencySymbol) {
        this.currencySymbol = currencySymbol == null ? "" : currencySymbol;
    }

    @Override
    public String getFormattedValue(float value) {
        return currencySymbol + format.format(value);
    }
}
