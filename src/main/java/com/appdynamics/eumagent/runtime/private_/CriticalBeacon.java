package com.appdynamics.eumagent.runtime.private_;

/** A beacon kept in the prioritized buffer: a report. */
public interface CriticalBeacon {
}
