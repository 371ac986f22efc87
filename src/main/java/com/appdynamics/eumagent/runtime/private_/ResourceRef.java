/*
 * Immutable value pairing a label with start and end positions and a Timestamp, all set once by
 * the constructor.
 */
package com.appdynamics.eumagent.runtime.private_;

public class ResourceRef {
    public final Timestamp config;
    public final int end;
    public final String label;
    public final int start;

    public ResourceRef(String label, int start, int end, Timestamp config) {
        this.label = label;
        this.start = start;
        this.end = end;
        this.config = config;
    }
}
