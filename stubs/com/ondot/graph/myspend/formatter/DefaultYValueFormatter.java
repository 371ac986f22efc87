// Stand-in for the maker's chart module (com.ondot.graph.myspend): writes a bar's amount with the currency
// symbol (or code, when there is no symbol) and the given number of decimals.
package com.ondot.graph.myspend.formatter;

import java.text.DecimalFormat;

public class DefaultYValueFormatter extends ValueFormatter {
    private final DecimalFormat format;
    private final String prefix;

    public DefaultYValueFormatter(int digits, String currencyCode, String currencySymbol) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) pattern.append('0');
        }
        format = new DecimalFormat(pattern.toString());
        prefix = currencySymbol != null && !currencySymbol.isEmpty() ? currencySymbol
                : currencyCode != null ? currencyCode : "";
    }

    @Override
    public String getFormattedValue(float value) {
        return prefix + format.format(value);
    }
}
