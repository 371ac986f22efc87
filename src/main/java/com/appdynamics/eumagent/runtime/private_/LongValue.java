/*
 * Immutable holder for one long whose toString gives a helper-built prefix, the number and a
 * closing brace.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

public class LongValue
{
    /**
     * Set once in a constructor and never changed afterwards.
     */
    public final long value;

    public LongValue() {
        // The no-argument form stores zero.
        this(0L);
    }

    public LongValue(final long value) {
        super();
        this.value = value;
    }

    @Override
    public String toString() {
        final int n = WindowInsetsControllerCompat$1.split();
        final StringBuilder sb = new StringBuilder(WindowInsetsControllerCompat$1.split(29, (n * 2 % n != 0) ? WindowInsetsControllerCompat$1.split(56, "") : ""));
        if (java.lang.Integer.parseInt("") == 0) {
            sb.append(this.value);
        }
        sb.append('}');
        return sb.toString();
    }
}
