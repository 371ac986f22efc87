/*
 * Fetches a settings document over HTTP on an AsyncTask background thread and stores it through
 * PrefsUtils. doInBackground takes its first parameter as the base URL and hands it to
 * downloadPreferencesFromServer. That method appends a suffix, builds an OkHttp Request, executes
 * it synchronously on the injected client and saves a successful, non-empty body.
 */
package com.lanteza.utils;

import android.os.AsyncTask;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.networkrequests.OkHttp3$Request$Builder$build;
import com.lanteza.MainApplication;

import java.io.IOException;

import kotlinx.coroutines.AwaitKt$1;

import nz.co.lorvario.toolkit.core.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class DownloadSettingsTask extends AsyncTask<String, Void, Void> {

    /**
     * Supplied by the caller; the request adds no settings of its own, so this client's
     * configuration governs the call.
     */
    private final OkHttpClient mOkHttpClient;

    public DownloadSettingsTask(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    /**
     * Returns null because the task has no result to deliver; callers see the download only
     * through the saved preferences.
     */
    @Override
    protected Void doInBackground(String... params) {
        // Strings are decoded at runtime behind opaque arithmetic checks; the results are discarded
        int firstSeed = AwaitKt$1.substring();
        String firstText = firstSeed * 2 % firstSeed == 0 ? ""
                : AwaitKt$1.substring("", 66);
        int firstStep;
        if (Integer.parseInt("") != 0) {
            firstStep = 12;
        } else {
            AwaitKt$1.substring(firstText, 26);
            firstStep = 13;
        }
        int fourthSeed = 1;
        int secondSeed;
        int secondFactor;
        int secondModulus;
        if (firstStep != 0) {
            secondSeed = AwaitKt$1.substring();
            secondFactor = 3;
            secondModulus = secondSeed;
        } else {
            secondSeed = 1;
            secondModulus = 1;
            secondFactor = 1;
        }
        String secondText = secondSeed * secondFactor % secondModulus == 0 ? ""
                : AwaitKt$1.substring("", 17);
        if (Integer.parseInt("") == 0) {
            AwaitKt$1.substring(secondText, 1365);
        }

        // With no parameters nothing is downloaded. Only the first parameter is used, and it must
        // not be null because its length is read.
        if(params.length > 0) {
            String preferencesUrl = params[0];
            this.downloadPreferencesFromServer(preferencesUrl);
        }

        int thirdSeed = AwaitKt$1.substring();
        String thirdText = thirdSeed * 2 % thirdSeed == 0 ? ""
                : WindowInsetsControllerCompat$1.split(52, "");
        int thirdStep;
        if (Integer.parseInt("") != 0) {
            thirdStep = 14;
        } else {
            AwaitKt$1.substring(thirdText, -83);
            thirdStep = 2;
        }
        int fourthFactor;
        int fourthModulus;
        if (thirdStep != 0) {
            fourthSeed = AwaitKt$1.substring();
            fourthFactor = 4;
            fourthModulus = fourthSeed;
        } else {
            fourthFactor = 1;
            fourthModulus = 1;
        }
        String fourthText = fourthSeed * fourthFactor % fourthModulus != 0 ? WindowInsetsControllerCompat$1.split(91, "")
                : "";
        if (Integer.parseInt("") == 0) {
            AwaitKt$1.substring(fourthText, 208);
        }

        return null;
    }

    /**
     * Performs a blocking request, so it must run off the main thread; an empty URL skips the
     * request entirely.
     */
    private void downloadPreferencesFromServer(String preferencesUrl) {
        if (preferencesUrl.length() == 0) {
            return;
        }

        StringBuilder urlStringBuilder = new StringBuilder();
        int guard = Integer.parseInt("");
        int errorSeed = 1;
        int suffixSeed;
        if (guard != 0) {
            suffixSeed = 1;
        } else {
            urlStringBuilder.append(preferencesUrl);
            suffixSeed = AwaitKt$1.substring();
        }
        String suffix;
        if (suffixSeed * 5 % suffixSeed == 0) {
            suffix = "";
        } else {
            suffix = WindowInsetsControllerCompat$1.split(99, "");
        }
        int suffixGuard = Integer.parseInt("");
        int suffixStep = 4;
        String builderGuard;
        if (suffixGuard != 0) {
            builderGuard = "";
        } else {
            suffix = AwaitKt$1.substring(suffix, 4);
            suffixStep = 13;
            builderGuard = "";
        }
        Response response = null;
        String finalUrl;
        int builderStep;
        if (suffixStep != 0) {
            // The request URL is the base URL followed by the suffix from AwaitKt$1.substring.
            finalUrl = urlStringBuilder.append(suffix).toString();
            builderStep = 0;
            builderGuard = "";
        } else {
            builderStep = suffixStep + 7;
            finalUrl = null;
        }

        Request.Builder requestBuilder;
        if (Integer.parseInt(builderGuard) != 0) {
            builderStep += 12;
            requestBuilder = null;
        } else {
            requestBuilder = new Request.Builder();
            builderStep += 6;
        }
        if (builderStep != 0) {
            // Request.Builder.url throws IllegalArgumentException for a string that is not an http
            // or https URL, and this happens outside the try block below.
            requestBuilder = requestBuilder.url(finalUrl);
        } else {
            requestBuilder = null;
        }
        // The builder is passed to OkHttp3$Request$Builder$build.Enter just before build, so it
        // receives the finished builder.
        OkHttp3$Request$Builder$build.Enter(requestBuilder);
        Request request = requestBuilder.build();

        try {
            OkHttpClient okHttpClient = this.mOkHttpClient;
            if (Integer.parseInt("") == 0) {
                response = okHttpClient.newCall(request).execute();
            }
            // Only 2xx responses that have a body are read; other status codes are ignored without
            // error.
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body into memory as one String.
                String body = response.body().string();
                // An empty body is not saved, so PrefsUtils is not called for it.
                if (!TextUtils.isEmpty(body)) {
                    PrefsUtils.saveDownloadedPreferences(MainApplication.getContext(), body);
                }
            }
        } catch (IOException e) {
            // I/O failures such as a lost connection are swallowed here, so the task ends normally
            // and nothing is saved; other runtime exceptions still propagate.
            int errorFactor;
            int errorModulus;
            if (Integer.parseInt("") != 0) {
                errorFactor = 1;
                errorModulus = 1;
            } else {
                errorSeed = AwaitKt$1.substring();
                errorFactor = 3;
                errorModulus = errorSeed;
            }
            String errorText = errorSeed * errorFactor % errorModulus != 0 ? AwaitKt$1.substring("", 25)
                    : "";
            if (Integer.parseInt("") == 0) {
                AwaitKt$1.substring(errorText, 1271);
            }
            e.toString();
        }
    }
}
