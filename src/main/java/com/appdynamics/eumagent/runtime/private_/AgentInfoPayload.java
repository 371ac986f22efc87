/*
 * Builds a record that reports the host app's version name plus up to five optional counters and
 * flags as JSON. Callers fill the public fields directly or through the static setters, and each
 * setter also returns the value it stored. The context must be set before writeTo runs, because
 * writeTo reads the version through it. writeTo always emits the version entry first. It then adds
 * one nested object holding only the non-null optional values, or nothing more when all of them
 * are null. Checked exceptions from the writer are rethrown unchanged through sneakyThrow.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.AwaitKt$1;

public class AgentInfoPayload extends BaseRecord {
    // Used to look up the application's version name.
    private Context context;

    /**
     * Each of these five optional fields is left out of the JSON when null, while a Boolean false
     * or an Integer 0 is still written.
     */
    public Integer sequenceNumber;
    public Integer pageCount;
    public Integer errorCount;
    public Boolean foregroundFlag;
    public Boolean enabledFlag;

    /**
     * The static setters take the target payload explicitly and return the argument, so a caller
     * can assign and use the value in one expression.
     */
    public static Context setContext(AgentInfoPayload payload, Context context) {
        payload.context = context;
        return context;
    }

    public static Boolean setForegroundFlag(AgentInfoPayload payload, Boolean foregroundFlag) {
        payload.foregroundFlag = foregroundFlag;
        return foregroundFlag;
    }

    public static Integer setSequenceNumber(AgentInfoPayload payload, Integer sequenceNumber) {
        payload.sequenceNumber = sequenceNumber;
        return sequenceNumber;
    }

    public static Boolean setEnabledFlag(AgentInfoPayload payload, Boolean enabledFlag) {
        payload.enabledFlag = enabledFlag;
        return enabledFlag;
    }

    public static Integer setPageCount(AgentInfoPayload payload, Integer pageCount) {
        payload.pageCount = pageCount;
        return pageCount;
    }

    public static Integer setErrorCount(AgentInfoPayload payload, Integer errorCount) {
        payload.errorCount = errorCount;
        return errorCount;
    }

    public AgentInfoPayload() {
        super(WindowInsetsControllerCompat$1.split(3025, ""), new Timestamp());
    }

    @Override
    public final void writeTo(final JsonWriter writer) {
        try {
            writer.name(AwaitKt$1.substring("", 2891));
            writer.value(getAppVersion());

            // A HashMap gives no key order, so the nested entries may come out in any order and
            // consumers must not rely on their position.
            final Map<String, Object> options = new HashMap<String, Object>();
            if (sequenceNumber != null) {
                options.put(AwaitKt$1.substring("", 131), sequenceNumber);
            }
            if (pageCount != null) {
                options.put(AwaitKt$1.substring("", 78), pageCount);
            }
            if (errorCount != null) {
                options.put(AwaitKt$1.substring("", 455), errorCount);
            }
            if (foregroundFlag != null) {
                options.put(AwaitKt$1.substring("", 6), foregroundFlag);
            }
            if (enabledFlag != null) {
                options.put(AwaitKt$1.substring("", -55), enabledFlag);
            }

            // When every optional field is null, the nested object is skipped entirely rather than
            // written empty. For example, setting only enabledFlag to true yields a nested object
            // with exactly one entry.
            if (!options.isEmpty()) {
                writeMap(writer, options);
            }
        } catch (final Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Writes a named nested object with one entry per map pair, choosing the Integer or Boolean
     * writer overload by runtime type. Any other value type is only logged verbosely and left out.
     */
    private static void writeMap(final JsonWriter writer, final Map<String, Object> options) {
        try {
            writer.name(AwaitKt$1.substring("", -77)).beginObject();
            for (final String key : options.keySet()) {
                final Object value = options.get(key);
                if (value instanceof Integer) {
                    final Integer i = (Integer) value;
                    writer.name(key).value(i);
                } else if (value instanceof Boolean) {
                    final Boolean b = (Boolean) value;
                    writer.name(key).value(b);
                } else {
                    final String message = AwaitKt$1.substring("", -35).concat(String.valueOf(value));
                    ADLog.logVerbose(message);
                }
            }
            writer.endObject();
        } catch (final Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    private String getAppVersion() {
        // Starts from a fallback string, which is returned unchanged when the package lookup
        // throws NameNotFoundException. Other exceptions propagate to writeTo.
        String resultVersionName = AwaitKt$1.substring("", 4);
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // versionName may be null when the app declares none, and Gson's JsonWriter then
            // writes a JSON null for it.
            resultVersionName = packageInfo.versionName;
        } catch (final PackageManager.NameNotFoundException ex) {

        }
        return resultVersionName;
    }

    // Rethrows checked exceptions from the writer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Plain holder mirroring the payload's context and five optional fields, with no behavior of
     * its own.
     */
    public static final class Snapshot {
        public Context context;
        public Integer sequenceNumber;
        public Integer pageCount;
        public Integer errorCount;
        public Boolean foregroundFlag;
        public Boolean enabledFlag;
    }

}
