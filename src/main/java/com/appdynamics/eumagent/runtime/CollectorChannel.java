/*
 * The setters only record values, with the method defaulting to GET. Opening the connection,
 * sending and reading are left to the three abstract methods. Header values are gathered per name
 * in the order they were added.
 */
package com.appdynamics.eumagent.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request to the collector: its address, method, timeouts and headers; subclasses carry it. */
public abstract class CollectorChannel {
    private URL url;
    private String requestMethod = "GET";
    /**
     * Both timeouts stay 0 until set, and the values are stored without any check.
     */
    private int connectTimeout;
    private int readTimeout;
    private final Map<String, List<String>> requestProperties = new LinkedHashMap<>();

    public void setURL(URL url) {
        this.url = url;
    }

    public URL getURL() {
        return url;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void addRequestProperty(String name, String value) {
        // Adding a name again appends to its list instead of replacing it, so adding "Accept"
        // twice with "a" then "b" gives ["a", "b"]. Names keep first-insertion order and are
        // matched case-sensitively.
        List<String> values = requestProperties.get(name);
        if (values == null) {
            values = new ArrayList<>();
            requestProperties.put(name, values);
        }
        values.add(value);
    }

    public Map<String, List<String>> getRequestProperties() {
        // The live map is returned, so a caller's changes alter this request's headers.
        return requestProperties;
    }

    public abstract OutputStream getOutputStream() throws IOException;

    public abstract InputStream getInputStream() throws IOException;

    public abstract int getResponseCode() throws IOException;
}
