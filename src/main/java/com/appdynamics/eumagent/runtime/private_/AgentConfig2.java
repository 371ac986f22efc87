package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.CollectorChannel;

/** The configuration the agent was started with, its current remote settings, and the app key it sends. */
public final class AgentConfig2 {
    public final AgentConfiguration configuration;
    public final ConfigChangedEvent settings;
    public final String appKey;

    public AgentConfig2(AgentConfiguration configuration, ConfigChangedEvent settings) {
        this.configuration = configuration;
        this.settings = settings;
        this.appKey = configuration.appKey;
    }

    /** Names the app on a request to the collector. */
    public void applyTo(CollectorChannel channel) {
        channel.addRequestProperty("X-EUM-App-Key", appKey);
    }
}
