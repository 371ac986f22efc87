package com.appdynamics.eumagent.runtime.private_;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.util.HashMap;
import java.util.Map;

// Pairs a pending start timestamp with the matching end event by key and posts
// the pair as a KeyedJsonEntry. Pending entries are capped at maxSize.
public final class BoundedEntryCache implements EventBus.EventListener {
    private final EventBus bus;
    private final int maxSize;
    private final Map<String, Timestamp> entries;

    private BoundedEntryCache(EventBus bus, byte marker) {
        this.entries = new HashMap<>();
        this.bus = bus;
        this.maxSize = 50;
        bus.listeners.addValue(CacheEntryEvent.class, this);
    }

    public BoundedEntryCache(EventBus bus) {
        this(bus, (byte) 0);
    }

    @Override
    public final void handle(Object event) {
        if (event instanceof CacheEntryEvent) {
            CacheEntryEvent cacheEvent = (CacheEntryEvent) event;
            String key = cacheEvent.key;
            Timestamp timestamp = cacheEvent.timestamp;
            if (cacheEvent.remove) {
                Timestamp startTimestamp = this.entries.remove(key);
                if (startTimestamp != null) {
                    KeyedJsonEntry entry = new KeyedJsonEntry(key, startTimestamp, timestamp);
                    bus.post(entry);
                }
            } else if (!this.entries.containsKey(key) && this.entries.size() >= this.maxSize) {
                // Unknown key and the map is full: drop the entry.
                if (ADLog.isInfoLoggingEnabled()) {
                    ADLog.log(2,
                            WindowInsetsControllerCompat$1.split(1247, ""),
                            Integer.valueOf(this.entries.size()), key);
                }
            } else {
                this.entries.put(key, timestamp);
            }
        }
    }
}
