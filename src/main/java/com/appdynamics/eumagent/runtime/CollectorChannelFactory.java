package com.appdynamics.eumagent.runtime;

/** Makes the channels the agent sends its beacons through. */
public interface CollectorChannelFactory {
    CollectorChannel newCollectorChannel();
}
