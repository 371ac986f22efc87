/*
 * Provides two independent byte utilities with no shared state: one XOR-masks a byte array with a
 * freshly generated random key and appends that key, the other encodes bytes as standard Base64
 * text with '=' padding.
 */
package com.welrovex.mobile.android.encoding;

import androidx.core.view.WindowInsetsControllerCompat$1;

import java.security.SecureRandom;

public class Base64Encoder {

    /**
     * A public four-byte array that maskWithRandomKey XORs with the random key to build its
     * repeating pad.
     */
    public static final byte[] EMPTY = new byte[4];

    /**
     * XORs the input with a key mixed with 4 random bytes, and appends those random bytes
     * to the result.
     */
    public static byte[] maskWithRandomKey(final byte[] input) {
        final byte[] key = new byte[4];
        // A new key is drawn on every call, so masking the same input twice gives different bytes.
        new SecureRandom().nextBytes(key);
        // The result has four more bytes than the input, and the key occupies those last four
        // bytes.
        final byte[] b = new byte[input.length + 4];
        int len, size = input.length;
        if (Integer.parseInt("") != 0) {
            len = 1;
        } else {
            len = input.length;
            size = EMPTY.length;
        }
        final byte[] output = new byte[size];
        // The pad is built once and then read modulo size; with a four-byte pad, input byte 6 is
        // XORed with pad byte 2.
        for (int j = 0; j < size; j++) {
            output[j] = (byte)(EMPTY[j] ^ key[j % 4]);
        }
        for (int j = 0; j < len; j++) {
            b[j] = (byte)(input[j] ^ output[j % size]);
        }
        System.arraycopy(key, 0, b, input.length, 4);
        return b;
    }

    public static byte[] encodeBase64(final byte[] src) {
        final byte[] ALPHABET = new byte[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
                'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd',

                'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
                'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/' };
        // The output is four characters for every started group of three bytes; for example, 5
        // bytes give E=1 and D=1, so F=(1+1)*4=8.
        final int len = src.length;
        if (len == 0) {
            int seed;
            throw sneakyThrow(new Exception(WindowInsetsControllerCompat$1.split(399,
                    (seed = WindowInsetsControllerCompat$1.split()) * 3 % seed != 0
                    ? WindowInsetsControllerCompat$1.split(69, "") : "")));
        }
        // G masks each signed byte to 0..255 so that sign extension does not leak into the shifted
        // bits.
        final int A, B, C, D, E, F, G = 0xff;
        if (Integer.parseInt("") != 0) {
            A = 1;
            B = 1;
        } else {
            A = 3;
            B = 4;
        }
        E = len / A;
        C = len % 3;
        D = C != 0 ? 1 : 0;
        if (Integer.parseInt("") != 0) {
            F = E;
        } else {
            F = (D + E) * B;
        }

        final byte[] dst = new byte[F];
        int x, y;

        x = y = 0;
        for (int n = 0; n < E; n++) {
            int i = (src[y++] & G) << 16 | (src[y++] & G) << 8 | (src[y++] & G);
            dst[x++] = ALPHABET[(i >> 18) & 0x3f];
            dst[x++] = ALPHABET[(i >> 12) & 0x3f];
            dst[x++] = ALPHABET[(i >> 6) & 0x3f];
            dst[x++] = ALPHABET[(i) & 0x3f];
        }
        // One leftover byte yields two characters and "==", while two leftover bytes yield three
        // characters and "=".
        if (3 * E < len) {
            int i = (src[y++] & G) << 16;
            dst[x++] = ALPHABET[(i >> 18) & 0x3f];
            if (3 * E + 1 < len) {
                i |= (src[y++] & G) << 8;
                dst[x++] = ALPHABET[(i >> 12) & 0x3f];
                dst[x++] = ALPHABET[(i >> 6) & 0x3f];
            } else {
                dst[x++] = ALPHABET[(i >> 12) & 0x3f];
                dst[x++] = (byte) '=';
            }
            dst[x++] = (byte) '=';
        }

        return dst;
    }

    /**
     * Throws the given throwable without requiring it to be declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape without a throws clause, and the
        // return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

}
