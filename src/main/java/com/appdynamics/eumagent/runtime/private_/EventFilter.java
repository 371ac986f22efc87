package com.appdynamics.eumagent.runtime.private_;

/** Keeps events off the bus. */
public interface EventFilter {
    boolean excludes(Object event);
}
