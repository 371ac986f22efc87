/*
 * Gathers a tracked request's outcome through chained with* setters, each storing its argument and
 * returning this. The package-private fields then hold these values until the tracker is reported.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;

import java.net.URL;
import java.util.List;
import java.util.Map;

/** What a tracked request has gathered until it is reported. */
public abstract class BaseTracker implements HttpRequestTracker {
    /**
     * Every field stays null until set; the boxed Integer and Long fields tell an unset value from
     * 0.
     */
    URL url;
    Integer responseCode;
    String error;
    Exception exception;
    Throwable throwable;
    String timing;
    String source;
    Long requestHeaderValue;
    Long responseHeaderValue;
    Map<String, List<String>> requestHeaderFields;
    Map<String, List<String>> responseHeaderFields;
    Map<String, Object> userDataStrings;
    Map<String, Object> userDataLongs;
    Map<String, Object> userDataDates;
    Map<String, Object> userDataDoubles;
    Map<String, Object> userDataBooleans;

    @Override
    public HttpRequestTracker withResponseCode(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    @Override
    public HttpRequestTracker withStatusLine(String statusLine) {
        // The status line is kept in timing.
        this.timing = statusLine;
        return this;
    }

    @Override
    public HttpRequestTracker withResponseHeaderFields(Map<String, List<String>> responseHeaderFields) {
        // The map is stored as passed, so later changes by the caller show through.
        this.responseHeaderFields = responseHeaderFields;
        return this;
    }

    @Override
    public HttpRequestTracker withThrowable(Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    @Override
    public HttpRequestTracker withInstrumentationSource(String source) {
        this.source = source;
        return this;
    }
}
