package lookup;

/**
 * Stand-in for a hidden-string helper: the code's own strings were stripped from the files, so this
 * hands its input back unchanged and decodes nothing.
 */
public final class StringLookup {
    public static String decode(int index, String text) {
        return text;
    }
}
