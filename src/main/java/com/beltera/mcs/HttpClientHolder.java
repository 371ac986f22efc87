/*
 * Lazily creates one shared OkHttpClient on the first getClient call and returns that same
 * instance on later calls.
 */
package com.beltera.mcs;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    private static OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
