/*
 * Records one network request for the beacon queue in one of two shapes. A failed request carries
 * only a failure text; a completed one carries the response code, status line, correlation and
 * lengths. All three public constructors set the shared fields through the private one, and
 * writeTo picks the shape by whether failure is set, then appends any user data.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.repacked.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

/** A network request the app made: its address, times, outcome and the user data attached to it. */
public final class BeaconRequest extends BaseRecord {
    public final URL url;
    final String source;
    final Map<Class, Map<String, Object>> userData;
    /**
     * -1 marks a value that is not known; both failure constructors leave these at -1.
     */
    int responseCode = -1;
    String statusLine;
    TraceContext correlation;
    long requestLength = -1L;
    long responseLength = -1L;
    String failure;

    private BeaconRequest(URL url, Timestamp startTime, Timestamp endTime, String source, Map<Class, Map<String, Object>> userData) {
        super("network", startTime, endTime);
        this.url = url;
        this.source = source;
        this.userData = userData;
    }

    public BeaconRequest(URL url, Timestamp startTime, Timestamp endTime, String source, Throwable failure, Map<Class, Map<String, Object>> userData) {
        this(url, startTime, endTime, source, userData);
        // The Throwable's toString, which is its class name and message, is kept as the failure
        // text.
        this.failure = failure.toString();
    }

    public BeaconRequest(URL url, Timestamp startTime, Timestamp endTime, String source, String failure, Map<Class, Map<String, Object>> userData) {
        this(url, startTime, endTime, source, userData);
        this.failure = failure;
    }

    public BeaconRequest(URL url, Timestamp startTime, Timestamp endTime, int responseCode, String statusLine, TraceContext correlation,
                         long requestLength, long responseLength, String source, Map<Class, Map<String, Object>> userData) {
        this(url, startTime, endTime, source, userData);
        this.responseCode = responseCode;
        this.statusLine = statusLine;
        this.correlation = correlation;
        this.requestLength = requestLength;
        this.responseLength = responseLength;
    }

    @Override
    public void writeTo(JsonWriter writer) {
        try {
            writer.name("url").value(url.toString());
            // A null source or statusLine is written as JSON null by JsonWriter.
            writer.name("source").value(source);
            // A set failure writes only the failure; otherwise the response fields are written,
            // including a length of -1 when it is not known.
            if (failure != null) {
                writer.name("failure").value(failure);
            } else {
                writer.name("responseCode").value(responseCode);
                writer.name("statusLine").value(statusLine);
                writer.name("requestLength").value(requestLength);
                writer.name("responseLength").value(responseLength);
            }
            // User data is written as attributes only when a map was passed in.
            if (userData != null) {
                AgentUtils.writeAttributes(writer, userData);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
