/*
 * Compares two maps by the Integer stored under a fixed key, ascending when direction is true and
 * reversed when it is false. A null map compares equal to anything.
 */
package com.beltera.mcs;

import com.beltera.mcs.spendinsights.utils.HashMapComparator$IOException;

import java.util.Comparator;
import java.util.Map;

public class MapValueComparator implements Comparator {

    private final String key;
    private boolean direction;

    public MapValueComparator(String key, boolean direction) {
        this.key = key;
        this.direction = direction;
    }

    public int compareByKey(Map<String, Object> a, Map<String, Object> b) {
        if (a == null || b == null) {
            return 0;
        }
        Integer f = (Integer) a.get(key);
        Integer s = (Integer) b.get(key);
        // For values 3 and 5, true gives 3 before 5; false swaps the arguments, giving 5 before 3.
        if (direction) {
            return compareValues(f, s);
        }
        return compareValues(s, f);
    }

    @Override
    public int compare(Object obj, Object obj2) {
        try {
            return compareByKey((Map) obj, (Map) obj2);
        } catch (HashMapComparator$IOException e) {
            return 0;
        }
    }

    private int compareValues(Integer a, Integer b) {
        try {
            return a.compareTo(b);
        } catch (HashMapComparator$IOException e) {
            return 0;
        }
    }
}
