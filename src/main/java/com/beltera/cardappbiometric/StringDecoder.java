/*
 * XORs each char with (offset + index) & 0x5f, then interns; decoding twice restores input.
 */
package com.beltera.cardappbiometric;

public class StringDecoder {
    public static String decode(int offset, String s) {
        char[] ca = s.toCharArray();
        int n = ca.length;
        for (int i = 0, j = offset; i != n; i++, j++) {
            ca[i] ^= j & 0x5f;
        }
        return String.valueOf(ca, 0, n).intern();
    }
}
