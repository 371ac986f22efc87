package com.torrator.android.dyscan;

import android.content.Context;

import java.nio.ByteBuffer;

/** The card-scanning SDK's entry: set up once with the app's API key; holds the last preview prompt and frame. */
public final class DyScan {
    public static volatile PreviewFrame previewFrame;
    public static volatile ByteBuffer previewBuffer;
    static volatile Context context;
    static volatile ApiClient apiClient;
    static volatile boolean euVersion;
    static volatile boolean fraudVersion;

    private DyScan() {
    }

    public static void init(Context appContext, String apiKey) {
        context = appContext.getApplicationContext();
        apiClient = new ApiClient(apiKey);
    }

    public static boolean isEuVersion() {
        return euVersion;
    }

    public static boolean isFraudVersion() {
        return fraudVersion;
    }
}
