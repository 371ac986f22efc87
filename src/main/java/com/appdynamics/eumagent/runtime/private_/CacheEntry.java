package com.appdynamics.eumagent.runtime.private_;

import java.io.InputStream;

/** One entry of the disk cache: its key, and its bytes to write or the stream to read them from. */
public final class CacheEntry {
    public final String key;
    public final byte[] data;
    public final InputStream stream;

    public CacheEntry(String key, byte[] data) {
        this.key = key;
        this.data = data;
        this.stream = null;
    }

    public CacheEntry(String key, InputStream stream) {
        this.key = key;
        this.data = null;
        this.stream = stream;
    }
}
