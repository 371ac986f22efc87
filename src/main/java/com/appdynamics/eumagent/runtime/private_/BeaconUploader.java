/*
 * Uploads stored beacons from a disk store to a collector endpoint in batches of at most five. The
 * constructor schedules UploadScheduler on the shared executor every 15 seconds. UploadScheduler
 * checks the current device info against two key sets and, when the store has keys, submits an
 * UploadTask for them. UploadTask builds one request body per batch, posts it through a
 * CollectorChannel whose URL is cached per session key, and reads the response to either stop
 * session replay or post Beacon events and drop the listed entries. EnqueueTask stores a new entry
 * and runs UploadScheduler at once, so the three tasks share the executor and the store.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.net.TrafficStats;
import android.util.Pair;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.CollectorChannel;
import com.appdynamics.eumagent.runtime.CollectorChannelFactory;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.AwaitKt$1;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BeaconUploader {
    /**
     * Shared by all three tasks; the periodic scheduler, each upload batch run and each enqueue
     * all execute here.
     */
    final ScheduledThreadPoolExecutor executor;
    /**
     * Holds pending entries by key; written by EnqueueTask and read and pruned by UploadTask.
     */
    final DiskCache2 store;
    /**
     * Supplies the endpoint connection state (base URL, cached URL, channel factory, session
     * tracker) and the event sink that receives Beacon events.
     */
    private final SessionContext context;
    /**
     * Read only for its wifiOnly flag, which decides whether conditionalSkipKeys take effect.
     */
    private final AgentConfig2 settings;
    /**
     * Source of the DeviceInfo whose key is checked against the skip sets before each scheduling
     * and each upload run.
     */
    private final DeviceInfoTracker sessionSource;

    public BeaconUploader(ScheduledThreadPoolExecutor executor, DiskCache2 store, SessionContext context, AgentConfig2 settings, DeviceInfoTracker sessionSource) {
        this.store = store;
        this.executor = executor;
        this.context = context;
        this.settings = settings;
        this.sessionSource = sessionSource;
        // Fixed delay rather than fixed rate: the next tick is counted from the end of the
        // previous scheduler run, first tick 15 seconds after construction.
        this.executor.scheduleWithFixedDelay(new UploadScheduler(), 15L, 15L, TimeUnit.SECONDS);
    }

    /**
     * Device-info keys that block uploads regardless of settings; filled once in the static block.
     */
    private static final Set<String> alwaysSkipKeys;
    /**
     * Device-info keys that block uploads only while settings.settings.wifiOnly is true.
     */
    private static final Set<String> conditionalSkipKeys;

    static {
        // Builds three entries for alwaysSkipKeys from encoded strings; a HashSet is used so the
        // per-run checks are constant-time lookups.
        String[] alwaysSkip = new String[3];
        int seed = AwaitKt$1.substring();
        alwaysSkip[0] = AwaitKt$1.substring(seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(19, ""), 6);
        seed = AwaitKt$1.substring();
        alwaysSkip[1] = AwaitKt$1.substring(seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(66, "") : "", 84);
        seed = AwaitKt$1.substring();
        alwaysSkip[2] = AwaitKt$1.substring(seed * 5 % seed != 0 ? AwaitKt$1.substring("", 54) : "", -78);
        alwaysSkipKeys = new HashSet<String>(Arrays.asList(alwaysSkip));
        // Builds five entries for conditionalSkipKeys the same way.
        String[] conditionalKeys = new String[5];
        seed = AwaitKt$1.substring();
        conditionalKeys[0] = AwaitKt$1.substring(seed * 2 % seed != 0 ? WindowInsetsControllerCompat$1.split(22, "") : "", -38);
        seed = AwaitKt$1.substring();
        conditionalKeys[1] = AwaitKt$1.substring(seed * 2 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(98, ""), 57);
        seed = AwaitKt$1.substring();
        conditionalKeys[2] = AwaitKt$1.substring(seed * 5 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(11, ""), 66);
        seed = AwaitKt$1.substring();
        conditionalKeys[3] = AwaitKt$1.substring(seed * 5 % seed != 0 ? AwaitKt$1.substring("", 67) : "", 54);
        seed = AwaitKt$1.substring();
        conditionalKeys[4] = AwaitKt$1.substring(seed * 2 % seed == 0 ? "" : AwaitKt$1.substring("", 12), 76);
        conditionalSkipKeys = new HashSet<String>(Arrays.asList(conditionalKeys));
    }

    /**
     * True when no DeviceInfo is available, when its key is in alwaysSkipKeys, or when wifiOnly is
     * set and the key is in conditionalSkipKeys; for example a key only in the conditional set
     * blocks uploads with wifiOnly true and allows them with it false. Because && binds tighter
     * than ||, the wifiOnly test only pairs with the conditional set.
     */
    private static boolean isSkipped(BeaconUploader uploader) {
        DeviceInfo info = uploader.sessionSource.getDeviceInfo();
        return info == null  || alwaysSkipKeys.contains(info.key) || uploader.settings.settings.wifiOnly && conditionalSkipKeys.contains(info.key);
    }


    /**
     * Runs on each 15-second tick and after every enqueue; it never sends anything itself, it only
     * decides whether an UploadTask is worth submitting.
     */
    final class UploadScheduler implements Runnable {
        @Override
        public final void run() {
            // When uploads are blocked the store is not read at all, so pending entries simply
            // wait for a later tick.
            if (isSkipped(this.owner)) {
                int check = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                ADLog.logVerbose(WindowInsetsControllerCompat$1.split(Integer.parseInt("") != 0 ? 3 : 189, check * 3 % check != 0 ? AwaitKt$1.substring("", 74) : ""));
                return;
            } else {
                try {
                    // The key set handed to UploadTask is the same object returned here;
                    // UploadTask removes failed batches from it before deleting the remaining keys
                    // from the store.
                    Set<String> pendingBeaconIds = owner.store.getKeys();
                    // An empty store returns quietly, without logging, so idle ticks produce no
                    // output.
                    if (pendingBeaconIds.isEmpty()) {
                        return;
                    }

                    int check = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                    String message = WindowInsetsControllerCompat$1.split(Integer.parseInt("") != 0 ? 1 : 4, check * 3 % check != 0 ? WindowInsetsControllerCompat$1.split(43, "") : "");
                    if (Integer.parseInt("") == 0) {
                        // Logs the number of pending keys before submitting the upload.
                        ADLog.log(1, message, pendingBeaconIds.size());
                    }
                    // Submitted as a separate task so the upload work runs as its own executor job
                    // rather than inside the scheduler tick.
                    this.owner.executor.execute(this.owner.new UploadTask(pendingBeaconIds));
                } catch (Throwable th) {
                    int check = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(Integer.parseInt("") != 0 ? 1 : 5, check * 2 % check == 0 ? "" : AwaitKt$1.substring("", 46)), th);
                }
            }
        }

        /**
         * Captures the enclosing uploader so the task can reach its store, executor and settings.
         */
        private BeaconUploader owner = BeaconUploader.this;
    }

    //
    // Within the BeaconUploader, there are 3 tasks for the executor
    // 1) UploadScheduler: with a fixed delay (15 sec), scheduling UploadTask
    // 2) UploadTask: looping thru a set of items in batches, and sending them thru url
    // 3) EnqueueTask: put items to the store, scheduling the UploadScheduler
    //
    final class UploadTask implements Runnable {
        // iterate through all beacons, and uploads them in batches
        @Override
        public final void run() {
            // An empty key set is only logged; the code below then builds no batches and sends
            // nothing.
            if (names.isEmpty()) {
                int check = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                ADLog.logVerbose(WindowInsetsControllerCompat$1.split(Integer.parseInt("") != 0 ? 1 : 3, check * 3 % check != 0 ? AwaitKt$1.substring("", 92) : ""));
            }

            DeviceInfo mApplicationUsageData = this.owner.sessionSource.getDeviceInfo();
            // Repeats the same condition as isSkipped at run time, so a device-info change between
            // scheduling and execution still stops the upload.
            if (mApplicationUsageData == null || alwaysSkipKeys.contains(mApplicationUsageData.key)
                    || this.owner.settings.settings.wifiOnly && conditionalSkipKeys.contains(mApplicationUsageData.key)) {
                int check = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                ADLog.logVerbose(WindowInsetsControllerCompat$1.split(Integer.parseInt("") != 0 ? 1 : 202, check * 2 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(33, "")));
            } else {
                try {
                    // split the names into batches of at most 5
                    List<List<String>> batches = Integer.parseInt("") != 0 ? null : new ArrayList<List<String>>();
                    // Reused buffer for the batch being filled; capacity matches the batch size of
                    // five.
                    List<String> current = new ArrayList<String>(5);
                    int count = 0;
                    for (String key : this.names) {
                        if (Integer.parseInt("") == 0) {
                            current.add(key);
                        }

                        count++;
                        // Every fifth key closes a batch. The batch is copied before current is
                        // cleared, since clearing would otherwise empty the list already stored in
                        // batches. Example: 12 keys give batches of 5, 5 and 2.
                        if (count % 5 == 0) {
                            batches.add(new ArrayList<String>(current));
                            current.clear();
                        }
                    }
                    if (!current.isEmpty()) {
                        // The last partial batch is added without a copy because current is not
                        // reused afterwards.
                        batches.add(current);
                    }
                    for (List<String> batch : batches) {
                        // Each batch reads the session context and store again, so every request
                        // uses the endpoint state current at that moment.
                        final SessionContext sessionContext = (Integer.parseInt("") != 0 ? null : this.owner).context;
                        final DiskCache2 cache = this.owner.store;
                        // Tags this thread's socket traffic with the thread id for Android traffic
                        // accounting; the tag is cleared after each batch.
                        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());

                        try {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            int check = WindowInsetsControllerCompat$1.split();
                            // Text parts of the body go through this writer into bos, while entry
                            // data is written to bos directly as raw bytes.
                            PrintWriter writer = new PrintWriter(new OutputStreamWriter(bos, WindowInsetsControllerCompat$1.split(1421, check * 3 % check == 0 ? "" : AwaitKt$1.substring("", 78))), true);

                            //
                            // write data from each entry to the request body
                            //
                            for (String name1 : batch) {
                                // An entry can be gone by the time its batch is built; such keys
                                // add nothing to the body but stay in names.
                                StreamResource bw = cache.getEntry(name1);
                                if (bw == null) {
                                    continue;
                                }

                                // The description for one entry joins its name, the success
                                // handler's millis, the error handler's millis and the callbacks
                                // key, separated by fixed literals.
                                ResourceCallbacks callbacks = bw.handlers;
                                check = WindowInsetsControllerCompat$1.split();
                                StringBuilder builder = new StringBuilder(WindowInsetsControllerCompat$1.split(3, check * 3 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(122, "")));
                                if (Integer.parseInt("") == 0) {
                                    builder.append(bw.name);
                                }
                                check = WindowInsetsControllerCompat$1.split();
                                builder.append(WindowInsetsControllerCompat$1.split(129, check * 4 % check != 0 ? WindowInsetsControllerCompat$1.split(26, "") : ""));
                                builder.append(callbacks.successHandler.millis);
                                check = WindowInsetsControllerCompat$1.split();
                                builder.append(WindowInsetsControllerCompat$1.split(188, check * 4 % check != 0 ? WindowInsetsControllerCompat$1.split(95, "") : ""));
                                builder.append(callbacks.errorHandler.millis);
                                check = WindowInsetsControllerCompat$1.split();
                                builder.append(WindowInsetsControllerCompat$1.split(-27, check * 3 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(111, "")));
                                builder.append(callbacks.key);
                                check = WindowInsetsControllerCompat$1.split();
                                String description = builder.append(WindowInsetsControllerCompat$1.split(42, check * 2 % check != 0 ? WindowInsetsControllerCompat$1.split(52, "") : "")).toString();

                                // Each entry adds a header block to the body, which includes the
                                // description's character count, then the description itself, then
                                // a second block ending with the data's byte count.
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(83, check * 2 % check != 0 ? AwaitKt$1.substring("", 32) : ""));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(40, check * 4 % check != 0 ? AwaitKt$1.substring("", 90) : ""));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(-91, check * 3 % check == 0 ? "" : AwaitKt$1.substring("", 46)));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(6, check * 4 % check == 0 ? "" : AwaitKt$1.substring("", 12)));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(15, check * 4 % check == 0 ? "" : AwaitKt$1.substring("", 19)));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(194, check * 5 % check != 0 ? AwaitKt$1.substring("", 117) : ""));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(30, check * 3 % check != 0 ? WindowInsetsControllerCompat$1.split(111, "") : ""));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(2067, check * 5 % check == 0 ? "" : AwaitKt$1.substring("", 85)) + description.length());
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(779, check * 4 % check != 0 ? WindowInsetsControllerCompat$1.split(85, "") : ""));
                                writer.append(description);
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(4, check * 3 % check == 0 ? "" : AwaitKt$1.substring("", 49)));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(61, check * 5 % check == 0 ? "" : AwaitKt$1.substring("", 124)));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(741, check * 5 % check == 0 ? "" : AwaitKt$1.substring("", 19)));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(3, check * 5 % check != 0 ? WindowInsetsControllerCompat$1.split(91, "") : ""));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(-12, check * 3 % check != 0 ? WindowInsetsControllerCompat$1.split(42, "") : ""));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(20, check * 4 % check != 0 ? WindowInsetsControllerCompat$1.split(37, "") : ""));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(12, check * 4 % check == 0 ? "" : AwaitKt$1.substring("", 106)));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(425, check * 4 % check != 0 ? AwaitKt$1.substring("", 52) : ""));
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(6, check * 5 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(22, "")) + bw.data.length);
                                check = WindowInsetsControllerCompat$1.split();
                                writer.append(WindowInsetsControllerCompat$1.split(83, check * 5 % check != 0 ? AwaitKt$1.substring("", 79) : ""));
                                // The flush is required before the raw write: without it, text
                                // still buffered in the writer would reach bos after the data
                                // bytes and break the part order.
                                writer.flush();
                                bos.write(bw.data);
                                check = WindowInsetsControllerCompat$1.split();
                                // A closing separator follows every entry's data; getBytes uses
                                // the platform default charset here, not the writer's charset.
                                bos.write(WindowInsetsControllerCompat$1.split(3, check * 5 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(115, "")).getBytes());
                            }

                            check = WindowInsetsControllerCompat$1.split();
                            // Trailing text that closes the whole body, written once after all
                            // entries of the batch.
                            writer.append(WindowInsetsControllerCompat$1.split(38, check * 2 % check != 0 ? WindowInsetsControllerCompat$1.split(16, "") : ""));
                            int key = Integer.parseInt("") != 0 ? 1 : 17;
                            check = WindowInsetsControllerCompat$1.split();
                            writer.append(WindowInsetsControllerCompat$1.split(key, check * 5 % check != 0 ? WindowInsetsControllerCompat$1.split(108, "") : ""));
                            check = WindowInsetsControllerCompat$1.split();
                            writer.append(WindowInsetsControllerCompat$1.split(-52, check * 4 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(111, "")));
                            check = WindowInsetsControllerCompat$1.split();
                            writer.append(WindowInsetsControllerCompat$1.split(-3, check * 3 % check != 0 ? WindowInsetsControllerCompat$1.split(43, "") : ""));
                            // Closing flushes the trailing text into bos, so the byte array taken
                            // next is complete.
                            writer.close();
                            byte[] bytes = bos.toByteArray();

                            // the collector URL is cached per session key
                            EndpointConnection endpoint = sessionContext.state;
                            Pair<String, URL> cachedUrl = endpoint.cachedUrl;
                            final String sessionKey = endpoint.deviceInfoTracker.sessionKey;
                            // The URL is rebuilt only when the session key differs from the cached
                            // one. Example: cached for key A, a run under A reuses it; once the
                            // key becomes B a new URL is formed from baseUrl and the formatted
                            // path, then stored on the endpoint for later batches.
                            if (cachedUrl == null || !cachedUrl.first.equals(sessionKey)) {
                                check = WindowInsetsControllerCompat$1.split();
                                URL newURL = new URL(endpoint.baseUrl, String.format(WindowInsetsControllerCompat$1.split(5, check * 4 % check != 0 ? AwaitKt$1.substring("", 90) : ""), sessionKey));
                                cachedUrl = new Pair<String, URL>(sessionKey, newURL);
                                endpoint.cachedUrl = cachedUrl;
                            }
                            CollectorChannelFactory channelFactory = endpoint.channelFactory;
                            // A fresh channel per batch, with 30-second connect and read timeouts.
                            CollectorChannel appUrl = Integer.parseInt("") != 0 ? null : channelFactory.newCollectorChannel();
                            appUrl.setURL(cachedUrl.second);
                            check = WindowInsetsControllerCompat$1.split();
                            appUrl.setRequestMethod(WindowInsetsControllerCompat$1.split(3, check * 2 % check != 0 ? WindowInsetsControllerCompat$1.split(78, "") : ""));
                            appUrl.setConnectTimeout(30000);
                            if (Integer.parseInt("") == 0) {
                                appUrl.setReadTimeout(30000);
                            }
                            // The session tracker adds its own headers before the two fixed
                            // properties below.
                            endpoint.deviceInfoTracker.addRequestHeaders(appUrl);
                            check = WindowInsetsControllerCompat$1.split();
                            String headerName = WindowInsetsControllerCompat$1.split(37, check * 2 % check != 0 ? WindowInsetsControllerCompat$1.split(23, "") : "");
                            check = WindowInsetsControllerCompat$1.split();
                            appUrl.addRequestProperty(headerName, WindowInsetsControllerCompat$1.split(1855, check * 5 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(15, "")));
                            int length = bytes.length;
                            check = WindowInsetsControllerCompat$1.split();
                            // The second property carries the exact body size, for example 1532
                            // for a 1532-byte array.
                            appUrl.addRequestProperty(WindowInsetsControllerCompat$1.split(5, check * 2 % check == 0 ? "" : WindowInsetsControllerCompat$1.split(32, "")),
                                    Integer.toString(length));

                            OutputStream outputStream = appUrl.getOutputStream();
                            // If writing fails the stream is closed, any close error is attached
                            // as suppressed, and the original error is rethrown to the batch catch
                            // below.
                            try {
                                outputStream.write(bytes);
                                outputStream.flush();
                            } catch (Throwable throwable) {
                                if (outputStream != null) {
                                    try {
                                        outputStream.close();
                                    } catch (Throwable closeError) {
                                        throwable.addSuppressed(closeError);
                                    }
                                }
                                throw throwable;
                            }
                            outputStream.close();

                            // Both the response code and the full request body, decoded as text,
                            // are logged at info level.
                            int responseCode = appUrl.getResponseCode();
                            check = WindowInsetsControllerCompat$1.split();
                            StringBuilder requestLog = new StringBuilder(WindowInsetsControllerCompat$1.split(3, check * 3 % check != 0 ? AwaitKt$1.substring("", 38) : ""));
                            if (Integer.parseInt("") == 0) {
                                requestLog.append(responseCode);
                            }
                            check = WindowInsetsControllerCompat$1.split();
                            requestLog.append(WindowInsetsControllerCompat$1.split(3, check * 3 % check != 0 ? AwaitKt$1.substring("", 48) : ""));
                            ADLog.logInfo(requestLog.append(new String(bytes)).toString());
                            // Only status 200 counts as delivered; any other status removes the
                            // batch from names, so its entries stay in the store for a later run.
                            if (responseCode == 200) {
                                InputStream is = appUrl.getInputStream();
                                InputStreamReader isr = new InputStreamReader(is);
                                BufferedReader br = new BufferedReader(isr);
                                StringBuilder rest = new StringBuilder();
                                String str;
                                // Lines are joined without separators, which is enough for the
                                // JSON parse that follows.
                                while ((str = br.readLine()) != null) {
                                    rest.append(str);
                                }

                                check = WindowInsetsControllerCompat$1.split();
                                StringBuilder responseLog = new StringBuilder(WindowInsetsControllerCompat$1.split(649, check * 3 % check != 0 ? AwaitKt$1.substring("", 31) : ""));
                                if (Integer.parseInt("") == 0) {
                                    responseLog.append(responseCode);
                                }
                                check = WindowInsetsControllerCompat$1.split();
                                responseLog.append(WindowInsetsControllerCompat$1.split(116, check * 3 % check != 0 ? WindowInsetsControllerCompat$1.split(112, "") : ""));
                                ADLog.logInfo(responseLog.append(new String(rest)).toString());

                                // The response either stops session replay or lists the beacons to report
                                JSONObject response = new JSONObject(rest.toString());
                                check = WindowInsetsControllerCompat$1.split();
                                String stopValue = WindowInsetsControllerCompat$1.split(-81, check * 2 % check == 0 ? "" : AwaitKt$1.substring("", 17));
                                check = WindowInsetsControllerCompat$1.split();
                                // When the response field equals the stop value, session replay is
                                // stopped and no ids are processed for this batch.
                                if (stopValue.equals(response.optString(WindowInsetsControllerCompat$1.split(6, check * 4 % check == 0 ? "" : AwaitKt$1.substring("", 42))))) {
                                    Instrumentation.stopSessionReplay();
                                } else {
                                    check = WindowInsetsControllerCompat$1.split();
                                    // Otherwise the response must contain this array; getJSONArray
                                    // throws if it is missing, sending the batch to the catch
                                    // below.
                                    JSONArray beaconIds = response.getJSONArray(WindowInsetsControllerCompat$1.split(42, check * 2 % check != 0 ? AwaitKt$1.substring("", 21) : ""));
                                    for (int i = 0; i < beaconIds.length(); i++) {
                                        String beaconId = beaconIds.optString(i);
                                        StreamResource entry = cache.getEntry(beaconId);
                                        ResourceCallbacks handlers = entry.handlers;
                                        EventBus queue = sessionContext.sink;
                                        // Each listed id gets a Beacon carrying its entry's
                                        // success and error handlers on the session sink, and the
                                        // entry is removed from the store straight away.
                                        queue.post(new Beacon(handlers.successHandler, handlers.errorHandler, beaconId));
                                        cache.remove(beaconId);
                                    }
                                }
                                br.close();
                            } else {
                                this.names.removeAll(batch);
                            }
                        } catch (Exception e) {
                            // Any exception in a batch keeps that batch in the store and moves on
                            // to the next batch.
                            this.names.removeAll(batch);
                            int check = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                            ADLog.logAgentError(WindowInsetsControllerCompat$1.split(Integer.parseInt("") != 0 ? 1 : 245, check * 4 % check != 0 ? AwaitKt$1.substring("", 59) : ""), e);
                        }

                        // Runs after every batch that reaches it, so the next batch sets its tag
                        // afresh.
                        TrafficStats.clearThreadStatsTag();
                    }
                } catch (RuntimeException th) {
                    int check = Integer.parseInt("") != 0 ? 1 : WindowInsetsControllerCompat$1.split();
                    ADLog.logAgentError(WindowInsetsControllerCompat$1.split(Integer.parseInt("") != 0 ? 1 : 93, check * 5 % check == 0 ? "" : AwaitKt$1.substring("", 115)), th);
                    return;
                }

                // Remove the beacons of this run's sent batches from the store; failed batches stay for the next run
                for (String beacon : this.names) {
                    // Example: batches of 5, 5 and 2 where only the second fails leave 7 keys in
                    // names, and those 7 are deleted here.
                    this.owner.store.remove(Integer.parseInt("") != 0 ? null : beacon);
                }
            }
        }

        /**
         * Takes the key set read by the scheduler; this task removes failed batches from it.
         */
        UploadTask(Set<String> names) {
            this.names = names;
        }

        private BeaconUploader owner = BeaconUploader.this;
        /**
         * Starts as all pending keys and ends as the keys of batches that got status 200.
         */
        private final Set<String> names;
    }

    /**
     * Accepts one new entry for the store and triggers a scheduling pass right after storing it.
     */
    final class EnqueueTask implements Runnable {


        @Override
        public final void run() {
            // The put comes first, so the scheduler it triggers sees the new key in the store and
            // can upload it without waiting for the next 15-second tick.
            try {
                (Integer.parseInt("") != 0 ? null : this.owner).store.put(
                        Integer.parseInt("") != 0 ? null : this.pendingBeacon);
                this.owner.executor.execute(this.owner.new UploadScheduler());
            } catch (Throwable th) {
                int seed = AwaitKt$1.substring();
                ADLog.logAgentError(AwaitKt$1.substring(seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(31, "") : "", 10), th);
            }
        }

        /**
         * Holds the entry until the task runs on the executor.
         */
        EnqueueTask(StreamResource pendingBeacon) {
            this.pendingBeacon = pendingBeacon;
        }

        private BeaconUploader owner = BeaconUploader.this;
        private StreamResource pendingBeacon;
    }
}
