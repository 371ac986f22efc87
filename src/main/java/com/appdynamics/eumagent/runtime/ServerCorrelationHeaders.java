package com.appdynamics.eumagent.runtime;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The headers a tracked request carries so that the server side can match it to this app. */
public final class ServerCorrelationHeaders {
    private static final SecureRandom RANDOM = new SecureRandom();

    private ServerCorrelationHeaders() {
    }

    public static Map<String, List<String>> generate() {
        AgentConfiguration configuration = Instrumentation.configuration;
        if (configuration == null) {
            throw new IllegalStateException("agent not started");
        }
        Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("X-EUM-Mobile", Collections.singletonList("true"));
        headers.put("X-EUM-App-Key", Collections.singletonList(configuration.appKey));
        return headers;
    }

    /** A W3C traceparent value: version, trace id, parent span id, flags. */
    public static List<String> generateTraceParentHeaderValue() {
        return Collections.singletonList("00-" + hex(16) + "-" + hex(8) + "-01");
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
