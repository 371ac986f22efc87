package com.appdynamics.eumagent.runtime;

import java.util.List;
import java.util.Map;

/** Collects what is known of one HTTP request and reports it when done. */
public interface HttpRequestTracker {
    HttpRequestTracker withResponseCode(int responseCode);

    HttpRequestTracker withStatusLine(String statusLine);

    HttpRequestTracker withResponseHeaderFields(Map<String, List<String>> responseHeaderFields);

    HttpRequestTracker withThrowable(Throwable throwable);

    HttpRequestTracker withInstrumentationSource(String source);

    HttpRequestTracker withUserData(String key, String value);

    void reportDone();
}
