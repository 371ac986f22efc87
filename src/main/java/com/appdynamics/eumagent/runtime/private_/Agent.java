/*
 * Builds and wires the running agent, then turns calls from instrumented app code into bus events
 * or network tracker calls. start runs the constructor, which creates one two-thread scheduled
 * executor used by the bus, the uploader and the caches. It then sets up the beacon queues and
 * their upload, installs the crash handler in front of the previous one, and builds view,
 * screenshot and replay tracking before posting a first StatusLabel. After that, lifecycle, touch,
 * webView, timer and callEnded post events on the bus, the request methods forward to the
 * HttpConnectionTracker, and wrapStream returns the tracker's wrapped response stream.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.CollectorChannelFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The started agent: builds the engine from the configuration (the event bus and its listeners, the
 * beacon buffers and their upload to the collector, crash and freeze reporting, view and screen
 * tracking, screenshot capture and upload) and takes the events that the public API's hooks hand on.
 */
public final class Agent {
    /**
     * These are the step codes that lifecycle accepts; any other value is ignored.
     */
    public static final int CREATE = 0;
    public static final int START = 1;
    public static final int RESUME = 2;
    public static final int PAUSE = 3;
    public static final int STOP = 4;
    public static final int DESTROY = 5;

    public final AgentConfiguration configuration;
    public final EventBus bus = new EventBus();
    private final HttpConnectionTracker network;
    private final ViewEventInstrumenter views;

    private Agent(AgentConfiguration configuration) throws MalformedURLException {
        this.configuration = configuration;
        Context context = configuration.context.getApplicationContext();
        File directory = new File(context.getFilesDir(), "appdynamics");
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(2);
        // The executor and the URL filter are set on the bus before any component is built with
        // it.
        bus.executor = executor;
        bus.filter = new UrlExclusionFilter(configuration);

        ScreenshotSettingsHandler settings = new ScreenshotSettingsHandler(new ConfigFileStore(directory), configuration, bus);
        AgentConfig2 config = new AgentConfig2(configuration, settings.settings);
        DeviceInfoTracker device = new DeviceInfoTracker(context, config);
        AgentStateStore state = new AgentStateStore(context);
        CollectorChannelFactory channels = HttpCollectorChannel::new;
        // new URL throws MalformedURLException for a bad collector or screenshot URL, and start
        // turns this into IllegalArgumentException.
        URL collector = new URL(configuration.collectorURL);
        URL screenshots = new URL(configuration.screenshotURL);
        // Both endpoints resolve as relative paths against the collector URL, so a base whose path
        // does not end in a slash loses its last segment.
        EndpointConnection endpoint = new EndpointConnection(new URL(collector, "eumcollector/beacons"),
                new URL(collector, "eumcollector/config"), screenshots, channels, config, device);

        BeaconPersistence persistence = new BeaconPersistence(context, "appdynamics-beacons.db", "standard", "prioritized");
        // Both queues share one database file, each with its own table, and the limit 1000 is
        // passed to both the persisted queue and the bus queue.
        BeaconQueue standard = new BeaconQueue(new EventQueue(persistence, "standard", PersistedEvent::new, 1000), bus, 1000);
        BeaconQueue prioritized = new BeaconQueue(new EventQueue(persistence, "prioritized", PersistedEvent::new, 1000), bus, 1000);
        BeaconBufferHandler buffers = new BeaconBufferHandler(standard, prioritized, bus, settings);
        BatchUploader uploader = new BatchUploader(endpoint, state, bus, buffers, executor, settings, device);
        // These handlers take the bus in their constructors, and this constructor keeps no
        // reference to them.
        new AgentEventHandler(bus, buffers, uploader, state, device);
        new BoundedEntryCache(bus);
        new SessionEventTracker(bus);
        new RequestCorrelator(bus);

        // The current default handler is read before the next line replaces it, so ErrorFactory
        // gets the previous handler, not its own.
        ErrorFactory errors = new ErrorFactory(context, Thread.getDefaultUncaughtExceptionHandler(), bus, new PayloadParser(), null, config);
        errors.sessionProvider = device;
        Thread.setDefaultUncaughtExceptionHandler(errors.exceptionHandler);
        new CrashWatcher(5000L, bus, errors);
        // Pending reports are processed only after the new default handler and CrashWatcher are in
        // place.
        errors.processPendingReports();

        network = new HttpConnectionTracker(bus, null, settings);
        views = new ViewEventInstrumenter(new ClickTracker(bus), new ItemClickTracker(bus), new FocusTracker(bus));

        ScreenshotCapturer capturer = new ScreenshotCapturer(bus, settings, device);
        ResourceSyncer syncer = new ResourceSyncer(executor, new DiskCache(new File(directory, "tiles"), bus, executor),
                new BatchSender(screenshots, channels, config), config, device);
        new TouchSnapshotHandler(bus, capturer, syncer, settings, device);
        BeaconUploader replay = new BeaconUploader(executor, new DiskCache2(new File(directory, "replay"), bus, executor),
                new SessionContext(endpoint, bus), config, device);
        ReflectionBridge bridge = new ReflectionBridge(bus);
        // The replay store is handed to the bridge before SessionEventHandler is built with that
        // bridge.
        bridge.queue = replay.store;
        new SessionEventHandler(bus, new SessionController(bridge), replay, settings, state);
        bus.post(new StatusLabel());
    }

    public static Agent start(AgentConfiguration configuration) {
        try {
            return new Agent(configuration);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Posts an ActivityStateEvent keyed by the component's class name, with a fixed type and state
     * pair for each step; for example, RESUME posts type 1, state 1 and PAUSE posts type 2, state
     * 4.
     */
    public void lifecycle(Object component, int step) {
        String key = component.getClass().getName();
        switch (step) {
            case CREATE:
                bus.post(new ActivityStateEvent(key, 0, 0));
                break;
            case START:
                bus.post(new ActivityStateEvent(key, 1, 2));
                break;
            case RESUME:
                bus.post(new ActivityStateEvent(key, 1, 1));
                // On each resume of an Activity, its whole decor view is passed to the view
                // instrumenter; other components only get the event.
                if (component instanceof Activity) {
                    views.instrument(((Activity) component).getWindow().getDecorView());
                }
                break;
            case PAUSE:
                bus.post(new ActivityStateEvent(key, 2, 4));
                break;
            case STOP:
                bus.post(new ActivityStateEvent(key, 3, 3));
                break;
            case DESTROY:
                bus.post(new ActivityStateEvent(key, 4, 5));
                break;
            default:
                break;
        }
    }

    public void touch(Activity activity, MotionEvent event) {
        // MotionEvent.obtain makes a copy, since the framework may recycle the original once
        // dispatch ends; the bus gets the copy.
        bus.post(MotionEvent.obtain(event));
    }

    public void instrument(View view) {
        views.instrument(view);
    }

    public void webView(WebView webView, String url) {
        // When no url is given, the WebView's current URL is used, and String.valueOf turns a null
        // one into the text "null".
        bus.post(new PageEvent(url != null ? url : String.valueOf(webView.getUrl())));
    }

    public void timer(String name, boolean start) {
        // A start posts remove false and a stop posts remove true.
        bus.post(new CacheEntryEvent(name, !start));
    }

    public void callEnded(String className, String methodName, Object[] args, long startMillis) {
        Timestamp end = new Timestamp();
        // The start Timestamp takes the end's timestamp minus the elapsed millis: with end.millis
        // 10500 and startMillis 10000, its timestamp is end.timestamp minus 500 and its millis is
        // 10000.
        bus.post(new LogEntry(className, methodName, false, args, null, null, new Timestamp(end.timestamp - (end.millis - startMillis), startMillis), end));
    }

    public void requestAboutToBeSent(HttpURLConnection connection) {
        network.startTracking(connection);
    }

    public void requestSent(HttpURLConnection connection) {
        network.markResponseStarted(connection);
    }

    public void requestHarvestable(HttpURLConnection connection) {
        network.completeRequest(connection);
    }

    public void networkError(HttpURLConnection connection, IOException e) {
        network.reportError(connection, e);
    }

    public InputStream wrapStream(final HttpURLConnection connection, final boolean error) throws IOException {
        try {
            // createStream returns the error stream or the input stream depending on error; an
            // IOException from getInputStream leaves it wrapped in a TrackingException.
            return network.new StreamInstrumenter((byte) 0) {
                @Override
                InputStream createStream() {
                    if (error) {
                        return connection.getErrorStream();
                    }
                    try {
                        return connection.getInputStream();
                    } catch (IOException e) {
                        throw new TrackingException(e);
                    }
                }
            }.wrapStream(connection);
        } catch (TrackingException e) {
            // The IOException may sit one or two TrackingException layers down, and it is rethrown
            // as itself so callers see the plain I/O error; any other cause rethrows the
            // TrackingException.
            Throwable cause = e.getCause() instanceof TrackingException ? e.getCause().getCause() : e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            throw e;
        }
    }
}
