package com.beltera.mcs;

import java.util.Map;

/**
 * Provides a parameter map built by {@link MapFactory#createMap(Map)} without a source map.
 */
public final class EmptyParamsMapProvider {

    /**
     * Creates a map instance via the factory.
     *
     * @return The map returned by the factory for a null source.
     */
    public static Map<String, Object> createEmptyParams() {
        return MapFactory.createMap(null);
    }
}
