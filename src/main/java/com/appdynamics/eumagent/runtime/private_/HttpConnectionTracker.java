package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.NetworkRequestCallback;
import com.appdynamics.eumagent.runtime.ServerCorrelationHeaders;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlinx.coroutines.AwaitKt$1;

/**
 * Tracks outgoing HttpURLConnection requests and reports each one through a per-connection
 * NetworkRequestTracker. startTracking creates the state and adds correlation headers.
 * StreamInstrumenter wraps the response stream: a read that returns data marks the response
 * started and restarts the timer, while end of stream, close or an IOException reports the
 * request. reportResponse fills in the response code, status line and headers, or the throwable,
 * and reports at most once per connection. A task scheduled from the constructor reports stalled
 * connections, and every state change happens under the tracker's lock.
 */
public final class HttpConnectionTracker {
    /**
     * Used to post the timeout check task and passed to each NetworkRequestTracker this class
     * creates.
     */
    public final EventBus agent;
    /**
     * Weak keys let an entry vanish once its connection is no longer referenced. Only
     * startTracking adds entries and nothing removes them, so a reported state stays until
     * collection, with its reported flag blocking a second report.
     */
    private final WeakHashMap<HttpURLConnection, RequestState> connectionStates;
    /**
     * Read only for the traceparentHeaderEnabled flag in startTracking.
     */
    private final ScreenshotSettingsHandler config;

    public HttpConnectionTracker(EventBus agent, NetworkRequestCallback callback, ScreenshotSettingsHandler config) {
        this.connectionStates = new WeakHashMap<HttpURLConnection, RequestState>();
        this.agent = agent;
        this.config = config;
        // The 10000 ms values match the ten-second limit used by checkTimeouts.
        agent.post(new EventBus.ScheduledTask(new ConnectionCheckTask(this), 10000L, 10000L));
    }

    // Reports connections that started responding but saw no activity for ten seconds.
    final synchronized void checkTimeouts() {
        // One timestamp is taken per sweep and compared against every state. With a timer of 5000
        // and now at 15001, 15000 < 15001 and the request is reported; at now = 15000 the strict
        // comparison still waits.
        final Timestamp now = new Timestamp();
        // Iterating the key set is fine under the lock, because reportResponse only updates the
        // state and never changes the map.
        for (final URLConnection conn : this.connectionStates.keySet()) {
            final RequestState state = Integer.parseInt("") != 0 ? null : this.connectionStates.get(conn);
            // States not yet connected never time out, since connected is set only after a read
            // returns data.
            if (state != null && state.connected && !state.reported
                    && (Integer.parseInt("") != 0 ? 0L : state.timer.timestamp + 10000L) < now.timestamp) {
                // With no exception given, reportResponse reads the code and headers from the
                // connection itself.
                this.reportResponse(state, conn, null);
            }
        }
    }

    /**
     * The reported flag makes this a no-op after the first call, so timeout, end of stream, close
     * and error paths can all reach it for one request while only one report goes out.
     */
    private synchronized void reportResponse(final RequestState state, final URLConnection connection, final Throwable exception) {
        if (!state.reported) {
            // Set to -1 first so the tracker still carries -1 when an exception is given or
            // getResponseCode throws.
            state.tracker.withResponseCode(-1);
            if (exception != null) {
                // With an exception given, the response code and headers are not read from the
                // connection.
                state.tracker.withThrowable(exception);
            } else {
                try {
                    // The cast holds because every connection reaching here is a map key or a
                    // reportError argument, and both are HttpURLConnection.
                    int responseCode = ((HttpURLConnection)connection).getResponseCode();
                    state.tracker.withResponseCode(responseCode);
                    // The status line is recorded only for codes of 400 and above;
                    // HttpURLConnection exposes it as header field 0.
                    if (responseCode >= 400) {
                        try {
                            state.tracker.withStatusLine(connection.getHeaderField(0));
                        } catch (NullPointerException ex) {
                            int shift;
                            int check;
                            if (Integer.parseInt("") != 0) {
                                shift = 2;
                                check = 1;
                            } else {
                                check = WindowInsetsControllerCompat$1.split();
                                shift = 23;
                            }
                            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(shift, check * 3 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(103, "")), ex);
                        }
                    }
                    // Headers are recorded for every status once a response code has been read.
                    state.tracker.withResponseHeaderFields(connection.getHeaderFields());
                } catch (IOException e) {
                    int check;
                    int shift;
                    if (Integer.parseInt("") != 0) {
                        check = 1;
                        shift = 1;
                    } else {
                        check = WindowInsetsControllerCompat$1.split();
                        shift = 4;
                    }
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(shift, check * 4 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(66, "")), e);
                }
            }
            // Runs on every path, even after failures, so a tracked request is always reported
            // once it gets here.
            state.tracker.reportDone();
            // Set after reportDone so that any later call for this state does nothing.
            state.reported = true;
        }
    }

    /**
     * Untracked connections are ignored. Once this flag is set, the state can be reported by the
     * timeout sweep.
     */
    public final synchronized void markResponseStarted(HttpURLConnection connection) {
        RequestState state = (RequestState)this.connectionStates.get(connection);
        if (state != null)
            state.connected = true;
    }

    /**
     * Only the first call for a connection creates state and adds headers; later calls do nothing,
     * so headers are not duplicated.
     */
    public final synchronized void startTracking(final HttpURLConnection connection) {
        if (this.connectionStates.get(connection) == null) {
            final RequestState state = new RequestState(connection.getURL(), (byte) 0);
            if (Integer.parseInt("") == 0) {
                this.connectionStates.put(connection, state);
            }
            // Correlation headers are added only once agent initialization has started; the state
            // is tracked either way.
            if (Instrumentation.initializationStarted) {
                try {
                    // Each value of a multi-valued header becomes its own request property through
                    // addRequestProperty.
                    for (final Map.Entry<String, List<String>> header : ServerCorrelationHeaders.generate().entrySet()) {
                        final Map.Entry<String, List<String>> entry = Integer.parseInt("") != 0 ? null : header;
                        for (final String value : entry.getValue()) {
                            connection.addRequestProperty(entry.getKey(), value);
                        }
                    }
                    // For each traceparent value, two request headers are added, and two user-data
                    // entries are recorded on the tracker.
                    if (config.configuration.traceparentHeaderEnabled) {
                        for (final String value2 : ServerCorrelationHeaders.generateTraceParentHeaderValue()) {
                            int check = AwaitKt$1.substring();
                            connection.addRequestProperty(AwaitKt$1.substring(check * 4 % check != 0 ? WindowInsetsControllerCompat$1.split(38, "") : "", 493), value2);
                            final String substring = (Integer.parseInt("") != 0 ? null : value2.split(""))[1];
                            check = AwaitKt$1.substring();
                            connection.addRequestProperty(AwaitKt$1.substring(check * 2 % check != 0 ? AwaitKt$1.substring("", 113) : "", 101), substring);
                            HttpRequestTracker tracker;
                            if (Integer.parseInt("") != 0) {
                                tracker = null;
                                check = 1;
                            } else {
                                tracker = state.tracker;
                                check = AwaitKt$1.substring();
                            }
                            String key = check * 5 % check == 0 ? "" : AwaitKt$1.substring("", 4);
                            if (Integer.parseInt("") == 0) {
                                key = AwaitKt$1.substring(key, 166);
                            }
                            // withUserData returns the tracker, which then records the second
                            // entry.
                            tracker = tracker.withUserData(key, value2);
                            check = AwaitKt$1.substring();
                            key = check * 2 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(94, "");
                            if (Integer.parseInt("") == 0) {
                                key = AwaitKt$1.substring(key, 1785);
                            }
                            tracker.withUserData(key, substring);
                        }
                    }
                    final int check = AwaitKt$1.substring();
                    ADLog.log(1, AwaitKt$1.substring(check * 2 % check != 0 ? AwaitKt$1.substring("", 54) : "", 2679), connection.getURL());
                } catch (final IllegalStateException ex) {
                    final int check = AwaitKt$1.substring();
                    ADLog.logInfo(AwaitKt$1.substring(check * 2 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(54, ""), 1311));
                }
            }
        }
    }

    /**
     * Reset on each data read, so the ten-second limit counts from the last read and not from the
     * start of the request.
     */
    public final synchronized void restartTimer(final HttpURLConnection connection) {
        RequestState state = (RequestState)this.connectionStates.get(connection);
        if (state != null)
            state.timer = new Timestamp();
    }

    /**
     * A tracked connection goes through reportResponse with the throwable, which does nothing if
     * the request was already reported. An untracked, non-null connection gets a one-off tracker
     * reported at once; a null connection is ignored.
     */
    public final synchronized void reportError(HttpURLConnection connection, Throwable throwable) {
        RequestState state = (RequestState)this.connectionStates.get(connection);
        if (state != null) {
            reportResponse(state, connection, throwable);
            return;
        }
        if (connection != null) {
            HttpRequestTracker tracker = new NetworkRequestTracker(this.agent, connection.getURL(), null);
            tracker.withThrowable(throwable);
            final int check = WindowInsetsControllerCompat$1.split();
            tracker.withInstrumentationSource(WindowInsetsControllerCompat$1.split(6, check * 4 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(80, "")));
            tracker.reportDone();
        }
    }

    /**
     * Reached from end of stream and from close; the reported flag keeps double calls from
     * reporting twice.
     */
    final synchronized void completeRequest(HttpURLConnection connection) {
        RequestState state = (RequestState)this.connectionStates.get(connection);
        if (state != null)
            reportResponse(state, connection, null);
    }

    /**
     * Subclasses supply createStream. wrapStream calls startTracking before createStream, so
     * correlation headers are added before the subclass's stream is obtained.
     */
    public abstract class StreamInstrumenter {
        private StreamInstrumenter() {
        }

        /**
         * The marker byte is ignored; this constructor only delegates to the private one.
         */
        StreamInstrumenter(byte marker) {
            this();
        }

        public final InputStream wrapStream(final HttpURLConnection connection) {
            HttpConnectionTracker.this.startTracking(connection);
            final InputStream stream;
            try {
                // Any Throwable from createStream is reported against the connection and rethrown
                // wrapped in TrackingException.
                stream = this.createStream();
            }
            catch (Throwable thrown) {
                if (Integer.parseInt("") == 0) {
                    HttpConnectionTracker.this.reportError(connection, thrown);
                }
                throw new TrackingException(thrown);
            }
            // A null stream is passed back unwrapped, and the connection stays tracked with no
            // reads to report.
            if (stream == null) {
                return null;
            }
            // Each read forwards to the real stream and then reports the result. A failure while
            // reporting is logged and never reaches the caller, who gets the real read result.
            return new InputStream() {
                @Override
                public final int read() throws IOException {
                    try {
                        final int n = stream.read();
                        try {
                            reportRead(n);
                        }
                        catch (Throwable t2) {
                            int check = 1;
                            int shift;
                            if (Integer.parseInt("") != 0) {
                                shift = 1;
                            } else {
                                check = WindowInsetsControllerCompat$1.split();
                                shift = -26;
                            }
                            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(shift, check * 5 % check != 0 ? WindowInsetsControllerCompat$1.split(38, "") : ""), t2);
                        }
                        return n;
                    }
                    catch (IOException ex) {
                        try {
                            StreamInstrumenter.this.outer().reportError(connection, ex);
                        }
                        catch (Throwable t3) {
                            int check = 1;
                            int shift;
                            if (Integer.parseInt("") != 0) {
                                shift = 1;
                            } else {
                                check = WindowInsetsControllerCompat$1.split();
                                shift = 4;
                            }
                            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(shift, check * 3 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(23, "")), t3);
                        }
                        throw ex;
                    }
                }

                @Override
                public final int read(final byte[] b) throws IOException {
                    try {
                        final int read = stream.read(b);
                        try {
                            reportRead(read);
                        }
                        catch (Throwable t2) {
                            int check = 1;
                            int shift;
                            if (Integer.parseInt("") != 0) {
                                shift = 1;
                            } else {
                                check = WindowInsetsControllerCompat$1.split();
                                shift = 81;
                            }
                            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(shift, check * 5 % check == 0 ? "" : AwaitKt$1.substring("", 51)), t2);
                        }
                        return read;
                    }
                    catch (IOException ex) {
                        try {
                            StreamInstrumenter.this.outer().reportError(connection, ex);
                        }
                        catch (Throwable t3) {
                            int check = 1;
                            int shift;
                            if (Integer.parseInt("") != 0) {
                                shift = 1;
                            } else {
                                check = WindowInsetsControllerCompat$1.split();
                                shift = 73;
                            }
                            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(shift, check * 5 % check != 0 ? AwaitKt$1.substring("", 101) : ""), t3);
                        }
                        throw ex;
                    }
                }

                @Override
                public final int read(final byte[] array, final int offset, final int length) throws IOException {
                    try {
                        final int read = stream.read(array, offset, length);
                        try {
                            reportRead(read);
                        }
                        catch (Throwable t2) {
                            final int check = AwaitKt$1.substring();
                            ADLog.logAgentError(AwaitKt$1.substring(check * 2 % check != 0 ? WindowInsetsControllerCompat$1.split(21, "") : "", 5), t2);
                        }
                        return read;
                    }
                    catch (IOException ex) {
                        try {
                            StreamInstrumenter.this.outer().reportError(connection, ex);
                        }
                        catch (Throwable t3) {
                            final int check = AwaitKt$1.substring();
                            ADLog.logAgentError(AwaitKt$1.substring(check * 2 % check != 0 ? WindowInsetsControllerCompat$1.split(113, "") : "", 169), t3);
                        }
                        throw ex;
                    }
                }

                @Override
                public final void close() throws IOException {
                    try {
                        StreamInstrumenter.this.outer().completeRequest(connection);
                    }
                    catch (Throwable t) {
                        int check;
                        int shift;
                        if (Integer.parseInt("") != 0) {
                            check = 1;
                            shift = 1;
                        } else {
                            check = WindowInsetsControllerCompat$1.split();
                            shift = 3;
                        }
                        ADLog.logAgentError(WindowInsetsControllerCompat$1.split(shift, check * 2 % check == 0 ? "" : AwaitKt$1.substring("", 99)), t);
                    }
                    stream.close();
                }

                // -1 (end of stream) completes the request. Any other result, including 0 from a
                // zero-length buffer, marks the response started and restarts the timer.
                private void reportRead(final int n) {
                    if (n == -1) {
                        StreamInstrumenter.this.outer().completeRequest(connection);
                    }
                    else {
                        StreamInstrumenter.this.outer().markResponseStarted(connection);
                        StreamInstrumenter.this.outer().restartTimer(connection);
                    }
                }
            };
        }

        /**
         * May return null; whatever it throws is reported through wrapStream.
         */
        abstract InputStream createStream();

        /**
         * Lets the anonymous stream reach the tracker's synchronized methods.
         */
        final HttpConnectionTracker outer() {
            return HttpConnectionTracker.this;
        }
    }

    /**
     * Per-connection state. It is read and written only inside the tracker's synchronized methods.
     */
    final class RequestState
    {
        HttpRequestTracker tracker;
        /**
         * Starts at creation and is replaced on each data read; checkTimeouts compares it against
         * the ten-second limit.
         */
        Timestamp timer;
        /**
         * Only states with this set can be reported by the timeout sweep.
         */
        boolean connected;
        /**
         * Guards reportResponse so each request is reported at most once.
         */
        boolean reported;

        /**
         * The marker byte is ignored; this constructor only delegates.
         */
        RequestState(final URL requestURL, final byte marker) {
            this(requestURL);
        }

        private RequestState(final URL requestURL) {
            this.timer = new Timestamp();
            this.tracker = new NetworkRequestTracker(agent, requestURL, null);
            final int check = AwaitKt$1.substring();
            // The tracker is labeled with its instrumentation source before any response data is
            // added.
            this.tracker.withInstrumentationSource(AwaitKt$1.substring(check * 4 % check != 0 ? AwaitKt$1.substring("", 1) : "", -36));
        }
    }
}
