/*
 * Wraps Android's Base64 with the NO_WRAP flag, so encoded text is one line with no breaks. The
 * platform's IllegalArgumentException on bad input is turned into a checked IOException.
 */
package nz.co.lorvario.toolkit.core;

import java.io.IOException;

/**
 * Base64 text without line breaks.
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeBytes(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws IOException {
        try {
            return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
