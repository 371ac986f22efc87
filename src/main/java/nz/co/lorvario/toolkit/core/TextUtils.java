/*
 * Reports whether a character sequence is null or has length zero.
 */
package nz.co.lorvario.toolkit.core;

public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
