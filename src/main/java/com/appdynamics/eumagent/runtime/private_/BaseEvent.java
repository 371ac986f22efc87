package com.appdynamics.eumagent.runtime.private_;

/** An event the agent queues as a beacon. */
public abstract class BaseEvent extends Beacon2 {
}
