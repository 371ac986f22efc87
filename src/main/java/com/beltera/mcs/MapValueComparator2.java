/*
 * Sorts maps by the number each holds under one key, in the direction fixed at construction.
 * compare casts both objects to String-keyed maps and passes them to compareValues. compareValues
 * reads the key's value from each map and turns it into an int before comparing.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.transaction.TransactionAlertComparator$NullPointerException;

import java.util.Comparator;
import java.util.Map;

/**
 * Compares two maps by the integer value stored under a key, ascending or descending.
 */
class MapValueComparator2 implements Comparator
{
    private final String key;
    private boolean ascending;

    public MapValueComparator2(String key, boolean ascending)
    {
        this.key = key;
        this.ascending = ascending;
    }

    public int compareValues(Map<String, Object> a, Map<String, Object> b)
    {
        // If either map is null the result is 0, so a null entry ties with every other entry.
        if (a==null || b==null) {
            return 0;
        }

        try {
            Integer valueA;
            Integer valueB;

            // Text with a decimal point is parsed as a double and truncated, so 3.7 becomes 3 and
            // ties with 3. A value without a point must already be an Integer object, or the cast
            // fails.
            if (a.get(key).toString().contains(".")) {
                valueA =  (int) Double.parseDouble(a.get(key).toString());
            } else {
                valueA = (Integer) a.get(key);
            }

            if (b.get(key).toString().contains(".")) {
                valueB = (int) Double.parseDouble(b.get(key).toString());
            } else {
                valueB = (Integer) b.get(key);
            }

            if (ascending) {
                return valueA.compareTo(valueB);
            } else {
                // Swapping the operands reverses the order, so larger values come first.
                return valueB.compareTo(valueA);
            }
        } catch (TransactionAlertComparator$NullPointerException e) {
        }
        return 0;
    }

    @Override
    public int compare(Object first, Object second)
    {
        try {
            // These are unchecked casts, so each element must really be a map with String keys.
            Map<String, Object> b = (Map<String, Object>) second;
            Map<String, Object> a = (Map<String, Object>) first;

            return compareValues(a, b);
        } catch (TransactionAlertComparator$NullPointerException e) {
        }
        return 0;
    }
}
