/*
 * Adds the server correlation headers to every OkHttp request being built, once agent
 * initialization has started.
 */
package com.appdynamics.eumagent.runtime.networkrequests;

import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.ServerCorrelationHeaders;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

/** Runs as an OkHttp request is built: once the agent is started, adds the server correlation headers. */
public final class OkHttp3$Request$Builder$build {
    private OkHttp3$Request$Builder$build() {
    }

    public static void Enter(Request.Builder builder) {
        // Before initialization starts, the request is built without correlation headers.
        if (!Instrumentation.initializationStarted) {
            return;
        }
        try {
            // A header name may carry several values, and addHeader adds each one separately
            // instead of replacing the earlier ones.
            for (Map.Entry<String, List<String>> header : ServerCorrelationHeaders.generate().entrySet()) {
                for (String value : header.getValue()) {
                    builder.addHeader(header.getKey(), value);
                }
            }
        } catch (IllegalStateException e) {
            // If generating the headers throws IllegalStateException, this is logged at info level
            // and the request goes on without the headers.
            ADLog.logInfo("no correlation headers: " + e.getMessage());
        }
    }
}
