/*
 * Holds one log event (a type, a message, a fatal flag, an optional items array, an optional
 * payload and an optional Throwable) and turns it into JSON through writeTo. The constructor
 * passes the record name from recordName() and the two timestamps to BaseRecord. writeTo first
 * writes a named nested object with the type, message and fatal flag. It then adds each optional
 * field as a sibling entry only when that field is non-null, and rethrows any failure unchecked
 * through sneakyThrow.
 */
package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.StringWriter;

import kotlinx.coroutines.AwaitKt$1;

public class LogEntry extends BaseRecord {

    private final String message;
    private final String eventType;
    private final boolean fatal;
    private final Object[] items;
    private final Object payload;
    private final Throwable cause;

    /**
     * The first String becomes the event type and the second the message, which is the reverse of
     * the field declaration order.
     */
    public LogEntry(String string, String msg, boolean b, Object[] objects, Object o, Throwable th, Timestamp endpoint2, Timestamp endpoint22) {
        super(recordName(), endpoint2, endpoint22);
        this.eventType = string;
        this.message = msg;
        this.fatal = b;
        this.items = objects;
        this.payload = o;
        this.cause = th;
    }

    private static String recordName() {
        int key = WindowInsetsControllerCompat$1.split();
        return WindowInsetsControllerCompat$1.split(-28, key * 3 % key != 0 ? WindowInsetsControllerCompat$1.split(48, "") : "");
    }

    @Override
    public final void writeTo(JsonWriter jsonWriter) {
        try {
            int recordKey = AwaitKt$1.substring();
            // JsonWriter.name only works inside an open object, so the caller must already have
            // begun the enclosing object before calling writeTo.
            jsonWriter.name(AwaitKt$1.substring(recordKey * 4 % recordKey != 0 ? AwaitKt$1.substring("", 16) : "", 152)).beginObject();
            int typeKey = AwaitKt$1.substring();
            jsonWriter.name(AwaitKt$1.substring(typeKey * 4 % typeKey == 0 ? "" : WindowInsetsControllerCompat$1.split(80, ""), 4)).value(this.eventType);
            int messageKey = AwaitKt$1.substring();
            jsonWriter.name(AwaitKt$1.substring(messageKey * 4 % messageKey != 0 ? WindowInsetsControllerCompat$1.split(96, "") : "", 1071)).value(this.message);
            int fatalKey = AwaitKt$1.substring();
            jsonWriter.name(AwaitKt$1.substring(fatalKey * 2 % fatalKey != 0 ? AwaitKt$1.substring("", 79) : "", 137)).value(this.fatal);
            // Closing here keeps items, payload and cause out of the nested object; they land
            // beside it in the caller's object.
            jsonWriter.endObject();
            // A null items array omits the entry entirely, while an empty array still writes an
            // empty JSON array.
            if (this.items != null) {
                int itemsKey = AwaitKt$1.substring();
                jsonWriter.name(AwaitKt$1.substring(itemsKey * 5 % itemsKey == 0 ? "" : WindowInsetsControllerCompat$1.split(1, ""), 124)).beginArray();
                // ExceptionInfo.writeValue writes each element, so the elements can be of mixed
                // types.
                for (Object nativeArg : this.items) {
                    ExceptionInfo.writeValue(jsonWriter, nativeArg);
                }
                jsonWriter.endArray();
            }
            if (this.payload != null) {
                int payloadKey = AwaitKt$1.substring();
                jsonWriter.name(AwaitKt$1.substring(payloadKey * 3 % payloadKey == 0 ? "" : WindowInsetsControllerCompat$1.split(37, ""), 94));
                ExceptionInfo.writeValue(jsonWriter, this.payload);
            }
            if (this.cause != null) {
                StringWriter thing = new StringWriter();
                // The Throwable is written into its own JsonWriter over a StringWriter, so the
                // output holds it as one escaped string and not as a nested object.
                ExceptionInfo.writeThrowable(new JsonWriter(thing), this.cause, true);
                int causeKey = AwaitKt$1.substring();
                jsonWriter.name(AwaitKt$1.substring(causeKey * 2 % causeKey != 0 ? WindowInsetsControllerCompat$1.split(105, "") : "", 87)).value(thing.toString());
            }
        } catch (Throwable thrown) {
            // IOException and any other failure leave with their own type, even though writeTo
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from JsonWriter without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so this always throws and never returns; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
