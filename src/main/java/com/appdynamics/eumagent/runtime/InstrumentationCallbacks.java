/*
 * Gives the app's code one static hook per framework event: lifecycle callbacks, touches, listener
 * setup, web page loads and HttpURLConnection steps. Each hook reads Instrumentation's shared
 * agent field and forwards only while it is set. Lifecycle hooks map each callback onto one of the
 * engine's state constants through a single helper, and resume also records the current activity.
 * Listener and stream hooks must replace the framework call, since they make that call themselves;
 * the other hooks only report.
 */
package com.appdynamics.eumagent.runtime;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import com.appdynamics.eumagent.runtime.private_.Agent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * The hooks the app's code calls in place of (or before) the framework calls it makes. A hook that
 * stands in place of a call (setting a listener, opening a stream) makes that call; once the agent
 * is started, each hook also hands its event to the engine.
 */
public final class InstrumentationCallbacks {
    /**
     * Held weakly so a recorded activity can still be garbage-collected, which means readers must
     * handle get() returning null. It is set on each resume of an Activity and never cleared here.
     */
    public static volatile Reference<Activity> currentActivity;

    private InstrumentationCallbacks() {
    }

    /**
     * savedInstanceState is not passed on; the engine learns only the component and the state.
     */
    public static void onCreateCalled(Object component, Bundle savedInstanceState) {
        lifecycle(component, Agent.CREATE);
    }

    public static void onStartCalled(Object component) {
        lifecycle(component, Agent.START);
    }

    /** The engine has no event for a restart (the start that follows is handed on) or a configuration change. */
    public static void onRestartCalled(Object component) {
    }

    /**
     * Only Activity instances become current; any other component passed here is reported but not
     * recorded.
     */
    public static void onResumeCalled(Object component) {
        if (component instanceof Activity) {
            currentActivity = new WeakReference<>((Activity) component);
        }
        lifecycle(component, Agent.RESUME);
    }

    public static void onPauseCalled(Object component) {
        lifecycle(component, Agent.PAUSE);
    }

    public static void onStopCalled(Object component) {
        lifecycle(component, Agent.STOP);
    }

    public static void onDestroyCalled(Object component) {
        lifecycle(component, Agent.DESTROY);
    }

    public static void onConfigurationChangedCalled(Object component, Configuration configuration) {
    }

    /**
     * All lifecycle hooks go through here, and the component is forwarded as given, whatever its
     * type.
     */
    private static void lifecycle(Object component, int state) {
        Agent a = Instrumentation.agent;
        if (a != null) {
            a.lifecycle(component, state);
        }
    }

    /**
     * The event is only reported; this hook does not dispatch or consume it, so the caller's own
     * dispatch still has to run.
     */
    public static void dispatchTouchEventCalled(Activity activity, MotionEvent event) {
        Agent a = Instrumentation.agent;
        if (a != null) {
            a.touch(activity, event);
        }
    }

    public static void setOnClickListenerCalled(View view, View.OnClickListener listener) {
        // The listener is set first, so the view behaves the same with or without a running
        // engine; instrument runs on every listener change, a null listener included.
        view.setOnClickListener(listener);
        instrument(view);
    }

    public static void setOnFocusChangeListenerCalled(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
        instrument(view);
    }

    public static void setOnItemClickListenerCalled(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        // Same order as for click listeners: the framework call first, then the engine sees the
        // view.
        view.setOnItemClickListener(listener);
        instrument(view);
    }

    private static void instrument(View view) {
        Agent a = Instrumentation.agent;
        if (a != null) {
            a.instrument(view);
        }
    }

    public static void loadUrlCalled(WebView webView) {
        Agent a = Instrumentation.agent;
        if (a != null) {
            // A load is reported with a null URL, and the URL reaches the engine only when the
            // page finishes.
            a.webView(webView, null);
        }
    }

    public static void postUrlCalled(WebView webView) {
        // A POST load is reported exactly like loadUrl.
        loadUrlCalled(webView);
    }

    public static void onPageFinishedCalled(WebViewClient client, WebView webView, String url) {
        Agent a = Instrumentation.agent;
        if (a != null) {
            a.webView(webView, url);
        }
    }

    public static void requestAboutToBeSent(URLConnection connection) {
        Agent a = Instrumentation.agent;
        // Only HttpURLConnection, and so also HttpsURLConnection, is tracked; other URLConnection
        // types such as file URLs are ignored by all four network hooks.
        if (a != null && connection instanceof HttpURLConnection) {
            a.requestAboutToBeSent((HttpURLConnection) connection);
        }
    }

    public static void requestSent(URLConnection connection) {
        Agent a = Instrumentation.agent;
        if (a != null && connection instanceof HttpURLConnection) {
            a.requestSent((HttpURLConnection) connection);
        }
    }

    public static void requestHarvestable(URLConnection connection) {
        Agent a = Instrumentation.agent;
        if (a != null && connection instanceof HttpURLConnection) {
            a.requestHarvestable((HttpURLConnection) connection);
        }
    }

    public static void networkError(URLConnection connection, IOException e) {
        Agent a = Instrumentation.agent;
        if (a != null && connection instanceof HttpURLConnection) {
            a.networkError((HttpURLConnection) connection, e);
        }
    }

    /**
     * Unlike the event hooks, this one opens the stream itself: with a running engine and an HTTP
     * connection it returns the engine's wrapped stream, and otherwise the plain stream. An
     * IOException from either reaches the caller.
     */
    public static InputStream getInputStream(URLConnection connection) throws IOException {
        Agent a = Instrumentation.agent;
        if (a != null && connection instanceof HttpURLConnection) {
            return a.wrapStream((HttpURLConnection) connection, false);
        }
        return connection.getInputStream();
    }

    public static InputStream getErrorStream(HttpURLConnection connection) {
        Agent a = Instrumentation.agent;
        if (a != null) {
            try {
                // A failure while wrapping falls back to the plain error stream, which is null
                // when the request did not fail.
                return a.wrapStream(connection, true);
            } catch (IOException e) {
                return connection.getErrorStream();
            }
        }
        return connection.getErrorStream();
    }
}
