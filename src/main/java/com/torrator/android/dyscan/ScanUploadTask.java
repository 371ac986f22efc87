/*
 * Uploads a scan session report over HTTPS from an AsyncTask and reacts to the server's answer.
 * doInBackground opens a connection with openConnection, lets configureConnection choose between a
 * body-less request and one carrying a JSON payload, then reads the response and passes a parsed
 * 200 or 400 body to handleSuccessResponse or handleErrorResponse. For the payload branch,
 * collectDeviceInfo fills the payload from DyScanView fields, the optional config, the sensor
 * readers and device sources, and the result of CertificatePinner.checkPins is added after
 * connecting but before the body is written. requestType is shared state: it selects the URL and
 * method, and configureConnection overwrites it after sending, so the response handlers compare
 * against the new value. Either handler may start a follow-up task with a fresh payload and close
 * the view on the main thread.
 */
package com.torrator.android.dyscan;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;

import kotlinx.coroutines.AwaitKt$1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that sends scan session data over HTTPS.
 */
public final class ScanUploadTask extends AsyncTask<Void, Void, Void>
{
    /**
     * Always a DyScanView at run time, since the constructor and every later use cast it to that
     * class.
     */
    public final ScanMarker scanView;
    /**
     * Taken from the view at construction and used both in the URL built by openConnection and as
     * a payload value.
     */
    public final String baseUrl;
    /**
     * Read once in the constructor through the view's content resolver, then only used inside the
     * device tag built by collectDeviceInfo.
     */
    public final String secureSetting;
    /**
     * Request body owned by this task; collectDeviceInfo and configureConnection add to it and
     * configureConnection serializes its json to the output stream.
     */
    public final JsonBuilder payload;
    /**
     * Not final because configureConnection replaces it after writing the body, which changes what
     * handleSuccessResponse matches against.
     */
    public String requestType;
    public boolean metadataSent = false;  // Device info only sent once
    /**
     * View start time read at construction; collectDeviceInfo subtracts it from
     * SystemClock.elapsedRealtime to get the elapsed value it reports.
     */
    public final long startTime;

    /**
     * May be null, in which case collectDeviceInfo skips all config keys.
     */
    public final ScanConfig scanConfig;
    /**
     * Optional; when null, collectDeviceInfo writes none of its averages, extremes or angles.
     */
    public final OrientationTracker sensorData;
    /**
     * Optional light-sensor reader; when null, its min, average, max and current values are left
     * out.
     */
    public final LightSensorMonitor motionData;

    public final DeviceIdHelper settingsReader;
    public final InstanceHolder instanceHolder;
    /**
     * Receives the payload in collectDeviceInfo so it can add its own entries before the version
     * and model keys are written.
     */
    public final DeviceInfoCollector uploadRegistry;

    /**
     * Plain holder for optional config values copied into the payload; the boxed scale and level
     * may be null and are passed to putObject as they are, and bounds may be null, in which case
     * no bounds array is sent.
     */
    public static final class ScanConfig
    {
        public String name;
        public boolean enabled;
        public String format;
        public boolean visible;
        public Float scale;
        public Integer level;
        public String unit;
        public boolean active;
        public Rect bounds;
        public int[] colors;
    }

    /**
     * Uses a fresh JsonBuilder and the shared DeviceIdHelper, InstanceHolder and
     * DeviceInfoCollector instances, so each task starts with an empty payload.
     */
    public ScanUploadTask(ScanMarker scanView, String requestType, ScanConfig config,
                   OrientationTracker sensorData, LightSensorMonitor lightSensor)
    {
        this(scanView, requestType, config, sensorData, lightSensor, new JsonBuilder(),
                DeviceIdHelper.getInstance(), InstanceHolder.getInstance(), DeviceInfoCollector.getInstance());
    }

    /**
     * Every collaborator can be passed in; the cast below means scanView must be a DyScanView or
     * construction fails with ClassCastException.
     */
    public ScanUploadTask(ScanMarker scanView, String requestType, ScanConfig config,
                   OrientationTracker sensorData, LightSensorMonitor lightSensor,
                   JsonBuilder payload, DeviceIdHelper settingsReader,
                   InstanceHolder instanceHolder, DeviceInfoCollector uploadRegistry) {
        this.scanView = scanView;
        DyScanView view = (DyScanView) scanView;
        // Read at construction time, so a later change to this secure setting is not seen by this
        // task.
        this.secureSetting = Settings.Secure.getString(view.getContentResolver(), AwaitKt$1.substring("", 189));
        this.startTime = view.getStartTime();
        this.requestType = requestType;
        this.payload = payload;
        this.baseUrl = view.getBaseUrl();
        this.scanConfig = config;
        this.sensorData = sensorData;
        this.motionData = lightSensor;
        this.settingsReader = settingsReader;
        this.instanceHolder = instanceHolder;
        this.uploadRegistry = uploadRegistry;
    }

    /**
     * Formats the lower 24 bits of a color value.
     */
    public static String formatColor(int color) {
        return String.format(WindowInsetsControllerCompat$1.split(93, ""), 0xFFFFFF & color);
    }

    /**
     * Configure HTTP connection based on request type.
     */
    public final void configureConnection(HttpsURLConnection connection)
            throws CertificatePinner.TrustException, IOException
    {
        // When requestType matches this value the request carries no body, so no device info is
        // collected and no output stream is opened.
        if (requestType.equals(AwaitKt$1.substring("", -57)))
        {
            connection.setDoInput(true);
            connection.setRequestMethod(AwaitKt$1.substring("", 6));
        }
        else
        {
            // metadataSent keeps a second call on the same task from rebuilding the payload;
            // collectDeviceInfo sets it before adding any keys.
            if(!metadataSent) {
                collectDeviceInfo();
            }

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty(AwaitKt$1.substring("", 155), AwaitKt$1.substring("", 187));
            connection.setRequestMethod(AwaitKt$1.substring("", -33));

            JsonBuilder payload = this.payload;
            try {
                // connect is wrapped by the instrumentation callbacks, and a failure is reported
                // as a network error before being rethrown.
                InstrumentationCallbacks.requestAboutToBeSent(connection);
                try {
                    connection.connect();
                    InstrumentationCallbacks.requestSent(connection);
                } catch (IOException e) {
                    InstrumentationCallbacks.networkError(connection, e);
                    throw e;
                }
                // The pin check runs on the connected socket, and its results go into the payload
                // here so they are part of the body written below.
                boolean valid[] = CertificatePinner.checkPins(CertificatePinner.createTrustExtensions(), connection);
                if(payload != null) {
                    payload.putValue(AwaitKt$1.substring("", 465), valid);
                }
            } catch (IOException e) {
                // Any IOException from connecting or pin checking, including the one rethrown
                // above, surfaces to doInBackground as a TrustException, so no body is written.
                throw new CertificatePinner.TrustException();
            }
            InstrumentationCallbacks.requestAboutToBeSent(connection);
            OutputStream os;
            try {
                os = connection.getOutputStream();
                InstrumentationCallbacks.requestSent(connection);
            } catch (IOException e) {
                InstrumentationCallbacks.networkError(connection, e);
                throw e;
            }
            payload.json.toString();
            // getBytes with no argument uses the platform default charset, and the stream is
            // closed right after the single write.
            os.write(payload.json.toString().getBytes());
            os.close();
            // Changing requestType here means handleSuccessResponse later compares against this
            // value rather than the one the task was built with.
            requestType = AwaitKt$1.substring("", 91);
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        // Tags this thread's socket traffic with the thread id so TrafficStats can attribute it.
        TrafficStats.setThreadStatsTag((int) Thread.currentThread().getId());
        try
        {
            HttpsURLConnection connection = openConnection();
            configureConnection(connection);
            int responseCode;
            InstrumentationCallbacks.requestAboutToBeSent(connection);
            try {
                // getResponseCode waits for the server answer after the body has been written by
                // configureConnection.
                responseCode = connection.getResponseCode();
                InstrumentationCallbacks.requestHarvestable(connection);
            } catch (IOException e) {
                InstrumentationCallbacks.networkError(connection, e);
                throw e;
            }
            DebugLog.logDebug(AwaitKt$1.substring("", -112) + responseCode);

            String line;
            StringBuilder sb = new StringBuilder();
            BufferedReader br;

            // Only 200 and 400 are parsed; any other code is logged above and the task ends
            // without calling a handler.
            if(responseCode == 200)
            {
                br = new BufferedReader(new InputStreamReader(
                        InstrumentationCallbacks.getInputStream(connection), DeviceUtils.getUtf8Charset()));
                while ((line = br.readLine()) != null) {
                    // Each line is re-joined with a newline; a body that is not valid JSON makes
                    // the JSONObject constructor throw, which is caught and logged below.
                    sb.append(line).append("\n");
                }
                br.close();
                handleSuccessResponse(new JSONObject(sb.toString()));
            }
            else if(responseCode == 400)
            {
                br = new BufferedReader(new InputStreamReader(
                        InstrumentationCallbacks.getErrorStream(connection), DeviceUtils.getUtf8Charset()));
                while ((line = br.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                br.close();
                handleErrorResponse(new JSONObject(sb.toString()));
            }
        }
        catch (JSONException | IOException | CertificatePinner.TrustException e)
        {
            // Network, pinning and parsing failures all end here as a log entry; the task returns
            // null and nothing else is notified.
            DebugLog.logError(AwaitKt$1.substring("", 3), e);
        }
        return null;
    }

    /**
     * Handle successful server response.
     */
    public final void handleSuccessResponse(JSONObject response) throws JSONException {
        Objects.toString(response);

        // Acts only for the requestType set at the end of configureConnection's payload branch or
        // given at construction for the body-less branch; other types ignore the response.
        if(requestType.equals(AwaitKt$1.substring("", -83)))
        {
            boolean accepted = response.has(AwaitKt$1.substring("", -68))
                    ? (Boolean) response.get(AwaitKt$1.substring("", 3))
                    : false;
            // A missing flag counts as not accepted, so a response without it also leads to the
            // follow-up task and shutdown.
            if (!accepted)
            {
                // The follow-up task uses the shared singletons rather than this task's injected
                // ones, and gets its own empty payload.
                ScanUploadTask task = new ScanUploadTask(this.scanView, AwaitKt$1.substring("", 5), this.scanConfig,
                        this.sensorData, this.motionData, new JsonBuilder(),
                        DeviceIdHelper.getInstance(), InstanceHolder.getInstance(), DeviceInfoCollector.getInstance());
                task.payload.putBoolean(AwaitKt$1.substring("", 2223), false);
                task.payload.putString(AwaitKt$1.substring("", -86), AwaitKt$1.substring("", 5));
                // execute starts the follow-up on AsyncTask's executor; this thread continues
                // without waiting for it.
                task.execute();

                DyScanView view = (DyScanView) this.scanView;
                // Set right away on the worker thread, before the UI-thread teardown below runs.
                view.finished = true;
                // the answer comes on the upload's worker thread; the view and its host are the main thread's
                view.getActivity().runOnUiThread(() -> {
                    view.onPause();
                    view.onDestroy();
                    view.callback.onFailure(2);
                });
            }
        }
    }

    /**
     * Handle error response from server.
     */
    public final void handleErrorResponse(JSONObject response) throws JSONException {
        Objects.toString(response);

        // Reacts only when the error body has the key and its value equals the expected string;
        // any other 400 body is ignored.
        if(response.has(AwaitKt$1.substring("", 67))
                && response.get(AwaitKt$1.substring("", 8)).equals(AwaitKt$1.substring("", 4)))
        {
            // Same follow-up and teardown as handleSuccessResponse, but with its own request type
            // and payload keys.
            ScanUploadTask task = new ScanUploadTask(this.scanView, AwaitKt$1.substring("", 1219), this.scanConfig,
                    this.sensorData, this.motionData, new JsonBuilder(),
                    DeviceIdHelper.getInstance(), InstanceHolder.getInstance(), DeviceInfoCollector.getInstance());
            task.payload.putBoolean(AwaitKt$1.substring("", 81), false);
            task.payload.putString(AwaitKt$1.substring("", 999), AwaitKt$1.substring("", 5));
            task.execute();

            DyScanView view = (DyScanView) this.scanView;
            view.finished = true;
            // the answer comes on the upload's worker thread; the view and its host are the main thread's
            view.getActivity().runOnUiThread(() -> {
                view.onPause();
                view.onDestroy();
                view.callback.onFailure(2);
            });
        }
    }

    /**
     * Open HTTP connection to configured backend.
     */
    public final HttpsURLConnection openConnection() throws IOException {
        // Selects between a URL built from a prefix plus baseUrl and a fixed URL; the cast
        // requires either to open an HTTPS connection.
        if(requestType.equals(AwaitKt$1.substring("", 72)))
        {
            return (HttpsURLConnection) new URL(AwaitKt$1.substring("", 4) + baseUrl ).openConnection();
        }
        else
        {
            return (HttpsURLConnection) new URL(AwaitKt$1.substring("", 1)).openConnection();
        }
    }

    /**
     * Collects device and view details into the payload; runs once per task.
     */
    public final void collectDeviceInfo() {
        // Elapsed time since the view started, e.g. startTime 10000 and now 13500 give 3500; the
        // int cast below truncates values above Integer.MAX_VALUE.
        long time = SystemClock.elapsedRealtime() - this.startTime;
        // Set before any put, so an exception later in this method still prevents a second
        // collection on this task.
        this.metadataSent = true;

        this.payload.putInt(AwaitKt$1.substring("", -35), (int) (time));
        this.payload.putString(AwaitKt$1.substring("", 3), this.baseUrl);
        this.payload.putString(AwaitKt$1.substring("", -46), ((DyScanView)this.scanView).scanMode);
        this.payload.putBoolean(AwaitKt$1.substring("", 1295), ((DyScanView)this.scanView).scanCompleted);
        ContentResolver resolver = ((DyScanView)this.scanView).getActivity().getContentResolver();
        // The Android ID comes through the activity's content resolver, not the view resolver used
        // in the constructor.
        this.payload.putString(AwaitKt$1.substring("", 1147), DeviceIdHelper.getAndroidId(resolver));
        this.payload.putBoolean(AwaitKt$1.substring("", 5), ((DyScanView)this.scanView).cameraStarted);
        this.payload.putBoolean(AwaitKt$1.substring("", 59), ((DyScanView)this.scanView).torchEnabled);
        this.payload.putBoolean(AwaitKt$1.substring("", -109), ((DyScanView)this.scanView).cancelled);

        // View settings go into a nested object
        JsonBuilder settings = new JsonBuilder();
        settings.putString(AwaitKt$1.substring("", 289), ((DyScanView)this.scanView).overlayText);
        settings.putString(AwaitKt$1.substring("", -52), formatColor(((DyScanView)this.scanView).overlayColor));
        // Width and height are combined into one string by the format pattern instead of two keys.
        settings.putString(AwaitKt$1.substring("", 319), String.format(AwaitKt$1.substring("", 4), ((DyScanView)this.scanView).previewWidth, ((DyScanView)this.scanView).previewHeight));
        settings.putBoolean(AwaitKt$1.substring("", 103), ((DyScanView)this.scanView).showOverlay);
        settings.putString(AwaitKt$1.substring("", 6), ((DyScanView)this.scanView).helperText);
        settings.putBoolean(AwaitKt$1.substring("", 6), ((DyScanView)this.scanView).showHelperText);
        String helperTextSizeKey = AwaitKt$1.substring("", 94);
        try {
            // Written straight to the json object; a JSONException is recorded under the same key
            // with putError so collection continues.
            settings.json.put(helperTextSizeKey, ((DyScanView)this.scanView).helperTextSize);
        } catch (JSONException e) {
            settings.putError(helperTextSizeKey, e);
        }
        settings.putString(AwaitKt$1.substring("", -26), formatColor(((DyScanView)this.scanView).helperTextColor));
        settings.putString(AwaitKt$1.substring("", 459), formatColor(((DyScanView)this.scanView).backgroundColor));
        settings.putString(AwaitKt$1.substring("", -105), formatColor(((DyScanView)this.scanView).cornerColor));
        settings.putString(AwaitKt$1.substring("", -74), formatColor(((DyScanView)this.scanView).lineColor));
        settings.putInt(AwaitKt$1.substring("", 5), ((DyScanView)this.scanView).cornerThickness);
        settings.putBoolean(AwaitKt$1.substring("", 100), ((DyScanView)this.scanView).showCorners);
        settings.putBoolean(AwaitKt$1.substring("", 3), ((DyScanView)this.scanView).vibrateOnScan);
        settings.putString(AwaitKt$1.substring("", 96), ((DyScanView)this.scanView).fontName);
        settings.putBoolean(AwaitKt$1.substring("", 945), ((DyScanView)this.scanView).showLogo);
        settings.putBoolean(AwaitKt$1.substring("", 119), ((DyScanView)this.scanView).autoTorch);
        settings.putString(AwaitKt$1.substring("", 45), ((DyScanView)this.scanView).language);
        settings.putInt(AwaitKt$1.substring("", 49), ((DyScanView)this.scanView).timeoutSeconds);
        settings.putBoolean(AwaitKt$1.substring("", 3), ((DyScanView)this.scanView).showCancelButton);
        settings.putBoolean(AwaitKt$1.substring("", 407), ((DyScanView)this.scanView).showCardNumber);
        settings.putString(AwaitKt$1.substring("", 1537), formatColor(((DyScanView)this.scanView).cardNumberColor));
        String cardNumberSizeKey = AwaitKt$1.substring("", 14);
        try {
            settings.json.put(cardNumberSizeKey, ((DyScanView)this.scanView).cardNumberSize);
        } catch (JSONException e) {
            settings.putError(cardNumberSizeKey, e);
        }
        settings.putString(AwaitKt$1.substring("", -115), ((DyScanView)this.scanView).titleText);
        settings.putString(AwaitKt$1.substring("", 1595), ((DyScanView)this.scanView).subtitleText);
        settings.putBoolean(AwaitKt$1.substring("", 4), ((DyScanView)this.scanView).showTitle);
        settings.putBoolean(AwaitKt$1.substring("", 4), ((DyScanView)this.scanView).fullScreen);

        String settingsKey = AwaitKt$1.substring("", 33);
        try {
            // The nested object is stored by reference, so it is in the payload before the removal
            // loop runs; that loop only touches top-level keys.
            this.payload.json.put(settingsKey, settings.json);
        } catch (JSONException e) {
            this.payload.putError(settingsKey, e);
        }

        String androidVersion = Build.VERSION.RELEASE;
        String deviceTag = AwaitKt$1.substring("", 3213) + this.secureSetting + AwaitKt$1.substring("", 61);

        String stateLabel = AwaitKt$1.substring("", 44);
        IntentFilter ifilter = new IntentFilter(AwaitKt$1.substring("", 34));
        // Registering a null receiver returns the current sticky intent for the filter without
        // keeping any registration, or null when none exists.
        Intent stickyIntent = ((DyScanView)this.scanView).getActivity().registerReceiver(null, ifilter);
        // Stays 0 and the label keeps its default when no sticky intent is returned.
        double ratio = 0;

        if (stickyIntent != null) {
            int value = stickyIntent.getIntExtra(AwaitKt$1.substring("", 945), -1);
            int max = stickyIntent.getIntExtra(AwaitKt$1.substring("", 1073), -1);

            // Division in double, e.g. value 45 and max 100 give 0.45.
            ratio = (double) value / max;
            int state = stickyIntent.getIntExtra(AwaitKt$1.substring("", 83), -1);

            // States 2, 5, and 3 or 4 each map to their own label; any other state keeps the
            // default label set above.
            if (state == 2)
            {
                stateLabel = AwaitKt$1.substring("", -3);
            }
            else if (state == 5)
            {
                stateLabel = AwaitKt$1.substring("", 195);
            }
            else if (state == 3 || state == 4)
            {
                stateLabel = AwaitKt$1.substring("", -35);
            }
        }

        // Cell details and the registry entries are added before the version, tag, model, ratio
        // and label keys, so a key written by both is overwritten by the later put.
        new CellInfoReader(((DyScanView) this.scanView).getActivity()).collectCellInfo(this.payload);
        this.uploadRegistry.collect(this.payload);

        this.payload.putString(AwaitKt$1.substring("", 1443), androidVersion);
        this.payload.putString(AwaitKt$1.substring("", 5), deviceTag);
        this.payload.putString(AwaitKt$1.substring("", 465), Build.MODEL);
        String ratioKey = AwaitKt$1.substring("", 89);
        try {
            // A JSONException from this put is kept under the key via putError instead of stopping
            // the method.
            this.payload.json.put(ratioKey, ratio);
        } catch (JSONException e) {
            this.payload.putError(ratioKey, e);
        }
        this.payload.putString(AwaitKt$1.substring("", 885), stateLabel);

        if (this.scanConfig != null) {
            this.payload.putString(AwaitKt$1.substring("", 2695), this.scanConfig.name);
            this.payload.putBoolean(AwaitKt$1.substring("", 5), this.scanConfig.enabled);
            this.payload.putObject(AwaitKt$1.substring("", 837), this.scanConfig.scale);
            this.payload.putString(AwaitKt$1.substring("", 2655), this.scanConfig.format);
            this.payload.putBoolean(AwaitKt$1.substring("", 2451), this.scanConfig.visible);
            this.payload.putObject(AwaitKt$1.substring("", 5), this.scanConfig.level);
            this.payload.putString(AwaitKt$1.substring("", 3021), this.scanConfig.unit);
            this.payload.putBoolean(AwaitKt$1.substring("", 3), this.scanConfig.active);
            this.payload.putValue(AwaitKt$1.substring("", 3), this.scanConfig.colors);

            if (this.scanConfig.bounds != null) {
                // Rect is flattened to left, top, right, bottom, e.g. Rect(10, 20, 110, 220)
                // becomes [10, 20, 110, 220].
                int[] bounds = new int[4];
                bounds[0] = this.scanConfig.bounds.left;
                bounds[1] = this.scanConfig.bounds.top;
                bounds[2] = this.scanConfig.bounds.right;
                bounds[3] = this.scanConfig.bounds.bottom;
                this.payload.putValue(AwaitKt$1.substring("", 6), bounds);
            }
        }

        if (this.sensorData != null) {
            Float sampleAverage = null;
            int sampleCount = this.sensorData.sampleCount;
            // A zero count leaves the average null instead of dividing by zero; a sum of 12 over 4
            // samples gives 3.
            if(sampleCount != 0){
                sampleAverage = Float.valueOf(this.sensorData.magnitudeSum / sampleCount);
            }
            this.payload.putObject(AwaitKt$1.substring("", 183), sampleAverage);
            this.payload.putObject(AwaitKt$1.substring("", -100), this.sensorData.minMagnitude);
            this.payload.putObject(AwaitKt$1.substring("", 1599), this.sensorData.maxMagnitude);
            this.payload.putValue(AwaitKt$1.substring("", -40), this.sensorData.getOrientationAngles());
            // Magnetic values are sent only when the tracker has mag data, otherwise the key is
            // written with null.
            this.payload.putValue(AwaitKt$1.substring("", 3), this.sensorData.hasMagData ? this.sensorData.magneticValues : null);
        }

        if (this.motionData != null) {
            this.payload.putObject(AwaitKt$1.substring("", -20), this.motionData.min);

            Float sampleAverage = null;
            int sampleCount = this.motionData.count;
            // Same zero guard as above: no samples means a null average.
            if(sampleCount != 0){
                sampleAverage = Float.valueOf(this.motionData.sum / sampleCount);
            }
            this.payload.putObject(AwaitKt$1.substring("", 69), sampleAverage);
            this.payload.putObject(AwaitKt$1.substring("", -59), this.motionData.max);
            this.payload.putObject(AwaitKt$1.substring("", -3), this.motionData.current);
        }

        // Runs last so that none of the listed keys can be added again after removal.
        if (DyScan.isEuVersion() == true) {
            String[] removeKeys = new String[13];

            removeKeys[0] = AwaitKt$1.substring("", 47);
            removeKeys[1] = AwaitKt$1.substring("", 4);
            removeKeys[2] = AwaitKt$1.substring("", 158);
            removeKeys[3] = AwaitKt$1.substring("", 5);
            removeKeys[4] = AwaitKt$1.substring("", -26);
            removeKeys[5] = AwaitKt$1.substring("", 162);
            removeKeys[6] = AwaitKt$1.substring("", 6);
            removeKeys[7] = AwaitKt$1.substring("", 885);
            removeKeys[8] = AwaitKt$1.substring("", 3);
            removeKeys[9] = AwaitKt$1.substring("", -69);
            removeKeys[10] = AwaitKt$1.substring("", 1215);
            removeKeys[11] = AwaitKt$1.substring("", 1935);
            removeKeys[12] = AwaitKt$1.substring("", -26);

            for(int i=0; i < removeKeys.length; i++) {
                String key = removeKeys[i];
                // Removing a key that was never put leaves the json unchanged.
                this.payload.json.remove(key);
            }
        }
    }


    /**
     * Lazily created shared instance handed to every task built through the short constructor or
     * by the response handlers.
     */
    public static final class InstanceHolder {

        public static InstanceHolder instance;

        /**
         * Checks for an existing instance, then checks again under the class lock so that threads
         * racing on first use end up with one instance.
         */
        public static InstanceHolder getInstance() {
            if (instance == null) {
                synchronized (InstanceHolder.class) {
                    if (instance == null) {
                        instance = new InstanceHolder();
                    }
                }
            }
            return instance;
        }

    }

}
