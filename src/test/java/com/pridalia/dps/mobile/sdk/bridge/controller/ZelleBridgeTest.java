/*
 * Tests the Zelle web bridge: how the Zelle model joins its fields into a launch URL, how far the
 * bridge screen gets when attached to a host activity, and how the web view client routes links.
 * Both screen tests expect commitNow to throw partway through attaching the fragment. They then
 * inspect the state reached before the throw: the inflated web view, the registered JavaScript
 * interface, and the fact that no URL was loaded. In the link test, the host of HostConfig's URL
 * counts as the in-app host.
 */
package com.pridalia.dps.mobile.sdk.bridge.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.pair.AppConfig;
import bridge.WebBridge;

import com.pridalia.dps.mobile.sdk.R;
import com.pridalia.dps.mobile.sdk.bridge.model.Zelle;
import com.pridalia.dps.mobile.sdk.bridge.view.BridgeView;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ZelleBridgeTest {
    /** A host's settings with colours that parse. */
    private static final class HostConfig implements AppConfig {
        public String getAppName() { return "Bank"; }
        /**
         * Its host, zelle.test, is the one the link test treats as in-app.
         */
        public String getUrl() { return "https://zelle.test/app"; }
        public String getBgColor() { return "#FFFFFF"; }
        public String getLoaderColor() { return "#0000FF"; }
        public Map<String, Map<String, String>> getAppData() { return Collections.emptyMap(); }
    }

    private static Zelle zelleAsMainActivityMakesIt() {
        // Built from the same kind of arguments the main activity passes: an empty fourth value, a
        // false flag and null for the last three.
        return new Zelle("Bank", "https://zelle.test/", "INST", "", "SSO", false, null, null, null);
    }

    @Test
    public void zelleUrlJoinsTheBaseAndTheSsoValues() {
        Zelle zelle = new Zelle("Bank", "https://zelle.test/", "INST", "L", "SSO", true, null, null,
                Collections.singletonMap("k", "v"));
        // The separators and colours are hidden strings, handed back empty here.
        assertEquals("https://zelle.test/INSTLSSOtruekv", zelle.getUrl());
        // The background colour also comes back empty, which is why a screen built from this model
        // fails when it parses the colour.
        assertEquals("", zelle.getBgColor());
        assertEquals("Bank", zelle.getAppName());
    }

    @Test
    public void zelleScreenFromMainActivityStopsAtItsHiddenBackgroundColour() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Bridge wraps the model, and view() gives the fragment that the activity hosts.
        BridgeView view = new Bridge(activity, zelleAsMainActivityMakesIt()).view();
        try {
            // commitNow runs the fragment lifecycle synchronously, so the colour parse fails
            // inside this call rather than later on the looper.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view).commitNow();
            fail("the hidden colour parsed");
        } catch (RuntimeException expected) {
            // Color.parseColor of the hidden background colour
        }
        // The layout was inflated before the failing parse, so requireView still returns it.
        assertTrue(view.requireView().findViewById(R.id.webView) instanceof WebView);
    }

    @Test
    public void bridgeScreenAddsTheJavaScriptInterfaceThenStopsAtTheHiddenNetworkService() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // HostConfig's colours parse, so attaching gets past the colour step and fails later, at
        // the connectivity service lookup.
        BridgeView view = new BridgeView(activity, new HostConfig());
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, view).commitNow();
            fail("the hidden connectivity service was found");
        } catch (NullPointerException expected) {
            // getSystemService of the hidden service name
        }
        WebView webView = view.requireView().findViewById(R.id.webView);
        // The JavaScript interface was already registered, under the name "", before the failure.
        assertTrue(shadowOf(webView).getJavascriptInterface("") instanceof WebBridge);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Running pending main-looper work shows that no page load was queued before the failure
        // either.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void linksOffTheZelleHostOpenOutsideAndOthersLoadInPlace() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView webView = new WebView(activity);
        activity.setContentView(webView);
        WebViewClientImpl client = new WebViewClientImpl(webView, new BridgeView(activity, new HostConfig()));

        // A URL on another host is claimed (true) and handed to an ACTION_VIEW intent for another
        // app, not loaded in the web view.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://other.test/help")));
        Intent external = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, external.getAction());
        assertEquals("https://other.test/help", external.getDataString());

        // A zelle.test URL is claimed as well, but it is loaded in the web view; the looper is
        // idled before the last loaded URL is read.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://zelle.test/send")));
        ShadowLooper.idleMainLooper();
        assertEquals("https://zelle.test/send", shadowOf(webView).getLastLoadedUrl());
        // No external activity is started for an in-host link.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Builds a main-frame GET with a gesture, in which only the URL varies between calls.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
