/*
 * Keeps one process-wide map of tracking values that track() merges into, from which
 * getGoogleApiKey reads the googleApiKey entry as text.
 */
package com.beltera.mcs.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the tracking values that the card services server sends with its configuration.
 */
public class SdkTracker {

    static final String GOOGLE_API_KEY = "googleApiKey";

    private static SdkTracker instance;

    private final Map<String, Object> points = new HashMap<>();

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SdkTracker getInstance() {
        if (instance == null) {
            instance = new SdkTracker();
        }
        return instance;
    }

    public void track(Map<String, Object> requestPoints) {
        // putAll overwrites keys already present, so the latest value for a key wins; a null map
        // throws.
        points.putAll(requestPoints);
    }

    public String getGoogleApiKey() {
        Object key = points.get(GOOGLE_API_KEY);
        // A non-string value is turned into text with toString; a missing key gives null.
        return key == null ? null : key.toString();
    }
}
