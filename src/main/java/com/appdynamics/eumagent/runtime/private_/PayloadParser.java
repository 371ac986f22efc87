/*
 * Extracts a handful of fields from one JSON object payload into a ParsedPayload in a single
 * streaming pass. parse walks the top-level object and hands two possible object values to
 * readNestedObject or readOtherObject. Those read deeper levels and fill the same ParsedPayload
 * instance. Each match is guarded by a null check on its target field, so the first non-null value
 * for a key wins and later duplicates are skipped. Parse failures are logged and the partly filled
 * result is returned, with rawJson holding the input.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonReader;
import com.appdynamics.repacked.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Hand-rolled parser for JSON payloads.
 * <p>
 *     This parser pulls out the few values needed using a streaming parser in one pass.
 * </p>
 */
public final class PayloadParser {

    /**
     * Errors inside the parse are caught, so callers get a ParsedPayload whose fields stay null
     * when their key is missing, is JSON null, or was not reached before an error.
     */
    public final ParsedPayload parse(final String payload) {
        final ParsedPayload parsed = new ParsedPayload();
        parsed.rawJson = payload;

        try {
            // A null payload fails here when the reader is built; the catch below handles it.
            final JsonReader reader = new JsonReader(new StringReader(parsed.rawJson));
            // The payload must be a JSON object; an array or scalar at top level throws at once,
            // leaving every field but rawJson null.
            reader.beginObject();
            while (reader.hasNext()) {
                final String name = reader.nextName();

                // A key is matched only while its field is still null. A JSON null leaves the
                // field null, so a later duplicate key can still fill it; after a real value,
                // duplicates fall through to skipValue.
                if (parsed.sessionId == null) {
                    int substring = AwaitKt$1.substring();
                    if (AwaitKt$1.substring(substring * 5 % substring == 0 ? ""
                            : AwaitKt$1.substring("", 6), -9).equals(name)) {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            parsed.sessionId = null;
                        } else {
                            // The gson reader's nextString also accepts a number and returns its
                            // text, so a numeric session id is kept as a string.
                            parsed.sessionId = reader.nextString();
                        }
                        // continue skips the remaining key checks so the value just consumed is
                        // not read again.
                        continue;
                    }
                }
                if (parsed.timestamp == null) {
                    int substring = AwaitKt$1.substring();
                    if (AwaitKt$1.substring(substring * 4 % substring != 0
                            ? WindowInsetsControllerCompat$1.split(6, "") : "", 10).equals(name)) {
                        if (reader.peek() == JsonToken.NULL) {
                            reader.nextNull();
                            parsed.timestamp = null;
                        } else {
                            // nextLong accepts a JSON number or a numeric string; anything else
                            // throws and ends the parse, leaving later keys unread.
                            parsed.timestamp = reader.nextLong();
                        }
                        continue;
                    }
                }
                // Both object-valued keys are tried only while deviceId is null, so once one
                // object supplied a device id, the other key is skipped. If the first object lacks
                // a device id, the second can still match and change kind from 0 to 1.
                if (parsed.deviceId == null) {
                    int substring = AwaitKt$1.substring();
                    if (AwaitKt$1.substring(substring * 3 % substring != 0
                            ? WindowInsetsControllerCompat$1.split(71, "")
                            : "", -21).equals(name)) {
                        // kind is set before reading, so it stays recorded even if the helper
                        // throws partway.
                        parsed.kind = 0;
                        readNestedObject(parsed, reader);
                        continue;
                    }
                }
                if (parsed.deviceId == null) {
                    int substring = AwaitKt$1.substring();
                    if (AwaitKt$1.substring(substring * 3 % substring == 0 ? ""
                            : WindowInsetsControllerCompat$1.split(2, ""), 6).equals(name)) {
                        parsed.kind = 1;
                        readOtherObject(parsed, reader);
                        continue;
                    }
                }
                // Unmatched keys, and matched keys whose field is already filled, have their whole
                // value skipped, nested content included, so the reader lands on the next name.
                reader.skipValue();
            }
            // Consumes the closing brace; content after it is never read.
            reader.endObject();
        } catch (Throwable t) {
            // The failure is logged, not rethrown; fields filled before it are kept.
            int substring = AwaitKt$1.substring();
            ADLog.logAgentError(AwaitKt$1.substring(substring * 3 % substring != 0
                    ? WindowInsetsControllerCompat$1.split(45, "")
                    : "", 3), t);
        }

        return parsed;
    }

    /**
     * Reads an object that may hold two sub-objects: one with deviceId and appKey strings, and one
     * with a label string and an integer level. The reader must be positioned on this object's
     * value. Every nested object is consumed through its closing brace. An unexpected shape throws
     * IOException, which parse catches.
     */
    private void readOtherObject(final ParsedPayload parsed, final JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name;
            name = reader.nextName();
            // The first sub-object is entered only while deviceId is null; a repeat of that key
            // after the id is known is skipped whole.
            if (parsed.deviceId == null) {
                int substring = AwaitKt$1.substring();
                if (AwaitKt$1.substring(substring * 5 % substring == 0 ? ""
                        : WindowInsetsControllerCompat$1.split(66, ""), 3).equals(name)) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (parsed.deviceId == null) {
                            int substring1 = AwaitKt$1.substring();
                            if (AwaitKt$1.substring(substring1 * 2 % substring1 == 0 ? ""
                                    : WindowInsetsControllerCompat$1.split(14, ""), 4).equals(name)) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    parsed.deviceId = null;
                                } else {
                                    parsed.deviceId = reader.nextString();
                                }
                                continue;
                            }
                        }
                        // appKey follows the same first-non-null rule independently of deviceId
                        // within this sub-object.
                        if (parsed.appKey == null) {
                            int substring1 = AwaitKt$1.substring();
                            if (AwaitKt$1.substring(substring1 * 2 % substring1 == 0 ? ""
                                    : AwaitKt$1.substring("", 83), 45).equals(name)) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    parsed.appKey = null;
                                } else {
                                    parsed.appKey = reader.nextString();
                                }
                                continue;
                            }
                        }
                        reader.skipValue();
                    }
                    // Closing the sub-object before continue keeps the outer loop aligned on the
                    // next outer name.
                    reader.endObject();
                    continue;
                }
            }
            // The second sub-object is entered again on a repeated key only if no level was read
            // yet; label keeps its first non-null value either way.
            if (parsed.level == null) {
                int substring = AwaitKt$1.substring();
                if (AwaitKt$1.substring(substring * 3 % substring != 0
                        ? WindowInsetsControllerCompat$1.split(110, "")
                        : "", 143).equals(name)) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (parsed.label == null) {
                            int substring1 = AwaitKt$1.substring();
                            if (AwaitKt$1.substring(substring1 * 3 % substring1 != 0
                                    ? WindowInsetsControllerCompat$1.split(44, "") : "", 6).equals(name)) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    parsed.label = null;
                                } else {
                                    parsed.label = reader.nextString();
                                }
                                continue;
                            }
                        }
                        if (parsed.level == null) {
                            int substring1 = AwaitKt$1.substring();
                            if (AwaitKt$1.substring(substring1 * 4 % substring1 == 0 ? ""
                                    : WindowInsetsControllerCompat$1.split(110, ""), 341).equals(name)) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    parsed.level = null;
                                } else {
                                    // nextInt throws on a fraction or a value outside int range,
                                    // which aborts the whole parse with level still null.
                                    parsed.level = reader.nextInt();
                                }
                                continue;
                            }
                        }
                        reader.skipValue();
                    }
                    reader.endObject();
                    continue;
                }
            }
            // Any other key at this level is skipped with its full value.
            reader.skipValue();
        }
        reader.endObject();
    }

    /**
     * Reads an object holding one sub-object with deviceId and appKey, plus a label string
     * directly at this level. The positioning and skipping rules are the same as in
     * readOtherObject.
     */
    private void readNestedObject(final ParsedPayload parsed, final JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name;
            name = reader.nextName();
            // Entered only while deviceId is null, matching the gate parse uses before calling
            // either helper.
            if (parsed.deviceId == null) {
                int substring = AwaitKt$1.substring();
                if (AwaitKt$1.substring(substring * 3 % substring == 0 ? ""
                        : WindowInsetsControllerCompat$1.split(122, ""), -11).equals(name)) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (parsed.deviceId == null) {
                            int substring1 = AwaitKt$1.substring();
                            if (AwaitKt$1.substring(substring1 * 3 % substring1 == 0 ? ""
                                    : WindowInsetsControllerCompat$1.split(96, ""), 112).equals(name)) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    parsed.deviceId = null;
                                } else {
                                    parsed.deviceId = reader.nextString();
                                }
                                continue;
                            }
                        }
                        if (parsed.appKey == null) {
                            int substring1 = AwaitKt$1.substring();
                            if (AwaitKt$1.substring(substring1 * 5 % substring1 != 0
                                    ? AwaitKt$1.substring("", 60) : "", 5).equals(name)) {
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    parsed.appKey = null;
                                } else {
                                    parsed.appKey = reader.nextString();
                                }
                                continue;
                            }
                        }
                        reader.skipValue();
                    }
                    reader.endObject();
                    continue;
                }
            }
            // Here label is a direct string, unlike readOtherObject, where it sits inside a
            // sub-object; whichever read supplies a non-null label first keeps it.
            if (parsed.label == null) {
                int substring = AwaitKt$1.substring();
                if (AwaitKt$1.substring(substring * 5 % substring != 0 ? AwaitKt$1.substring("", 21)
                        : "", 1281).equals(name)) {
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        parsed.label = null;
                    } else {
                        parsed.label = reader.nextString();
                    }
                    continue;
                }
            }
            reader.skipValue();
        }
        // Must close this object so parse resumes at the next top-level name.
        reader.endObject();
    }

    /**
     * Boxed fields, so null means missing, JSON null, or unread after an error; kind is 0 after
     * readNestedObject, 1 after readOtherObject, null if neither ran.
     */
    final static class ParsedPayload {
        Integer kind;
        String appKey;
        String label;
        Integer level;
        String deviceId;
        String rawJson;
        Long timestamp;
        String sessionId;
    }

}
