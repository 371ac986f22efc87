/*
 * Bundles, in immutable fields, the three collector addresses, the channel factory, the agent
 * config and the device tracker that a sender needs. Callers get everything for one connection
 * from a single object. Only cachedUrl can be reassigned after construction.
 */
package com.appdynamics.eumagent.runtime.private_;

import android.util.Pair;

import com.appdynamics.eumagent.runtime.CollectorChannelFactory;

import java.net.URL;

/** Where the agent sends: the collector's beacon and config addresses, the screenshot service, and how to connect. */
public final class EndpointConnection {
    public final URL collectorUrl;
    public final URL configUrl;
    public final URL baseUrl;
    public final CollectorChannelFactory channelFactory;
    public final AgentConfig2 agentConfig;
    public final DeviceInfoTracker deviceInfoTracker;
    /**
     * A name paired with a URL, left null by the constructor.
     */
    public Pair<String, URL> cachedUrl;

    public EndpointConnection(URL collectorUrl, URL configUrl, URL baseUrl, CollectorChannelFactory channelFactory,
                              AgentConfig2 agentConfig, DeviceInfoTracker deviceInfoTracker) {
        this.collectorUrl = collectorUrl;
        this.configUrl = configUrl;
        this.baseUrl = baseUrl;
        this.channelFactory = channelFactory;
        this.agentConfig = agentConfig;
        this.deviceInfoTracker = deviceInfoTracker;
    }
}
