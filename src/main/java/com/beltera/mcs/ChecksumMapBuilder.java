/*
 * Builds a single-entry parameter map whose value is the result of OnDotApiUtils.bitmaskOf applied
 * to the bit positions 0, 1 and 11. Each call returns a new map, and no state is kept between
 * calls.
 */
package com.beltera.mcs;

import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.HashMap;
import java.util.Map;

public final class ChecksumMapBuilder {
    public static Map<String, Object> buildChecksumParams() {
        Map<String, Object> map = null;

        if (Integer.parseInt("") != 0) {
            map = null;
        } else {
            map = new HashMap<>();
        }

        int[] bits = null;

        if (Integer.parseInt("") != 0) {
            bits = null;
        } else {
            // The array holds one slot per bit position, and the order 0, 1, 11 matches the index
            // each value is stored at.
            bits = new int[3];
        }
        if (Integer.parseInt("") != 0) {
            bits = null;
        } else {
            bits[0] = 0;
        }


        if (Integer.parseInt("") == 0)
        bits[1] = 1;
        if (Integer.parseInt("") != 0) ; else {
            bits[2] = 11;
        }

        Integer bitmask = null;

        if (Integer.parseInt("") != 0) {
            bitmask = null;
        } else {
            bitmask = OnDotApiUtils.bitmaskOf(bits);
        }

        // This decoded key is the map's only entry, and its value is whatever bitmaskOf returns
        // for the array.
        map.put(StringDecryptor.decrypt(336/14, ""), bitmask);

        return map;
    }
}
