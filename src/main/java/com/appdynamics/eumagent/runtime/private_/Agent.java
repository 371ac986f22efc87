package com.appdynamics.eumagent.runtime.private_;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.appdynamics.eumagent.runtime.AgentConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** The started agent: the engine built from the configuration, fed by the public API's hooks. */
public final class Agent {
    public static final int CREATE = 0;
    public static final int START = 1;
    public static final int RESUME = 2;
    public static final int PAUSE = 3;
    public static final int STOP = 4;
    public static final int DESTROY = 5;
    public static final int RESTART = 6;
    public static final int CONFIGURATION_CHANGED = 7;

    public final AgentConfiguration configuration;

    private Agent(AgentConfiguration configuration) {
        this.configuration = configuration;
    }

    public static Agent start(AgentConfiguration configuration) {
        return null;
    }

    public void lifecycle(Object component, int state) {
    }

    public void touch(Activity activity, MotionEvent event) {
    }

    public void instrument(View view) {
    }

    public void webView(WebView webView, String url) {
    }

    public void timer(String name, boolean start) {
    }

    public void callEnded(String className, String methodName, Object[] args, long startMillis) {
    }

    public void requestAboutToBeSent(HttpURLConnection connection) {
    }

    public void requestSent(HttpURLConnection connection) {
    }

    public void requestHarvestable(HttpURLConnection connection) {
    }

    public void networkError(HttpURLConnection connection, IOException e) {
    }

    public InputStream wrapStream(HttpURLConnection connection, boolean error) throws IOException {
        return error ? connection.getErrorStream() : connection.getInputStream();
    }
}
