/*
 * Serializes throwables and their stack traces into a Gson JsonWriter stream and reads a small
 * exception record back from a JsonReader. It also holds helpers for random session ids,
 * reflective field reads and finding an Activity's content view. Throwable output recurses through
 * causes to a fixed depth. StackOverflowError traces go through writeStackTrace, which cuts long
 * traces to a head, a skipped-count marker and a tail. Every IOException from the stream is
 * rethrown unchecked through sneakyThrow, so callers see no checked exceptions.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonReader;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Random;

import kotlinx.coroutines.AwaitKt$1;

public final class ExceptionInfo {
    public Long timestamp;
    public String threadName;

    public String exceptionClass;
    public ConfigChangedEvent deviceInfo;

    /**
     * Traces of 20 frames or fewer are written whole. Longer ones keep the first 5 and last 15
     * frames with a count object between them. For 30 frames this writes indices 0–4, then a
     * marker of 30 − 5 − 15 = 10, then indices 15–29.
     */
    public static void writeStackTrace(JsonWriter jsonWriter, StackTraceElement[] stackTraceElements) {
        try {
            if (20 >= stackTraceElements.length) {
                jsonWriter.beginArray();
                writeStackFrames(jsonWriter, stackTraceElements, 0, stackTraceElements.length);
                jsonWriter.endArray();
                return;
            }
            jsonWriter.beginArray();
            // Write the head
            writeStackFrames(jsonWriter, stackTraceElements, 0, 5);

            // Write truncated size
            jsonWriter.beginObject().name("").value(stackTraceElements.length - 5 - 15).endObject();

            // Write the tail
            writeStackFrames(jsonWriter, stackTraceElements, stackTraceElements.length - 15, 15);

            jsonWriter.endArray();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes frames startIdx through startIdx + frameLength − 1, each as one object holding class
     * name, method name, file name and line number. The caller must keep that range inside the
     * array and must open and close the surrounding array.
     */
    private static void writeStackFrames(JsonWriter jsonWriter, StackTraceElement[] stackTraceElements, int startIdx, int frameLength) {
        try {
            for (int idx = startIdx; idx < startIdx + frameLength; idx++) {
                jsonWriter.beginObject().name("").value(stackTraceElements[idx].getClassName()).name("").value(stackTraceElements[idx].getMethodName()).name("").value(stackTraceElements[idx].getFileName()).name("").value(stackTraceElements[idx].getLineNumber()).endObject();
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Starts the recursion at depth 0. Causes inherit writeSuppressed, but suppressed entries are
     * written with false, so their own suppressed lists are never emitted.
     */
    public static void writeThrowable(final JsonWriter jsonWriter, final Throwable throwable,
                                      final boolean writeSuppressed) {
        writeThrowableAtDepth(jsonWriter, throwable, writeSuppressed, 0);
    }

    private static void writeThrowableAtDepth(final JsonWriter jsonWriter,
                                              final Throwable throwable,
                                              final boolean writeSuppressed, int depth) {
        try {
            // Cut off nesting after a fixed depth
            if (depth > 4) {
                // Depths 0 to 4 are written, so at most five nested objects. A cause reached at
                // depth 5 becomes a JSON null in place of an object, which keeps the pending
                // name/value pair valid.
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            // For a CodedException the class name comes from its className field rather than from
            // getClass().
            if (throwable instanceof CodedException) {
                CodedException codedException = (CodedException) throwable;
                jsonWriter.name(AwaitKt$1.substring("", 192)).value(codedException.className);
            } else {
                jsonWriter.name(AwaitKt$1.substring("", 81)).value(throwable.getClass().getName());
            }
            jsonWriter.name(AwaitKt$1.substring("", 4)).value(throwable.getMessage());
            // Names the trace property; each branch below must write exactly one value for it.
            jsonWriter.name(AwaitKt$1.substring("", 180));
            // A StackOverflowError's trace comes from a Throwable method found by reflection and
            // is passed to writeStackTrace, which caps deep traces at 20 frames plus a marker.
            // Other throwables have every frame written.
            if (throwable instanceof StackOverflowError) {
                StackTraceElement[] traceElements = null;
                try {
                    // read the stack trace through a reflectively looked-up Throwable method
                    Method declaredMethod = Throwable.class.getDeclaredMethod(AwaitKt$1.substring("", 897));
                    if (declaredMethod != null) {
                        declaredMethod.setAccessible(true);
                        traceElements = (StackTraceElement[]) declaredMethod.invoke(throwable);
                    }
                } catch (Throwable e) {
                    ADLog.logAgentError(AwaitKt$1
                            .substring("", 6), e);
                }
                if (traceElements != null) {
                    writeStackTrace(jsonWriter, traceElements);
                } else {
                    // Without a trace, a one-element array holding a -1 marker object is written,
                    // so the property still has a value.
                    jsonWriter.beginArray().beginObject().name("").value(-1).endObject()
                            .endArray();
                }
            } else {
                StackTraceElement[] stackTraceElements = throwable.getStackTrace();
                jsonWriter.beginArray();
                writeStackFrames(jsonWriter, stackTraceElements, 0, stackTraceElements.length);
                jsonWriter.endArray();
            }
            // Each cause is written one level deeper, so a long cause chain ends in null after
            // depth 4.
            if (throwable.getCause() != null && depth <= 4) {
                jsonWriter.name(AwaitKt$1.substring("", 56));
                writeThrowableAtDepth(jsonWriter, throwable.getCause(), writeSuppressed, depth + 1);
            }
            if (writeSuppressed) {
                Throwable[] suppressed = AgentUtils.getSuppressed(throwable);
                if (suppressed.length > 0) {
                    // Suppressed throwables restart at depth 0, so each may carry its own cause
                    // chain of up to five levels.
                    jsonWriter.name(AwaitKt$1.substring("", 6)).beginArray();
                    for (int i = 0; i < suppressed.length; i++) {
                        writeThrowableAtDepth(jsonWriter, suppressed[i], false, 0);
                    }
                    jsonWriter.endArray();
                }
            }
            jsonWriter.endObject();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reads the properties from the json stream.
     *
     * @param reader json stream
     */
    public static ExceptionInfo fromJson(final JsonReader reader) {
        // Unmatched keys are skipped with skipValue, and a field whose key is absent stays null.
        // The reader must be positioned at the start of an object.
        try {
            ExceptionInfo exceptionInfo = new ExceptionInfo();

            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (WindowInsetsControllerCompat$1.split(2257, "").equals(key)) {
                    exceptionInfo.exceptionClass = reader.nextString();
                } else if (WindowInsetsControllerCompat$1.split(4, "").equals(key)) {
                    exceptionInfo.timestamp = reader.nextLong();
                } else if (WindowInsetsControllerCompat$1.split(5, "").equals(key)) {
                    exceptionInfo.threadName = reader.nextString();
                } else if (WindowInsetsControllerCompat$1.split(37, "").equals(key)) {
                    exceptionInfo.deviceInfo = ConfigChangedEvent.readFrom(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();

            return exceptionInfo;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String toString() {
        // Builds a debug string from the four fields; StringBuilder appends null fields as the
        // text null.
        final StringBuilder builder = new StringBuilder(WindowInsetsControllerCompat$1.split(100, ""));
        builder.append(exceptionClass);
        builder.append('\'');
        builder.append(WindowInsetsControllerCompat$1.split(5, ""));
        builder.append(timestamp);
        builder.append(WindowInsetsControllerCompat$1.split(5, ""));
        builder.append(threadName);
        builder.append('\'');
        builder.append(WindowInsetsControllerCompat$1.split(111, ""));
        builder.append(deviceInfo);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    /**
     * Gson's JsonWriter rejects NaN and infinite numbers with IllegalArgumentException unless
     * lenient. Those numbers fall back to their toString text, so Double.NaN is written as the
     * string NaN.
     */
    public static void writeValue(JsonWriter jsonWriter, Object object) {
        try {
            if (object instanceof Number) {
                try {
                    jsonWriter.value((Number) object);
                } catch (IllegalArgumentException e) {
                    jsonWriter.value(object.toString());
                }
            } else if (object == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.value(object.toString());
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The field is always looked up on AdapterView, not on obj's own class. A missing field yields
     * null, and an IllegalAccessException is rethrown unchecked.
     */
    static Object getReflectiveFieldValue(Object obj, String fieldName) {
        if (null == obj) {
            return null;
        }
        Object value = null;
        Field resStringField = null;
        try {
            resStringField = AdapterView.class.getDeclaredField(fieldName);
        } catch (NoSuchFieldException ignored) {
        }

        if (null != resStringField) {
            resStringField.setAccessible(true);
            try {
                value = resStringField.get(obj);
            } catch (IllegalAccessException e) {
                throw sneakyThrow(e);
            }
        }

        return value;
    }

    /**
     * Generates a random identifier from a 32-digit and a 16-digit hex part.
     */
    public static String generateSessionId() {
        StringBuilder idBuilder = new StringBuilder();
        idBuilder.append(AwaitKt$1.substring("", 3));
        idBuilder.append(randomId32());
        idBuilder.append("");
        idBuilder.append(randomId16());
        idBuilder.append(AwaitKt$1.substring("", 3));
        return idBuilder.toString();
    }

    /**
     * Regenerates until at least one of the 32 characters is not '0', so the result is never all
     * zeros. The inner loop stops at the first non-zero character.
     */
    private static String randomId32() {
        String random32 = randomHex(32);
        boolean isAllZero = true;
        do {
            for (int i = 0; i < random32.length(); i++) {
                if (random32.charAt(i) != '0') {
                    isAllZero = false;
                    break;
                } else {
                    isAllZero = true;
                }
            }
            if (isAllZero) {
                random32 = randomHex(32);
            }
        } while (isAllZero);
        return random32;
    }

    /**
     * Applies the same all-zero retry as randomId32 to a 16-character part.
     */
    private static String randomId16() {
        String random16 = randomHex(16);
        boolean isAllZero = true;
        do {
            for (int i = 0; i < random16.length(); i++) {
                if (random16.charAt(i) != '0') {
                    isAllZero = false;
                    break;
                } else {
                    isAllZero = true;
                }
            }
            if (isAllZero) {
                random16 = randomHex(16);
            }
        } while (isAllZero);
        return random16;
    }

    /**
     * Integer.toHexString yields 1 to 8 characters without leading zeros, so chunks are appended
     * until len is reached and then cut. For len 16, two 8-character chunks fill it exactly;
     * shorter chunks need more draws. A new SecureRandom is created on each call.
     */
    private static String randomHex(int len) {
        final Random r = new SecureRandom();
        final StringBuilder sb = new StringBuilder();
        while (sb.length() < len) {
            sb.append(Integer.toHexString(r.nextInt()));
        }
        return sb.substring(0, len);
    }

    /**
     * Reads a public static int field from the activity's class by reflection. Any exception, such
     * as a missing or non-static field, gives -1.
     */
    private static int getContentViewId(Activity oActivity) {
        int nContentViewField = -1;
        try {
            Class cActivity = oActivity.getClass();
            Field idField = cActivity.getField(WindowInsetsControllerCompat$1.split(777, ""));
            nContentViewField = idField.getInt(null);
        } catch (Exception e) {
            // no such id field: report -1
        }
        return nContentViewField;
    }

    /**
     * A non-container view is returned as is. It falls back to the decor view's root when no id
     * field is found or the container has no children. It returns null outright if the id exists
     * but findViewById finds nothing.
     */
    public static View getContentView(Activity oActivity) {
        View oContentView = null;
        int nContentViewField = getContentViewId(oActivity);
        if (nContentViewField != -1) {
            oContentView = oActivity.findViewById(nContentViewField);
            if (null == oContentView) {
                return null;
            }
            if (!(oContentView instanceof ViewGroup)) {
                return oContentView;
            }
            // if a child exists under that container, use it; an empty container falls back
            // to the window's root view
            if (((ViewGroup) oContentView).getChildCount() > 0) {
                return ((ViewGroup) oContentView).getChildAt(0);
            }
        }
        // Without a window there is nothing to fall back to, so the result is null.
        if (null != oActivity.getWindow()) {
            return oActivity.getWindow().getDecorView().getRootView();
        }
        return null;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
