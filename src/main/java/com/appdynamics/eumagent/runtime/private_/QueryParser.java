/*
 * Provides small parsing helpers: SortedParam pairs a String value with a Long key and orders by
 * that key, parseNonNegativeLong reads a non-negative long or gives null, and urlDecode decodes
 * URL-encoded text with a fixed charset name.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.AwaitKt$1;

public final class QueryParser {

    final List<SortedParam> entries = new ArrayList<>();

    static final class SortedParam implements Comparable {

        final String value;

        private final Long sortKey;

        SortedParam(Long l, String str, byte b) {
            this(l, str);
        }

        @Override
        public final int compareTo(Object obj) {
            // A null sortKey gives a NullPointerException, and comparing with anything other than
            // a SortedParam gives a ClassCastException.
            return this.sortKey.compareTo(((SortedParam) obj).sortKey);
        }

        private SortedParam(Long l, String str) {
            this.sortKey = l;
            this.value = str;
        }
    }

    /**
     * Returns null instead of throwing: "42" gives 42, "0" gives 0, "-1" gives null, and "abc",
     * null or "9223372036854775808" (too large) give null through NumberFormatException.
     */
    static Long parseNonNegativeLong(String str) {
        try {
            Long valueOf = Long.valueOf(str);
            if (valueOf.longValue() >= 0) {
                return valueOf;
            }
            return null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String urlDecode(String str) {
        try {
            int key = AwaitKt$1.substring();
            // '+' becomes a space and %xx escapes are decoded. A malformed escape raises
            // IllegalArgumentException, which is not caught here.
            return URLDecoder.decode(str, AwaitKt$1.substring(key * 5 % key != 0 ? AwaitKt$1.substring("", 87) : "", 1363));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
