package com.appdynamics.eumagent.runtime.private_;

/** A beacon kept in the prioritized buffer: an error. */
public interface PriorityBeacon {
}
