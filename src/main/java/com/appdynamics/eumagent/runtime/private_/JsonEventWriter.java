/*
 * Serializes one record into a JsonWriter. It first writes a type name chosen from the numeric
 * type code. If a JSON string is present, it parses the string with org.json and copies its
 * primitive top-level members into a nested object. If a throwable is present, it writes the
 * throwable under its own name through ExceptionInfo. Writer failures are rethrown unchanged
 * through sneakyThrow, while a malformed JSON string is only logged and skipped.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.util.Iterator;

import kotlinx.coroutines.AwaitKt$1;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonEventWriter extends BaseRecord
{
    /**
     * Code 0 and code 2 each select their own type label, and every other value selects a third
     * label.
     */
    private int type;
    private String json;
    private Throwable throwable;

    protected JsonEventWriter()
    {
        super(null, null);
    }

    @Override
    public final void writeTo(JsonWriter writer)
    {
        try {
            String s;
            int i;
            int j;

            i = AwaitKt$1.substring();
            JsonWriter typeWriter = writer.name(AwaitKt$1.substring(i * 3 % i == 0 ? ""
                    : AwaitKt$1.substring("", 84), 1275));

            int type = this.type;
            // Picks one of three labels for the type value, depending on whether the code is 0, 2
            // or anything else.
            if (type == 0) {
                j = AwaitKt$1.substring();
                s = AwaitKt$1.substring(j * 3 % j != 0 ? WindowInsetsControllerCompat$1.split(64, "") : "", 4);
            } else {
                if (type == 2) {
                    j = AwaitKt$1.substring();
                    s = AwaitKt$1.substring(j * 5 % j == 0 ? "" : WindowInsetsControllerCompat$1.split(65, ""), 235);
                } else {
                    j = AwaitKt$1.substring();
                    s = AwaitKt$1.substring(j * 5 % j != 0 ? AwaitKt$1.substring("", 95) : "", 87);
                }
            }
            typeWriter.value(s);

            // With no JSON string, the nested object is left out entirely.
            if (json != null) {
                try {
                    // Parsing happens before writeJsonObject writes any name, so a malformed
                    // string leaves no name without a value in the output.
                    JSONObject jsonobj = new JSONObject(json);
                    writeJsonObject(jsonobj, writer);
                }
                catch (JSONException e) {
                    j = AwaitKt$1.substring();
                    s = AwaitKt$1.substring(j * 2 % j == 0 ? "" : WindowInsetsControllerCompat$1.split(56, ""), 74);
                    ADLog.logAgentError(s);
                }
            }

            // The throwable is written after the nested object, under its own name.
            if (throwable != null) {
                j = AwaitKt$1.substring();
                s = AwaitKt$1.substring(j * 2 % j != 0 ? WindowInsetsControllerCompat$1.split(35, "") : "", 130);
                writer.name(s);
                ExceptionInfo.writeThrowable(writer, throwable, false);
            }
        }
        catch (Throwable thrown) {
            // Rethrows the original throwable, including checked IOExceptions from JsonWriter,
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes a named nested object holding the parsed object's top-level members.
     */
    private static void writeJsonObject(JSONObject json, JsonWriter writer)
    {
        try {
            String s;
            int i = WindowInsetsControllerCompat$1.split();
            s = WindowInsetsControllerCompat$1.split(4, i * 3 % i != 0 ? WindowInsetsControllerCompat$1.split(83, "") : "");
            writer.name(s).beginObject();

            Iterator<String> keys = json.keys();
            while (keys.hasNext())
            {
                Object value = keys.next();
                if (Integer.parseInt("") != 0) {
                    s = null;
                } else {
                    s = (String) value;
                    value = json.get(s);
                }
                // Only String, Boolean, Long, Integer and Double values are copied. Any other
                // value, such as a nested JSONObject, a JSONArray or JSONObject.NULL, is skipped
                // without a name being written.
                if ((value instanceof String)) {
                    writer.name(s).value(json.getString(s));
                }
                else if ((value instanceof Boolean)) {
                    writer.name(s).value(json.getBoolean(s));
                }
                else if ((value instanceof Long)) {
                    writer.name(s).value(json.getLong(s));
                }
                else if ((value instanceof Integer)) {
                    writer.name(s).value(Integer.parseInt("") != 0 ? 1 : json.getInt(s));
                }
                else if ((value instanceof Double)) {
                    writer.name(s).value(json.getDouble(s));
                }
            }
            writer.endObject();
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The generic cast is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // treats the call site as a throw.
        throw (T) thrown;
    }
}
