/*
 * Talks to a collector through one HttpURLConnection. The connection is opened lazily, using the
 * URL, timeouts, method and request properties that CollectorChannel supplies. The output-stream,
 * input-stream and response-code methods all share that connection. Checked IOExceptions are
 * passed on unchanged without being declared.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.CollectorChannel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public final class HttpCollectorChannel extends CollectorChannel {
    /**
     * Created on the first connect() call and kept for every later call.
     */
    private HttpURLConnection connection;

    /**
     * Synchronized so that concurrent first calls create only one connection. Later calls return
     * the cached connection without applying the settings again.
     */
    private synchronized HttpURLConnection connect() throws IOException {
        if (this.connection == null) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) getURL().openConnection();
            this.connection = httpURLConnection;
            httpURLConnection.setReadTimeout(getReadTimeout());
            this.connection.setConnectTimeout(getConnectTimeout());
            this.connection.setRequestMethod(getRequestMethod());
            // Each value of a multi-valued property is added on its own, so a key with two values
            // produces two header entries.
            for (Map.Entry<String, List<String>> entry : getRequestProperties().entrySet()) {
                for (String str : entry.getValue()) {
                    this.connection.addRequestProperty(entry.getKey(), str);
                }
            }
        }
        return this.connection;
    }

    @Override // com.appdynamics.eumagent.runtime.CollectorChannel
    public final OutputStream getOutputStream() {
        try {
            HttpURLConnection connect = connect();
            // This must be set before getOutputStream. HttpURLConnection throws a
            // ProtocolException when output is requested while doOutput is false.
            connect.setDoOutput(true);
            return connect.getOutputStream();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @Override // com.appdynamics.eumagent.runtime.CollectorChannel
    public final InputStream getInputStream() {
        try {
            return connect().getInputStream();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    @Override // com.appdynamics.eumagent.runtime.CollectorChannel
    public final int getResponseCode() {
        try {
            return connect().getResponseCode();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T does nothing at runtime, so the original checked
        // exception is thrown. The RuntimeException return type only lets callers write throw
        // rethrow(e). Nothing is ever returned.
        throw (T) thrown;
    }
}
