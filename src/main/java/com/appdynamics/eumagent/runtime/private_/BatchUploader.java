/*
 * Uploads buffered beacons to a collector endpoint and throttles retries when uploads fail. The
 * constructor posts a ScheduledTask wrapping ImmediateFlushTask to the EventBus, and that task
 * calls scheduleSend. scheduleSend schedules an UploadTask on the executor only when no upload is
 * outstanding, sending has not been stopped, the network check passes and the backoff wait has
 * expired. UploadTask drains both beacon buffers and posts them as gzipped JSON. On HTTP 200 it
 * passes the parsed CollectorResponse to handleResponse and then calls resetBackoff; otherwise
 * requeueBatch restores the beacons and lengthens the wait, with the backoff fields shared under
 * the BatchUploader monitor.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.SystemClock;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.CollectorChannel;
import com.appdynamics.eumagent.runtime.logging.ADLog;
import com.appdynamics.repacked.gson.stream.JsonReader;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import kotlinx.coroutines.AwaitKt$1;

public final class BatchUploader {
    /**
     * Runs each UploadTask created by scheduleSend after the requested delay in seconds.
     */
    private final ScheduledExecutorService executor;
    private final EventBus dispatcher;
    private final AgentStateStore config;
    private final ScreenshotSettingsHandler sessionStore;
    private final EndpointConnection settings;
    private final BeaconBufferHandler queues;
    /**
     * Read only in scheduleSend, to skip sending when the active network matches a fixed type
     * string.
     */
    private DeviceInfoTracker connectivity;
    /**
     * Uptime in milliseconds before which scheduleSend refuses to send; -1 means no wait, and
     * Long.MAX_VALUE means sending stopped after more than three failures until resetBackoff runs.
     */
    private long nextAttemptTime;
    /**
     * Wait added to nextAttemptTime after each scheduled send or failure; starts at 30000 ms,
     * grows in requeueBatch and returns to 30000 in resetBackoff.
     */
    private long intervalMillis;
    private int failureCount;
    /**
     * True from the moment an upload is scheduled until resetBackoff or requeueBatch clears it, so
     * scheduleSend cannot schedule a second upload while one is outstanding.
     */
    private boolean paused;
    /**
     * Records a send request that was blocked, so resetBackoff can replay it with scheduleSend(0).
     */
    private boolean pending;
    /**
     * Five minutes converted to milliseconds, 300000.
     */
    private static final int DEFAULT_RETRY_MILLIS = (int) TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES);

    public BatchUploader(EndpointConnection connection, AgentStateStore stateStore, EventBus eventBus, BeaconBufferHandler bufferHandler, ScheduledExecutorService scheduler, ScreenshotSettingsHandler screenshotSettings, DeviceInfoTracker deviceInfo) {
      super();
      this.intervalMillis = 30000L;
      this.failureCount = 0;
      this.nextAttemptTime = -1L;
      this.paused = false;
      this.pending = false;
      this.config = stateStore;
      this.settings = connection;
      this.queues = bufferHandler;
      this.dispatcher = eventBus;
      this.executor = scheduler;
      this.sessionStore = screenshotSettings;
      this.connectivity = deviceInfo;
      // The same 300000 ms value is passed as both delay arguments of the ScheduledTask.
      long delay = BatchUploader.DEFAULT_RETRY_MILLIS;
      ImmediateFlushTask task = new ImmediateFlushTask();
      EventBus.ScheduledTask scheduledTask = new EventBus.ScheduledTask(task, delay, delay);
      eventBus.post(scheduledTask);
    }

    /**
     * Gates are checked in order (paused, stopped, no network, wait not expired), and each blocked
     * case logs and returns with pending left true for resetBackoff to replay.
     */
    final void scheduleSend(long delaySeconds) {
        synchronized (this) {
            this.pending = true;
            if (this.paused) {
                ADLog.logInfo(AwaitKt$1.substring("", -46));
                return;
            }
            if (this.nextAttemptTime == Long.MAX_VALUE) {
                ADLog.logInfo(AwaitKt$1.substring("", 1739));
                return;
            }
            DeviceInfoTracker tracker = this.connectivity;
            boolean unavailable;
            // Without a context the network cannot be queried, so it is treated as available.
            if (tracker.context != null) {
                NetworkInfo info = tracker.getActiveNetworkInfo();
                String networkType = tracker.getNetworkType(info);
                unavailable = AwaitKt$1.substring("", -11).equals(networkType);
            } else {
                unavailable = false;
            }
            if (unavailable) {
                ADLog.logInfo(AwaitKt$1.substring("", 2115));
                return;
            }
            long now = SystemClock.uptimeMillis();
            // For example, with nextAttemptTime 10000 ms ahead of now the call logs 10000 as the
            // remaining wait and schedules nothing.
            if (now < this.nextAttemptTime) {
                ADLog.log(2, AwaitKt$1.substring("", 115), Long.valueOf(this.nextAttemptTime - now));
                return;
            }
            // Only 0 and 5 seconds lead to a scheduled UploadTask; the callers shown here pass 0.
            if (delaySeconds == 0L) {
                ADLog.logInfo(AwaitKt$1.substring("", 113));
                this.executor.schedule(new UploadTask(), delaySeconds, TimeUnit.SECONDS);
            } else if (delaySeconds == 5L) {
                ADLog.logInfo(AwaitKt$1.substring("", 6));
                this.executor.schedule(new UploadTask(), delaySeconds, TimeUnit.SECONDS);
            }
            // Pushing nextAttemptTime ahead here spaces out uploads even when they succeed, until
            // resetBackoff sets it back to -1.
            this.paused = true;
            this.nextAttemptTime = SystemClock.uptimeMillis() + this.intervalMillis;
            this.pending = false;
        }
    }

    /**
     * Returns null when the body is empty or an IOException occurs while parsing; the stream is
     * closed in the normal path.
     */
    private static CollectorResponse parseResponse(InputStream stream) {
        InputStream buffered = new BufferedInputStream(stream);
        CollectorResponse response = null;
        if (ADLog.isVerboseLoggingEnabled()) {
            try {
                // Read the whole body so it can be logged, then parse it from memory
                StringBuilder builder = AgentUtils.readAll(buffered);
                String body = builder.toString();
                ADLog.log(1, AwaitKt$1.substring("", 38), body);
                buffered.close();
                // The original stream has been consumed by readAll, so the logged body is
                // re-wrapped in memory; the reader below is built afterwards so it reads this
                // copy.
                buffered = new ByteArrayInputStream(body.getBytes());
            } catch (IOException e) {
                ADLog.logVerbose(AwaitKt$1.substring("", 24));
            }
        }
        InputStreamReader reader = new InputStreamReader(buffered);
        JsonReader jsonReader = new JsonReader(reader);
        try {
            if (AgentUtils.hasData(buffered)) {
                response = CollectorResponse.parse(jsonReader);
            }
            buffered.close();
        } catch (IOException e) {
            ADLog.logAgentError(AwaitKt$1.substring("", 21), e);
        }
        return response;
    }

    /**
     * Clears all backoff state under the uploader's monitor; called after a successful upload and
     * after an empty drain.
     */
    static void resetBackoff(BatchUploader uploader) {
        synchronized (uploader) {
            uploader.nextAttemptTime = -1L;
            uploader.paused = false;
            uploader.failureCount = 0;
            uploader.intervalMillis = 30000L;
            // The monitor is reentrant, so the nested scheduleSend can take the same lock this
            // method already holds.
            if (uploader.pending) {
                ADLog.logInfo(WindowInsetsControllerCompat$1.split(80, ""));
                uploader.scheduleSend(0L);
            }
        }
    }

    // Writes the beacons as a JSON array
    static void writeBeacons(Writer writer, List<Beacon2> list) {
        // The codes 91, 44 and 93 are '[', ',' and ']'; the written flag places commas only
        // between items, so beacons a and b give [a,b] and an empty list gives [].
        try {
            writer.write(91);
            int written = 0;
            for (Beacon2 beacon : list) {
                if (written != 0) {
                    writer.write(44);
                }
                beacon.writeJson(writer);
                written = 1;
            }
            writer.write(93);
        } catch (Throwable t) {
            // rethrow throws the original Throwable unchanged, so an IOException from the writer
            // reaches the caller neither wrapped nor declared.
            throw rethrow(t);
        }
    }

    /**
     * A null response is only logged; otherwise a delay action, a new token and a settings update
     * are each handled in that order.
     */
    static void handleResponse(BatchUploader uploader, CollectorResponse response) {
        try {
            ADLog.log(1, AwaitKt$1.substring("", 413), response);
            if (response != null) {
                // A delay action posts a DelayEvent, using -1 when the response has no delay, and
                // returns early, so any token or settings update in the same response is ignored.
                if (AwaitKt$1.substring("", 4).equals(response.action)) {
                    Long delay = response.delay;
                    long value = delay == null ? -1L : delay.longValue();
                    DelayEvent event = new DelayEvent(value);
                    uploader.dispatcher.post(event);
                    return;
                }
                // The token is persisted first, then a request is made to configUrl whose body is
                // read and discarded; an IOException there is logged and does not stop the
                // settings update below.
                if (response.token != null) {
                    AgentStateStore stateStore = uploader.config;
                    String token = response.token;
                    AgentStateStore.StateStore storage = stateStore.store;
                    storage.setString(AwaitKt$1.substring("", 1827), token);
                    ADLog.log(2, AwaitKt$1.substring("", 5), uploader.settings.configUrl);
                    InputStream stream = null;
                    try {
                        EndpointConnection connection = uploader.settings;
                        CollectorChannel channel = connection.channelFactory.newCollectorChannel();
                        channel.setURL(connection.configUrl);
                        channel.setRequestMethod(AwaitKt$1.substring("", 6));
                        channel.setConnectTimeout(30000);
                        channel.setReadTimeout(30000);
                        connection.agentConfig.applyTo(channel);
                        channel.setRequestMethod(AwaitKt$1.substring("", 5));
                        String headerName = AwaitKt$1.substring("", 43);
                        channel.addRequestProperty(headerName, AwaitKt$1.substring("", 273));
                        stream = channel.getInputStream();
                        AgentUtils.readAll(stream);
                        ADLog.logInfo(AwaitKt$1.substring("", 6));
                    } catch (IOException e) {
                        ADLog.logAgentError(AwaitKt$1.substring("", 1287), e);
                    } finally {
                        // Closing in finally releases the stream on both the success and
                        // IOException paths; it is still null if the channel failed before opening
                        // it.
                        AgentUtils.closeQuietly(stream);
                    }
                }
                // Settings updates are forwarded to the event bus rather than applied here.
                SettingsUpdate update = response.settingsUpdate;
                if (update != null) {
                    uploader.dispatcher.post(update);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Puts a failed batch back at the head of its buffers and backs off
    static void requeueBatch(BatchUploader uploader, List<Beacon2> list) {
        // CriticalBeacon, PriorityBeacon and RetainedBeacon instances go back to secondaryBuffer;
        // all other beacons go to primaryBuffer.
        BeaconBufferHandler handler = uploader.queues;
        // Walking from the end with offerFirst restores the original order at the head: for
        // [a,b,c] it inserts c, then b, then a, leaving a,b,c ahead of beacons queued since.
        ListIterator<Beacon2> iterator = list.listIterator(list.size());
        while (iterator.hasPrevious()) {
            Beacon2 beacon = iterator.previous();
            BeaconQueue buffer;
            if (!(beacon instanceof CriticalBeacon) && !(beacon instanceof PriorityBeacon) && !(beacon instanceof RetainedBeacon)) {
                buffer = handler.primaryBuffer;
                ADLog.log(1, AwaitKt$1.substring("", 248), beacon);
            } else {
                buffer = handler.secondaryBuffer;
                ADLog.log(1, AwaitKt$1.substring("", 493), beacon);
            }
            // When offerFirst returns false the beacon is only logged and is not kept anywhere.
            if (!buffer.queue.offerFirst(beacon)) {
                ADLog.log(2, AwaitKt$1.substring("", 5), beacon);
            }
        }
        synchronized (uploader) {
            uploader.failureCount++;
            uploader.paused = false;
            // Failures one to three each wait the current interval and raise it to the power 1.2:
            // 30000 ms becomes about 236000 ms, then about 2.8 million; a fourth consecutive
            // failure stops sending.
            if (uploader.failureCount <= 3) {
                Long retryDelay = uploader.intervalMillis;
                ADLog.log(2, AwaitKt$1.substring("", 3), retryDelay);
                uploader.nextAttemptTime = SystemClock.uptimeMillis() + uploader.intervalMillis;
                // Exponential backoff
                uploader.intervalMillis = (long) Math.pow(uploader.intervalMillis, 1.2);
            } else {
                ADLog.log(2, AwaitKt$1.substring("", 6), uploader.failureCount);
                uploader.nextAttemptTime = Long.MAX_VALUE;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Entry point run by the scheduled EventBus task; it always requests an immediate send.
     */
    final class ImmediateFlushTask implements Runnable {
        private BatchUploader owner = BatchUploader.this;

        @Override
        public final void run() {
            ADLog.logVerbose(AwaitKt$1.substring("", 3363));
            owner.scheduleSend(0L);
        }

        @Override
        public final String toString() {
            return WindowInsetsControllerCompat$1.split(96, "");
        }
    }

    /**
     * Performs one upload; batch holds the drained beacons so the failure paths can hand the same
     * list to requeueBatch.
     */
    final class UploadTask implements Runnable {
        private List<Beacon2> batch = null;
        private BatchUploader owner;

        public UploadTask() {
            owner = BatchUploader.this;
        }

        @Override
        public final void run() {
            long threadId = Thread.currentThread().getId();
            // Tags this thread's network traffic with its id so traffic statistics attribute it to
            // the upload; the non-empty branch clears the tag on each of its exits.
            TrafficStats.setThreadStatsTag((int) threadId);
            long startTime = SystemClock.uptimeMillis();
            List<Beacon2> list;
            // Draining under the queues lock gives a batch of primary beacons followed by
            // secondary beacons.
            synchronized (owner.queues) {
                BeaconBufferHandler handler = owner.queues;
                list = new ArrayList<>();
                handler.primaryBuffer.drainPending(list);
                handler.secondaryBuffer.drainPending(list);
                batch = list;
            }
            if (list != null && !list.isEmpty()) {
                if (ADLog.isInfoLoggingEnabled()) {
                    StringBuilder builder = new StringBuilder("");
                    builder.append(AgentUtils.currentTime());
                    builder.append(WindowInsetsControllerCompat$1.split(47, ""));
                    builder.append(owner.settings.collectorUrl);
                    builder.append(WindowInsetsControllerCompat$1.split(-59, ""));
                    builder.append(owner.settings.agentConfig.appKey);
                    ADLog.logInfo(builder.append(WindowInsetsControllerCompat$1.split(4, "")).toString());
                    // Logs the JSON that will be sent; if serialization fails the list's own
                    // toString is logged instead.
                    StringWriter writer = new StringWriter();
                    String payload;
                    try {
                        BatchUploader.writeBeacons(writer, batch);
                        payload = writer.toString();
                    } catch (Exception e) {
                        ADLog.logAgentError(WindowInsetsControllerCompat$1.split(51, ""), e);
                        payload = batch.toString();
                    }
                    ADLog.logInfo(payload);
                    ADLog.logInfo(WindowInsetsControllerCompat$1.split(1911, ""));
                }
                // Normal completion of this block reaches the success timing log below, while a
                // failed request breaks out to the final timing log.
                uploadAttempt:
                {
                    try {
                        try {
                            EndpointConnection connection = owner.settings;
                            CollectorChannel channel = connection.channelFactory.newCollectorChannel();
                            channel.setURL(connection.collectorUrl);
                            channel.setRequestMethod(WindowInsetsControllerCompat$1.split(-29, ""));
                            channel.setConnectTimeout(30000);
                            channel.setReadTimeout(30000);
                            connection.agentConfig.applyTo(channel);
                            channel.addRequestProperty(WindowInsetsControllerCompat$1.split(3363, ""),
                                    WindowInsetsControllerCompat$1.split(-72, ""));
                            channel.addRequestProperty(WindowInsetsControllerCompat$1.split(83, ""),
                                    WindowInsetsControllerCompat$1.split(3717, ""));
                            channel.addRequestProperty(WindowInsetsControllerCompat$1.split(66, ""),
                                    WindowInsetsControllerCompat$1.split(1365, ""));
                            String storedHeader = WindowInsetsControllerCompat$1.split(170, "");
                            AgentStateStore.StateStore storage = owner.config.store;
                            // This header carries a value read from the state store, with a fixed
                            // default when nothing is stored.
                            channel.addRequestProperty(storedHeader,
                                    storage.getString(WindowInsetsControllerCompat$1.split(119, ""),
                                            WindowInsetsControllerCompat$1.split(25, "")));
                            channel.addRequestProperty(WindowInsetsControllerCompat$1.split(4, ""),
                                    owner.config.getInstallationId());
                            String versionHeader = WindowInsetsControllerCompat$1.split(90, "");
                            Long version = owner.sessionStore.settings.version;
                            // Sends 0 when no settings version is known.
                            channel.addRequestProperty(versionHeader, Long.toString(version != null ? version.longValue() : 0L));
                            // The body is gzip-compressed JSON; closing the stream writes the gzip
                            // trailer before the response is read.
                            OutputStream stream = new GZIPOutputStream(channel.getOutputStream());
                            OutputStreamWriter writer = new OutputStreamWriter(stream);
                            BatchUploader.writeBeacons(writer, batch);
                            writer.flush();
                            stream.close();
                            InputStream inputStream = channel.getInputStream();
                            try {
                                try {
                                    int responseCode = channel.getResponseCode();
                                    if (ADLog.isInfoLoggingEnabled()) {
                                        ADLog.logInfo(WindowInsetsControllerCompat$1.split(68, "")
                                                .concat(String.valueOf(responseCode)));
                                    }
                                    // Only 200 counts as success; any other code puts the batch
                                    // back and backs off.
                                    if (responseCode == 200) {
                                        CollectorResponse response = BatchUploader.parseResponse(inputStream);
                                        BatchUploader.handleResponse(owner, response);
                                        BatchUploader.resetBackoff(owner);
                                    } else {
                                        BatchUploader.requeueBatch(owner, batch);
                                    }
                                } catch (Exception e) {
                                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(731, ""), e);
                                    BatchUploader.requeueBatch(owner, batch);
                                }
                            } finally {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            }
                        } catch (Exception e) {
                            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(85, ""), e);
                            BatchUploader.requeueBatch(owner, batch);
                            break uploadAttempt;
                        }
                    } catch (Throwable e) {
                        if (ADLog.isInfoLoggingEnabled()) {
                            StringBuilder builder = new StringBuilder("");
                            builder.append(AgentUtils.currentTime());
                            builder.append(WindowInsetsControllerCompat$1.split(539, ""));
                            builder.append(SystemClock.uptimeMillis() - startTime);
                            ADLog.logInfo(builder.append(WindowInsetsControllerCompat$1.split(116, "")).toString());
                        }
                        TrafficStats.clearThreadStatsTag();
                        throw e;
                    }
                    if (ADLog.isInfoLoggingEnabled()) {
                        StringBuilder builder = new StringBuilder("");
                        builder.append(AgentUtils.currentTime());
                        builder.append(WindowInsetsControllerCompat$1.split(177, ""));
                        builder.append(SystemClock.uptimeMillis() - startTime);
                        ADLog.logInfo(builder.append(WindowInsetsControllerCompat$1.split(67, "")).toString());
                    }
                    TrafficStats.clearThreadStatsTag();
                    return;
                }
                if (ADLog.isInfoLoggingEnabled()) {
                    StringBuilder builder = new StringBuilder("");
                    builder.append(AgentUtils.currentTime());
                    builder.append(WindowInsetsControllerCompat$1.split(943, ""));
                    builder.append(SystemClock.uptimeMillis() - startTime);
                    ADLog.logInfo(builder.append(WindowInsetsControllerCompat$1.split(-22, "")).toString());
                }
                TrafficStats.clearThreadStatsTag();
                return;
            }
            ADLog.logInfo(WindowInsetsControllerCompat$1.split(8, ""));
            // Nothing was drained, so resetBackoff clears paused and lets the next scheduleSend
            // proceed.
            BatchUploader.resetBackoff(owner);
        }
    }
}
