package com.beltera.mcs;

/**
 * Stand-in for a hidden-string helper: the code's own strings were stripped from the files, so this
 * hands its input back unchanged and decodes nothing.
 */
public final class DecodeUtil {
    public static String decodeString(String text, int key) {
        return text;
    }
}
