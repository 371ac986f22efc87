package com.appdynamics.eumagent.runtime.private_;

/** A timer started (remove false) or stopped (remove true) under a key. */
public final class CacheEntryEvent {
    public final String key;
    public final boolean remove;
    public final Timestamp timestamp = new Timestamp();

    public CacheEntryEvent(String key, boolean remove) {
        this.key = key;
        this.remove = remove;
    }
}
