/*
 * Orders Integer indexes by the doubles they point to in a shared array, largest value first; each
 * index must be within the array.
 */
package com.torrator.android.dyscan;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
    public final double[] values;
    public final boolean descending;

    public IndexComparator(double[] values) {
        descending = false;
        this.values = values;
    }

    @Override
    public final int compare(Object d0, Object d1) {
        int v0 = (Integer) d0;
        int v1 = (Integer) d1;
        // descending is always false, so order is -1 and results are negated: with values {0.2,
        // 0.9}, compare(0, 1) gives -1 * -1 = 1, putting index 1 first.
        int order = descending ? 1 : -1;
        return Double.compare(values[v0], values[v1]) * order;
    }
}
