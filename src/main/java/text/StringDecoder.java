package text;

/**
 * Stand-in for a hidden-string helper: the code's own strings were stripped from the files, so this
 * hands its input back unchanged and decodes nothing; its number form answers 1, a key of no effect.
 */
public final class StringDecoder {
    public static String decode(int index, String text) {
        return text;
    }

    public static int key() {
        return 1;
    }
}
