/*
 * Formats an amount as US-dollar currency with a leading minus, e.g. -12.5 becomes "-$12.50".
 */
package com.pridalia.coremodule.ui.utils;

import java.text.NumberFormat;
import java.util.Locale;

public class AmountUtils {
    public static String getDisplayAmount(double amount) {
        return (amount < 0.0d ? "-" : "") + NumberFormat.getCurrencyInstance(Locale.US).format(Math.abs(amount));
    }
}
