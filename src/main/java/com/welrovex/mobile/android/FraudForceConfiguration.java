package com.welrovex.mobile.android;

/** How the collector runs: the subscriber key, whether it is enabled, and whether it may use the network. */
public final class FraudForceConfiguration {
    public final String key;
    public final boolean enabled;
    public final boolean networkEnabled;

    public FraudForceConfiguration(String key, boolean enabled, boolean networkEnabled) {
        this.key = key;
        this.enabled = enabled;
        this.networkEnabled = networkEnabled;
    }
}
