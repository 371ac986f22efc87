/*
 * Answers, on each call, which network the device is on and which session the agent is in. The
 * network comes from the system connectivity service and is reduced to a lower-case type name, or
 * "none". The session key is fixed per tracker instance. addRequestHeaders stamps both the
 * config's properties and that key onto an outgoing collector channel.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.appdynamics.eumagent.runtime.CollectorChannel;

import java.util.UUID;

/** The device's current network and the agent's session, for each event and request. */
public final class DeviceInfoTracker {
    public final Context context;
    /**
     * A new random key is made for each tracker, so two trackers in one process report two
     * different sessions.
     */
    public final String sessionKey = UUID.randomUUID().toString();
    private final AgentConfig2 config;

    public DeviceInfoTracker(Context context, AgentConfig2 config) {
        this.context = context;
        this.config = config;
    }

    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network; getNetworkType turns the null into
        // "none".
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** "none" when not connected, else the network's type name in lower case ("wifi", "mobile", ...). */
    public String getNetworkType(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Locale.ROOT keeps the name stable whatever the device's language is, so "WIFI" always
        // becomes "wifi".
        return info.getTypeName().toLowerCase(java.util.Locale.ROOT);
    }

    /**
     * True both when no network is active and when the active one is not connected.
     */
    public boolean isNetworkTypeUnknown() {
        return "none".equals(getNetworkType(getActiveNetworkInfo()));
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(getNetworkType(getActiveNetworkInfo()), sessionKey);
    }

    public void addRequestHeaders(CollectorChannel channel) {
        // The config's properties are added first, and the session header after them.
        config.applyTo(channel);
        channel.addRequestProperty("X-EUM-Session", sessionKey);
    }
}
