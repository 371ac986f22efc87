/*
 * Collects the result of a network fraud check into a device event. When a key is configured and
 * networking is enabled, it posts the session blackbox and SDK version over HTTPS on a background
 * AsyncTask. start() stores the context and event, copies the session blackbox into a static field
 * and launches RequestTask. The task fills token, requestTime, lastStatusCode and the static
 * responseParams, and collect() later copies those fields into event.values. Because the request
 * is asynchronous, collect() sees only what the task has written by then, so token may still be
 * null and requestTime still 0.
 */
package com.welrovex.mobile.android.location;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.SystemClock;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.welrovex.deviceprint.lib.DevicePrint.R;
import com.welrovex.mobile.android.FraudForceConfiguration;
import com.welrovex.mobile.android.config.ConfigProvider;
import com.welrovex.mobile.android.config.ConfigStore;
import com.welrovex.mobile.android.device.DataCollector;
import com.welrovex.mobile.android.device.DeviceInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Iterator;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import kotlinx.coroutines.AwaitKt$1;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class FraudCheckClient implements DataCollector {
    public DeviceInfo params;
    /**
     * Milliseconds measured with elapsedRealtime, so wall-clock changes do not skew it; it stays 0
     * until a request completes with a 200 reply.
     */
    public long requestTime;
    public String token;
    public Context context;
    /**
     * Static and shared across instances; it holds the nested object from the last reply that
     * contained one, and a later reply without that member leaves it as it was.
     */
    public static JSONObject responseParams;
    /**
     * Static copy of the session blackbox taken in start(); it is sent in the request body and
     * also written by collect().
     */
    public static String blackBox;

    public class RequestTask extends AsyncTask<String, Integer, String> {

        /**
         * Rebuilt on every sendRequest call, trusting only the certificates loaded from assets.
         */
        public SSLContext sslContext;

        /**
         * Builds the endpoint URL from a resource string and the URL-encoded configuration key,
         * pins trust to bundled certificates, posts a JSON body and returns the body of a 200
         * reply; any other status is stored in lastStatusCode and thrown as IOException.
         */
        public final String sendRequest() throws Exception {
            StringBuilder urlBuilder = new StringBuilder();

            urlBuilder.append(context.getString(R.string.ff_ep));
            urlBuilder.append(WindowInsetsControllerCompat$1.split(465, ""));
            // Encoding the key keeps characters such as spaces or ampersands from breaking the
            // query string.
            urlBuilder.append(URLEncoder.encode(ConfigProvider.getInstance().configuration.key, WindowInsetsControllerCompat$1.split(-87, "")));
            urlBuilder.append(WindowInsetsControllerCompat$1.split(3, ""));
            URL url = new URL(urlBuilder.toString());
            // Taken before certificate loading, so requestTime includes key store and TLS setup
            // and not only network time.
            final long startTime = SystemClock.elapsedRealtime();

            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(WindowInsetsControllerCompat$1.split(5, ""));
            } catch (CertificateException ignored) {
            }

            String certSources[] = new String[]{
                    WindowInsetsControllerCompat$1.split(58, ""), WindowInsetsControllerCompat$1.split(6, "")};

            // Slots stay null for any asset that is missing or fails to parse, and index i always
            // matches certSources[i].
            Certificate certs[] = new Certificate[certSources.length];
            if (cf != null) {
                AssetManager assetManager = context.getResources().getAssets();

                for (int i = 0; i < certSources.length; i++) {
                    if (certSources[i] != null) {
                        Certificate cert = null;

                        try {
                            InputStream caInput = assetManager.open(certSources[i]);
                            cert = cf.generateCertificate(new BufferedInputStream(caInput));
                        } catch (CertificateException ignored) {
                        } catch (IOException ignored) {
                        }

                        if (cert != null) {
                            certs[i] = cert;
                        }
                    }
                }
            }

            // Loading with null gives an empty in-memory store, so only the bundled certificates
            // become trust anchors instead of the system CAs.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);

            for (int i = 0; i < certs.length; i++) {
                // Each alias is a fixed prefix plus the index, for example prefix+"0" and
                // prefix+"1" for two sources, so the entries do not replace each other.
                keyStore.setCertificateEntry(WindowInsetsControllerCompat$1.split(101, "") + i, certs[i]);
            }

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm()
            );
            tmf.init(keyStore);

            sslContext = SSLContext.getInstance(WindowInsetsControllerCompat$1.split(49, ""));
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the provider choose its default.
            sslContext.init(
                    null,
                    tmf.getTrustManagers(),
                    null
            );

            HttpsURLConnection c = (HttpsURLConnection) url.openConnection();

            // One-second read and connect timeouts bound how long the background task can wait on
            // a slow network.
            c.setReadTimeout(1000);
            c.setConnectTimeout(1000);
            c.setRequestMethod(WindowInsetsControllerCompat$1.split(1209, ""));
            c.setRequestProperty(WindowInsetsControllerCompat$1.split(1911, ""), WindowInsetsControllerCompat$1.split(1287, ""));
            c.setRequestProperty(WindowInsetsControllerCompat$1.split(2891, ""), WindowInsetsControllerCompat$1.split(3, ""));
            c.setDoInput(true);
            c.setSSLSocketFactory(sslContext.getSocketFactory());

            // Each network step is wrapped in InstrumentationCallbacks calls so the monitoring
            // agent records it; on IOException it reports networkError and rethrows, leaving the
            // handling to doInBackground's catch.
            InstrumentationCallbacks.requestAboutToBeSent(c);
            OutputStream os;
            try {
                os = c.getOutputStream();
                InstrumentationCallbacks.requestSent(c);
            } catch (IOException e) {
                InstrumentationCallbacks.networkError(c, e);
                throw e;
            }

            // The body is a JSON object with two members: the SDK version from resources and the
            // static blackBox.
            JSONStringer stringer = new JSONStringer().object();

            stringer = stringer.key(WindowInsetsControllerCompat$1.split(855, ""));
            stringer = stringer.value(context.getString(R.string.ff_sdk_ver));
            stringer = stringer.key(WindowInsetsControllerCompat$1.split(-103, ""));
            stringer = stringer.value(blackBox);
            stringer.endObject();

            os.write(stringer.toString().getBytes());
            os.close();

            InstrumentationCallbacks.requestAboutToBeSent(c);
            try {
                c.connect();
                InstrumentationCallbacks.requestSent(c);
            } catch (IOException e) {
                InstrumentationCallbacks.networkError(c, e);
                throw e;
            }

            InputStream is = null;
            String result;

            InstrumentationCallbacks.requestAboutToBeSent(c);
            int httpResult;
            try {
                httpResult = c.getResponseCode();
                InstrumentationCallbacks.requestHarvestable(c);
            } catch (IOException e) {
                InstrumentationCallbacks.networkError(c, e);
                throw e;
            }

            // Only HTTP 200 is read. For example, a 404 stores 404 in lastStatusCode, which
            // collect() then reports, and the code is appended to the exception message.
            if (httpResult == HttpURLConnection.HTTP_OK) {
                try {
                    is = InstrumentationCallbacks.getInputStream(c);

                    if (is != null) {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                        StringBuilder sb = new StringBuilder();
                        String line;

                        // Lines are joined without separators, which does not harm JSON because
                        // line breaks between tokens are only whitespace.
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }

                        result = sb.toString();
                    } else {
                        result = "";
                    }
                } finally {
                    // Runs in finally, so the stream is closed and the connection released even
                    // when reading throws.
                    if (is != null) {
                        is.close();
                    }

                    c.disconnect();
                }
            } else {
                lastStatusCode = httpResult;
                throw new IOException(WindowInsetsControllerCompat$1.split(89, "") + httpResult);
            }

            // Reached only on the 200 path, so a failed request leaves the previous timing in
            // place.
            requestTime = SystemClock.elapsedRealtime() - startTime;
            if (result == null) {
                throw new IOException(WindowInsetsControllerCompat$1.split(3, ""));
            }

            return result;
        }

        @Override
        public String doInBackground(String... methods) {
            String result = null;

            try {
                result = sendRequest();

                JSONObject json = new JSONObject(result);

                if (json.has(WindowInsetsControllerCompat$1.split(319, ""))) {
                    String config = json.getString(WindowInsetsControllerCompat$1.split(186, ""));

                    // The configuration string is handed to ConfigStore together with the context
                    // and the event.
                    ConfigStore.applyConfig(config, context, params);
                } else {
                    // Without a config member, the file in the app files directory is grown by one
                    // byte and then set back to its old length, so its content is unchanged; any
                    // IOException here is ignored.
                    File file = new File(context.getFilesDir(), WindowInsetsControllerCompat$1.split(667, ""));
                    try {
                        RandomAccessFile f = new RandomAccessFile(file, WindowInsetsControllerCompat$1.split(66, ""));
                        long length = f.length();
                        f.setLength(length + 1);
                        f.setLength(length);
                        f.close();
                    } catch (IOException e) {
                    }
                }

                if (json.has(WindowInsetsControllerCompat$1.split(9, ""))) {
                    responseParams = json.getJSONObject(WindowInsetsControllerCompat$1.split(775, ""));
                }

                // getString throws JSONException if the member is missing, which lands in the
                // catch below and leaves token unchanged.
                token = json.getString(WindowInsetsControllerCompat$1.split(171, ""));
            } catch (Exception e) {
                // Any failure, whether network, non-200, malformed JSON or a missing token, stores
                // the exception message, which may be null, in the event and passes a file from
                // the app files directory to ConfigStore.processFile.
                String message = e.getMessage();

                params.values.put(WindowInsetsControllerCompat$1.split(33, ""), message);

                File file = new File(context.getFilesDir(), WindowInsetsControllerCompat$1.split(134, ""));

                ConfigStore.processFile(file, context);
            }

            // The raw body, or null if sendRequest threw.
            return result;
        }
    }

    /**
     * A value of -1 means no non-200 reply has been seen; it is set only on a non-OK status and is
     * not reset by a later success.
     */
    public int lastStatusCode = -1;

    @Override
    public void start(Context context, DeviceInfo event) {
        this.context = context;
        this.params = event;
        final ConfigProvider provider = ConfigProvider.getInstance();
        blackBox = provider.session.blackbox;

        final String configuredKey = provider.configuration.key;
        if (configuredKey != null && !configuredKey.isEmpty() && !provider.configuration.key.equals("")) {
            if (provider.configuration.networkEnabled) {
                // execute returns at once, and the request finishes later on AsyncTask's executor.
                new RequestTask().execute("");
            }
        }
    }

    @Override
    public void collect(Context context, DeviceInfo event) {
        final ConfigProvider provider = ConfigProvider.getInstance();
        final String key = provider.configuration.key;

        event.values.put(AwaitKt$1.substring("", 351), key);

        final FraudForceConfiguration configuration = provider.configuration;
        final String configKey = configuration.key;
        final String enabled = Boolean.toString(configuration.networkEnabled);

        // Read fresh from the session, while the next value is the static copy from start(); they
        // differ if the session changed after start() or if start() was never called.
        event.values.put(AwaitKt$1.substring("", -75), ConfigProvider.getInstance().session.blackbox);

        final String seNumber = blackBox;

        event.values.put(AwaitKt$1.substring("", 5), seNumber);

        final String configuredKey = provider.configuration.key;
        if (configuredKey == null || configuredKey.isEmpty() || provider.configuration.key.equals("") || !provider.configuration.networkEnabled) {
            event.values.put(AwaitKt$1.substring("", 3721), "");
            return;
        }

        event.values.put(AwaitKt$1.substring("", 4), "");

        // Added only after a non-200 reply has occurred.
        if (lastStatusCode > -1) {
            event.values.put(AwaitKt$1.substring("", 817), Integer.toString(lastStatusCode));
        }

        event.values.put(AwaitKt$1.substring("", 4), Long.toString(requestTime));
        // Null if the task has not finished yet or failed before reading the token.
        event.values.put(AwaitKt$1.substring("", 27), token);

        if (responseParams != null) {
            Iterator<String> itKeys = responseParams.keys();

            while (itKeys.hasNext()) {
                final String responseKey = itKeys.next();

                try {
                    // Locale.US keeps the case mapping stable on every device, so "score" becomes
                    // "SCORE"; a response key can overwrite an entry already written under the
                    // same uppercased name.
                    final String destKey = responseKey.toUpperCase(Locale.US);
                    final String value = responseParams.getString(responseKey);

                    event.values.put(destKey, value);
                } catch (JSONException e) {
                    String message = e.getMessage();

                    // Every failed value writes under one fixed key, so only the last error
                    // message remains.
                    event.values.put(AwaitKt$1.substring("", 253), message);
                }
            }
        }
    }

    @Override
    public String getKey() {
        return WindowInsetsControllerCompat$1.split(-8, "");
    }
}
