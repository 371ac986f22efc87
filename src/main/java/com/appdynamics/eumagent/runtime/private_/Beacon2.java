package com.appdynamics.eumagent.runtime.private_;

import java.io.Writer;

/** One unit of the beacon queues: writes itself as JSON into the batch sent to the collector. */
public abstract class Beacon2 {
    public abstract void writeJson(Writer writer);
}
