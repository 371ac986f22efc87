/*
 * Gives callers a map built by MapFactory from a null argument.
 */
package com.beltera.mcs;

import java.util.Map;

public final class EmptyMaps {
    public static Map<String, Object> createEmptyMap() {
        return MapFactory.createMap(null);
    }
}
