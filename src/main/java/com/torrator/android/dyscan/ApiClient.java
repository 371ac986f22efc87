/*
 * Sends one authenticated HTTPS request and wraps the outcome in an ApiResponse that holds a
 * parsed JSON body and the value of one response header. fetchResponse builds the URL, the request
 * method and the header names from split() results. It sends the auth token and optional flags as
 * headers, connects, checks certificate pins before reading the status, and reports each network
 * step to the instrumentation callbacks. readStream turns the response body into text for
 * JSONObject. An IO or JSON failure, a pin mismatch, or any status other than 200 or 204 gives a
 * null result instead of an exception.
 */
package com.torrator.android.dyscan;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import kotlinx.coroutines.AwaitKt$1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the token that fetchResponse sends as a request header on every call made through this
 * client.
 */
public final class ApiClient {
    public final String authToken;

    public ApiClient(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Result of a successful call: body is null for a 204 response, and header is null when the
     * server omits that header.
     */
    public static final class ApiResponse {
        public final JSONObject body;
        public final String header;

        public ApiResponse(final JSONObject body, final String header) {
            this.body = body;
            this.header = header;
        }
    }

    /**
     * Appends a newline after every line, so nonempty text always ends with one. An IOException
     * part way through returns an empty string, and then the JSONObject constructor in
     * fetchResponse throws and the call yields null.
     */
    public static String readStream(InputStream in) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, DeviceUtils.getUtf8Charset()));
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }

            reader.close();

            return sb.toString();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Callers must check for null, which stands for every failure. The caller's endpoint comes
     * after a split() prefix and the base URL, and a non-null flags value is sent as an extra
     * request header.
     */
    public final ApiResponse fetchResponse(String endpoint, String flags) {
        // URL parts and header names are stored encoded and decoded at runtime.
        int seed = WindowInsetsControllerCompat$1.split();
        endpoint = WindowInsetsControllerCompat$1.split(169,
                seed * 3 % seed != 0 ? AwaitKt$1.substring("", 101) : "") + endpoint;
        seed = WindowInsetsControllerCompat$1.split();
        String method = WindowInsetsControllerCompat$1.split(-3,
                seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(18, "") : "");
        seed = WindowInsetsControllerCompat$1.split();
        String baseUrl = WindowInsetsControllerCompat$1.split(14,
                seed * 4 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(73, ""));
        seed = WindowInsetsControllerCompat$1.split();
        String authTokenName = WindowInsetsControllerCompat$1.split(385,
                seed * 2 % seed != 0 ? AwaitKt$1.substring("", 23) : "");
        JSONObject json = null;
        String header = null;

        try {
            URL url = new URL(baseUrl + endpoint);
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

            conn.setDoInput(true);
            conn.setRequestMethod(method);
            conn.setRequestProperty(authTokenName, authToken);
            if (flags != null) {
                seed = WindowInsetsControllerCompat$1.split();
                String flagsName = WindowInsetsControllerCompat$1.split(55,
                        seed * 5 % seed != 0 ? WindowInsetsControllerCompat$1.split(123, "") : "");
                conn.setRequestProperty(flagsName, flags);
            }
            // Every network step is bracketed by requestAboutToBeSent and then requestSent,
            // requestHarvestable or networkError, so the instrumentation records it. Each caught
            // IOException is rethrown so the outer catch turns it into a null result.
            InstrumentationCallbacks.requestAboutToBeSent(conn);
            try {
                conn.connect();
                InstrumentationCallbacks.requestSent(conn);
            } catch (IOException e) {
                InstrumentationCallbacks.networkError(conn, e);
                throw e;
            }

            try {
                // Pins are checked after connect, when the server certificates are available, and
                // before any status or body is read. A TrustException is turned into an
                // IOException so it takes the same null path.
                CertificatePinner.checkPins(CertificatePinner.createTrustExtensions(), conn);
            } catch (CertificatePinner.TrustException e) {
                throw new IOException();
            }

            InstrumentationCallbacks.requestAboutToBeSent(conn);
            int responseCode;
            try {
                responseCode = conn.getResponseCode();
                InstrumentationCallbacks.requestHarvestable(conn);
            } catch (IOException e) {
                InstrumentationCallbacks.networkError(conn, e);
                throw e;
            }

            // Only a 200 response parses the body, and its header is read after the body.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                String responseBodyString = readStream(InstrumentationCallbacks.getInputStream(conn));
                json = new JSONObject(responseBodyString);

                seed = WindowInsetsControllerCompat$1.split();
                String name = WindowInsetsControllerCompat$1.split(4,
                        seed * 3 % seed == 0 ? "" : WindowInsetsControllerCompat$1.split(21, ""));
                InstrumentationCallbacks.requestAboutToBeSent(conn);
                header = conn.getHeaderField(name);
                InstrumentationCallbacks.requestHarvestable(conn);
            } else if (responseCode == HttpsURLConnection.HTTP_NO_CONTENT) {
                seed = WindowInsetsControllerCompat$1.split();
                String name = WindowInsetsControllerCompat$1.split(205,
                        seed * 3 % seed != 0 ? WindowInsetsControllerCompat$1.split(106, "") : "");
                InstrumentationCallbacks.requestAboutToBeSent(conn);
                header = conn.getHeaderField(name);
                InstrumentationCallbacks.requestHarvestable(conn);

                return new ApiResponse(null, header);
            }

        } catch (IOException | JSONException ignored) {
        }

        // json is non-null here only after a 200 response parsed; any other status or any caught
        // exception leaves it null.
        return json == null ? null : new ApiResponse(json, header);
    }
}
