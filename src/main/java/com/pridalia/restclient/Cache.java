package com.pridalia.restclient;

import java.util.HashMap;
import java.util.Map;

/**
 * Results of @Cacheable requests, kept per service interface and URL.
 */
public class Cache {

    private final Map<Class<?>, Map<String, Object>> mData = new HashMap<>();

    public synchronized Object getCacheDataForResourcePath(Class<?> interfaceClass, String url) {
        Map<String, Object> entries = mData.get(interfaceClass);
        return entries == null ? null : entries.get(url);
    }

    /**
     * Without cacheAll a new entry replaces what the interface held; with it, entries add up.
     */
    public synchronized void cacheDataForResourcePath(Class<?> interfaceClass, String url, Object data, boolean cacheAll) {
        Map<String, Object> entries = mData.get(interfaceClass);
        if (entries == null || !cacheAll) {
            entries = new HashMap<>();
            mData.put(interfaceClass, entries);
        }
        entries.put(url, data);
    }
}
