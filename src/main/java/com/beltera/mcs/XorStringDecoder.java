package com.beltera.mcs;

/**
 * Decodes strings that were obfuscated by XOR-ing each char with an incrementing
 * value combined with a fixed mask.
 *
 * Algorithm: for each char index i, compute key = (keySeed + i) & mask, then
 * XOR the char with that value.
 */
public class XorStringDecoder {

    public static String decodeString(String encoded, int keySeed) {

        int mask = 4 << 5;     // 128
        mask = mask - 1;       // 127
        mask = mask ^ 0x20;    // 127 XOR 32 = 95 -> 0x5F

        char[] chars = encoded.toCharArray();

        int len = chars.length;

        for (int i = 0; i != len; i++) {
            int mappedByte = (keySeed + i) & mask;
            chars[i] = (char) (mappedByte ^ chars[i]);
        }

        String decoded = String.valueOf(chars, 0, len);
        return decoded.intern();
    }

    public static String decode(String encoded, int keySeed) {
        return decodeString(encoded, keySeed);
    }

    public static String decode(int keySeed, String encoded) {
        return decodeString(encoded, keySeed);
    }
}
