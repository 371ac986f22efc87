package com.appdynamics.eumagent.runtime.private_;

/** A signal on the bus, with no data. */
public final class ClearEvent2 {
}
