package com.beltera.mcs;

import java.util.HashMap;
import java.util.Map;

/** Makes the request-parameter maps: a copy of the source map, or an empty map when there is none. */
public final class MapFactory {
    public static Map<String, Object> createMap(Map<String, Object> source) {
        return source == null ? new HashMap<String, Object>() : new HashMap<>(source);
    }
}
