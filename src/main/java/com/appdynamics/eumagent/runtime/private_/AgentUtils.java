/*
 * Static helpers shared across the agent runtime. They cover sanitising and truncating reported
 * names and values, reading, copying and probing streams, throttled stack-trace capture,
 * class-name validation, hex encoding, payload assembly, and JSON output of typed attribute maps.
 * The static initializer builds the hex lookup table, resolves a reflective Throwable method,
 * installs the file comparator and resets the throttle clock before any helper runs. The
 * stream-reading, copying, probing and JSON helpers turn any Throwable, checked ones included,
 * into an undeclared throw through rethrow. Literal text these helpers emit or substitute comes
 * from calls into WindowInsetsControllerCompat$1 and AwaitKt$1 rather than inline constants.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.os.SystemClock;
import android.util.Base64;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

import kotlinx.coroutines.AwaitKt$1;

public final class AgentUtils {
    /**
     * Nibble lookup table for toHexString, which indexes it with values 0 to 15, so the string it
     * is built from must supply at least 16 characters.
     */
    private static final char[] HEX_CHARS;
    /**
     * Public no-argument Throwable method found by findMethod at class load; null when the lookup
     * failed, in which case getSuppressed falls back to an empty array.
     */
    private static final Method suppressedMethod;
    /**
     * Orders files oldest-first by lastModified. It is public and not final, so callers share one
     * instance and can reassign it.
     */
    public static Comparator<File> lastModifiedComparator;
    /**
     * Uptime in milliseconds of the last full dump in stackTraceThrottled. Because it starts at 0,
     * a call made while uptime is still under 60000 ms is throttled too.
     */
    private static long lastDumpTime;

    static {
        int key = WindowInsetsControllerCompat$1.split();
        HEX_CHARS = WindowInsetsControllerCompat$1.split(2891,
                key * 3 % key != 0 ? WindowInsetsControllerCompat$1.split(43, "") : "").toCharArray();
        int methodKey = WindowInsetsControllerCompat$1.split();
        String methodSeed = methodKey * 5 % methodKey == 0 ? "" : AwaitKt$1.substring("", 116);
        suppressedMethod = findMethod(Throwable.class, WindowInsetsControllerCompat$1.split(2793, methodSeed));
        lastModifiedComparator = new Comparator<File>() {
            @Override
            public int compare(File file, File file2) {
                // Comparing explicitly and returning -1, 0 or 1 avoids narrowing a long difference
                // to int, which could flip the sign for timestamps far apart.
                long long1 = file.lastModified();
                long long2 = file2.lastModified();
                if (long1 == long2) {
                    return 0;
                }
                if (long1 > long2) {
                    return 1;
                }
                return -1;
            }
        };
        lastDumpTime = 0;
    }

    public static String currentTime() {
        // Style 0 is DateFormat.FULL; the result uses the default locale and time zone and
        // contains only the time of day.
        return DateFormat.getTimeInstance(0).format(new Date());
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static Throwable[] getSuppressed(Throwable th) {
        if (suppressedMethod != null) {
            // Any failure of the reflective call, including a wrong return type in the cast, is
            // swallowed and ends in the empty-array fallback.
            try {
                return (Throwable[]) suppressedMethod.invoke(th, new Object[0]);
            } catch (Exception e) {
            }
        }
        return new Throwable[0];
    }

    private static Method findMethod(Class<?> cls, String str) {
        try {
            // getMethod finds only public methods, inherited ones included, and throws rather than
            // returning null when none matches. The catch below logs the class and method name at
            // verbose level and yields null.
            Method method = cls.getMethod(str, new Class[0]);
            if (method != null) {
                method.setAccessible(true);
            }
            return method;
        } catch (Throwable th) {
            int key = WindowInsetsControllerCompat$1.split();
            ADLog.logVerbose(WindowInsetsControllerCompat$1.split(-67,
                    key * 3 % key == 0 ? "" : WindowInsetsControllerCompat$1.split(96, ""))
                    + cls.getName() + "" + str);
            return null;
        }
    }

    public static String escapeName(String id) {
        String input = id;
        if (input == null) {
            int key = WindowInsetsControllerCompat$1.split();
            input = WindowInsetsControllerCompat$1.split(4,
                    key * 2 % key != 0 ? WindowInsetsControllerCompat$1.split(46, "") : "");
        } else if (input.trim().isEmpty()) {
            int key = WindowInsetsControllerCompat$1.split();
            input = WindowInsetsControllerCompat$1.split(31,
                    key * 5 % key == 0 ? "" : AwaitKt$1.substring("", 40));
        }
        if (!input.equals(id)) {
            return input;
        }
        int N = id.length();
        StringBuilder outputBuilder = null;
        // Letters, digits, whitespace and '|' pass through; every other char becomes String.format
        // output of its numeric code. For "ab-c" the builder starts as "ab" at i=2, gets the
        // formatted 45 for '-', then 'c'.
        for (int i = 0; i < N; i++) {
            char ch = id.charAt(i);
            if (Character.isLetterOrDigit(ch) || Character.isWhitespace(ch) || Character.valueOf(ch).equals('|')) {
                if (outputBuilder != null) {
                    outputBuilder.append(ch);
                }
            } else {
                if (outputBuilder == null) {
                    // The builder is created only at the first char needing escape, seeded with
                    // the untouched prefix, so an id needing no escapes is returned as the same
                    // instance.
                    outputBuilder = new StringBuilder(id.substring(0, i));
                }
                String format;
                // Chars above 255 get a different format than Latin-1 ones. Surrogate pairs are
                // handled one char at a time, so each half is escaped separately.
                if (ch > 255) {
                    int key = WindowInsetsControllerCompat$1.split();
                    format = WindowInsetsControllerCompat$1.split(2109,
                            key * 5 % key != 0 ? WindowInsetsControllerCompat$1.split(41, "") : "");
                } else {
                    int key = WindowInsetsControllerCompat$1.split();
                    format = WindowInsetsControllerCompat$1.split(137,
                            key * 3 % key == 0 ? "" : WindowInsetsControllerCompat$1.split(1, ""));
                }
                outputBuilder.append(String.format(format, Integer.valueOf(ch)));
            }
        }
        return outputBuilder != null ? outputBuilder.toString() : id;
    }

    /**
     * Null and whitespace-only input get two different fixed replacements; any other string,
     * including one with surrounding spaces, is returned unchanged.
     */
    public static String defaultIfBlank(String string) {
        if (string == null) {
            int key = WindowInsetsControllerCompat$1.split();
            return WindowInsetsControllerCompat$1.split(120,
                    key * 2 % key == 0 ? "" : AwaitKt$1.substring("", 104));
        }
        if (string.trim().isEmpty()) {
            int key = WindowInsetsControllerCompat$1.split();
            return WindowInsetsControllerCompat$1.split(-86,
                    key * 2 % key == 0 ? "" : WindowInsetsControllerCompat$1.split(18, ""));
        }
        return string;
    }

    /**
     * Same null and blank substitution pattern as escapeName, using its own replacement strings;
     * other values are only length-limited by truncate.
     */
    public static String cleanValue(String input) {
        String value = input;
        if (input == null) {
            int key = AwaitKt$1.substring();
            value = AwaitKt$1.substring(key * 5 % key != 0 ? AwaitKt$1.substring("", 95) : "", 3);
        } else if (input.trim().isEmpty()) {
            int key = AwaitKt$1.substring();
            value = AwaitKt$1.substring(key * 4 % key == 0 ? "" : AwaitKt$1.substring("", 94), 483);
        }
        if (!value.equals(input)) {
            return value;
        }
        return truncate(input);
    }

    public static String truncate(String str) {
        String input = str;
        if (input == null) {
            return null;
        }
        // Strings up to 2048 chars pass untouched. A 3000-char string keeps its first 2045 chars,
        // and a fixed suffix is appended.
        if (input.length() > 2048) {
            String head = input.substring(0, 2045);
            int key = AwaitKt$1.substring();
            input = head + AwaitKt$1.substring(key * 4 % key == 0 ? ""
                    : WindowInsetsControllerCompat$1.split(68, ""), 10);
        }
        return input;
    }

    public static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                // A failure while closing is logged as an app error with the exception instead of
                // propagating. A null argument does nothing.
                c.close();
            } catch (Exception e) {
                int key = WindowInsetsControllerCompat$1.split();
                ADLog.logAppError(WindowInsetsControllerCompat$1.split(-42,
                        key * 3 % key != 0 ? WindowInsetsControllerCompat$1.split(44, "") : ""), e);
            }
        }
    }

    public static StringBuilder readAll(InputStream stream) {
        try {
            if (stream == null) {
                return new StringBuilder();
            }
            // Decodes with the platform default charset and never closes the stream; the caller
            // keeps ownership.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder result = new StringBuilder();
            while (true) {
                String lineRead = bufferedReader.readLine();
                if (lineRead == null) {
                    return result;
                }
                // readLine strips line terminators and none are added back, so "a\nb" yields "ab".
                result.append(lineRead);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static void copyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            try {
                // Copies in 1024-byte chunks until read reports -1. The finally closes only the
                // input stream; the output is neither flushed nor closed here.
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = inputStream.read(buffer);
                    if (count == -1) {
                        return;
                    }
                    outputStream.write(buffer, 0, count);
                }
            } finally {
                inputStream.close();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static boolean hasData(InputStream inputStream) {
        try {
            // Probes one byte and rewinds, so the stream must support mark; otherwise reset throws
            // and the IOException escapes through rethrow. At end of stream nothing was consumed,
            // so no reset is needed.
            inputStream.mark(1);
            if (inputStream.read(new byte[1]) != -1) {
                inputStream.reset();
                return true;
            }
            return false;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static String stackTraceThrottled(Throwable th) {
        long now = SystemClock.uptimeMillis();
        // Allows at most one full trace per 60000 ms of uptime. With a dump at 100000, a call at
        // 130000 gets the placeholder, and one at 160000 dumps again because 160000 > 160000 is
        // false. uptimeMillis does not advance during deep sleep.
        if (lastDumpTime + 60000 > now) {
            int key = AwaitKt$1.substring();
            return AwaitKt$1.substring(key * 5 % key != 0
                    ? WindowInsetsControllerCompat$1.split(99, "") : "", 33);
        }
        // The window restarts even when th is null, so a null call still suppresses real traces
        // for the next minute.
        lastDumpTime = now;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        if (th != null) {
            th.printStackTrace(pw);
            return sw.toString();
        }
        int key = AwaitKt$1.substring();
        return AwaitKt$1.substring(key * 5 % key != 0
                ? WindowInsetsControllerCompat$1.split(55, "") : "", 4);
    }

    /**
     * Accepts dotted names only. Each segment must start with an ASCII letter and continue with
     * ASCII letters, digits or '_'. "com.Foo" passes, while "Foo", "com.", "com..Foo", "1a.b" and
     * "" fail. Character.isDigit also admits non-ASCII digits after the first char.
     */
    public static boolean isValidClassName(String className) {
        String str = className;
        if (str == null) {
            return false;
        }
        char[] chars = str.toCharArray();
        int i = 0;
        boolean current = true;
        boolean validName = false;
        while (i < chars.length) {
            char c = chars[i];
            if (current) {
                if (!isAsciiLetter(Character.valueOf(c))) {
                    return false;
                }
                current = false;
            } else if (!isAsciiLetter(Character.valueOf(c)) && !Character.isDigit(c) && c != '_') {
                // After a dot, current is set again, so a second dot fails the letter test on the
                // next pass. That is why consecutive dots are rejected.
                if (c != '.') {
                    return false;
                }
                if (i == str.length() - 1) {
                    return false;
                }
                current = true;
                // validName becomes true only once a dot is followed by a valid character, so a
                // name without any dot returns false.
                validName = true;
            }
            i++;
        }
        return validName;
    }

    private static boolean isAsciiLetter(Character character) {
        Character ch = character;
        // Only a-z and A-Z count; accented and other Unicode letters are rejected.
        if ((ch.charValue() < 'a' || ch.charValue() > 'z') && (ch.charValue() < 'A' || ch.charValue() > 'Z')) {
            return false;
        }
        return true;
    }

    public static String toHexString(byte[] bytes) {
        // Two characters per byte, high nibble first.
        StringBuilder hex = new StringBuilder(bytes.length << 1);
        for (byte b : bytes) {
            byte b2 = b;
            // The shift sign-extends negative bytes and the mask removes that. For 0xFF (-1), -1
            // >> 4 is -1 and & 15 gives 15.
            hex.append(HEX_CHARS[(b2 >> 4) & 15]);
            hex.append(HEX_CHARS[b2 & 15]);
        }
        return hex.toString();
    }

    public static String buildPayload(boolean okSource) {
        int key = AwaitKt$1.substring();
        StringBuffer sb = new StringBuffer(AwaitKt$1.substring(key * 5 % key == 0 ? ""
                : WindowInsetsControllerCompat$1.split(61, ""), 6));
        key = AwaitKt$1.substring();
        String str = AwaitKt$1.substring(key * 5 % key != 0
                ? WindowInsetsControllerCompat$1.split(115, "") : "", 203);
        key = AwaitKt$1.substring();
        String str2 = key * 4 % key != 0 ? WindowInsetsControllerCompat$1.split(121, "") : "";
        // The boolean is concatenated as "true" or "false" between two fixed strings. getBytes
        // uses the default charset, and flag 0 is Base64.DEFAULT, which wraps long output and ends
        // with a newline.
        sb.append(Base64.encodeToString((str + okSource + AwaitKt$1.substring(str2, 51)).getBytes(), 0));
        key = AwaitKt$1.substring();
        sb.append(AwaitKt$1.substring(key * 4 % key == 0 ? ""
                : WindowInsetsControllerCompat$1.split(29, ""), 17)).append(AgentInfo.firstPart);
        key = AwaitKt$1.substring();
        sb.append(AwaitKt$1.substring(key * 2 % key != 0 ? AwaitKt$1.substring("", 88) : "", 90))
                .append(AgentInfo.secondPart);
        key = AwaitKt$1.substring();
        sb.append(AwaitKt$1.substring(key * 4 % key == 0 ? "" : AwaitKt$1.substring("", 120), 1881))
                .append(AgentInfo.thirdPart);
        key = AwaitKt$1.substring();
        sb.append(AwaitKt$1.substring(key * 3 % key != 0
                ? WindowInsetsControllerCompat$1.split(24, "") : "", 3)).append(AgentInfo.fourthPart);
        key = AwaitKt$1.substring();
        sb.append(AwaitKt$1.substring(key * 5 % key == 0 ? "" : AwaitKt$1.substring("", 16), 405));
        return sb.toString();
    }

    public static void writeAttributes(JsonWriter writer, Map<Class, Map<String, Object>> attributes) {
        try {
            // One nested JSON object is written per value class, named by that class. Empty groups
            // are skipped entirely, and the writer must already be inside an open object because
            // name is called directly.
            for (Map.Entry<Class, Map<String, Object>> mapToFLush : attributes.entrySet()) {
                Class typeClass = mapToFLush.getKey();
                Map<String, Object> items = mapToFLush.getValue();
                if (!items.isEmpty()) {
                    String str;
                    if (typeClass.equals(String.class)) {
                        int key = AwaitKt$1.substring();
                        str = AwaitKt$1.substring(key * 4 % key != 0
                                ? WindowInsetsControllerCompat$1.split(98, "") : "", -92);
                    } else if (typeClass.equals(Long.class)) {
                        int key = AwaitKt$1.substring();
                        str = AwaitKt$1.substring(key * 5 % key != 0
                                ? WindowInsetsControllerCompat$1.split(48, "") : "", 104);
                    } else if (typeClass.equals(Boolean.class)) {
                        int key = AwaitKt$1.substring();
                        str = AwaitKt$1.substring(key * 2 % key == 0 ? ""
                                : AwaitKt$1.substring("", 17), 30);
                    } else if (typeClass.equals(Double.class)) {
                        int key = AwaitKt$1.substring();
                        str = AwaitKt$1.substring(key * 3 % key == 0 ? ""
                                : AwaitKt$1.substring("", 114), 3);
                    } else if (typeClass.equals(Date.class)) {
                        int key = AwaitKt$1.substring();
                        str = AwaitKt$1.substring(key * 4 % key == 0 ? ""
                                : AwaitKt$1.substring("", 112), 1617);
                    } else {
                        int key = AwaitKt$1.substring();
                        ADLog.logVerbose(AwaitKt$1.substring(key * 2 % key != 0
                                ? AwaitKt$1.substring("", 87) : "", -52) + typeClass.getSimpleName());
                        // A group for an unrecognised class is logged by simple name and skipped,
                        // writing nothing.
                        str = null;
                    }
                    if (str != null) {
                        writer.name(str).beginObject();
                        for (Map.Entry<String, Object> entry : items.entrySet()) {
                            Object item = entry.getValue();
                            // Values are written by their own runtime type, whatever group they
                            // sit in, so a Long in the String group is written as a JSON number.
                            if (item instanceof String) {
                                writer.name(entry.getKey()).value((String) item);
                            } else if (item instanceof Long) {
                                writer.name(entry.getKey()).value((Long) item);
                            } else if (item instanceof Boolean) {
                                writer.name(entry.getKey()).value((Boolean) item);
                            } else if (item instanceof Double) {
                                writer.name(entry.getKey()).value((Double) item);
                            } else {
                                int key = AwaitKt$1.substring();
                                String message = AwaitKt$1.substring(key * 3 % key == 0 ? ""
                                        : WindowInsetsControllerCompat$1.split(116, ""), 110);
                                // Unsupported values, null included, are logged and skipped before
                                // any name is written, so the output stays well-formed.
                                ADLog.logVerbose(message.concat(String.valueOf(item)));
                            }
                        }
                        writer.endObject();
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original checked exception propagates
        // unchanged. This method never returns normally; the RuntimeException return type only
        // lets callers write throw rethrow(t) to end a branch.
        throw (T) thrown;
    }
}
