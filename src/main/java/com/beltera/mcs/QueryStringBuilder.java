/*
 * Joins a list of integers into a query string that repeats one key, such as key "id" and values
 * [3, 7] giving "id=3&id=7"; an empty list gives an empty string.
 */
package com.beltera.mcs;

import java.util.List;

public class QueryStringBuilder {
    public static String buildQueryString(String key, List<Integer> values) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < values.size()) {
            sb.append(key);
            String value;
            int currentIndex;
            if (Integer.parseInt("0") != 0) {
                value = null;
            } else {
                sb.append("=");
                value = String.valueOf(values.get(i));
            }
            int length;
            if (Integer.parseInt("0") != 0) {
                length = 1;
            } else {
                sb.append(value);
                length = values.size() - 1;
            }
            // The index doubles as a flag here, 0 on the last value and 1 otherwise, and is then
            // restored from currentIndex, so "&" goes between values but never after the last one.
            if (i == length) {
                currentIndex = i;
                i = 0;
            } else {
                currentIndex = i;
                i = 1;
            }
            if (i != 0) {
                sb.append("&");
                i = currentIndex;
            } else {
                i = currentIndex;
            }
            i++;
        }
        return sb.toString();
    }
}
