package kotlinx.coroutines;

/**
 * Stand-in for a hidden-string helper: the code's own strings were stripped from the files, so this
 * hands its input back unchanged and decodes nothing; its number form answers 1, a key of no effect.
 */
public final class AwaitKt$1 {
    public static String substring(String text, int index) {
        return text;
    }

    public static int substring() {
        return 1;
    }
}
