/*
 * Builds a new HashMap of default parameters on each call, putting true under one decoded key and
 * null under other decoded keys, so those keys exist for containsKey while carrying no value.
 */
package com.beltera.mcs;

import java.util.HashMap;
import java.util.Map;

public final class DefaultParamsFactory {


    public static Map<String, Object> defaultParams() {
        Map<String, Object> params = null;
        if (Integer.parseInt("") == 0) {
            params = new HashMap<>();
        }

        if (Integer.parseInt("") == 0) {
            params.put(XorStringDecoder.decodeString("", 31), true);
        }

        if (Integer.parseInt("") == 0) {
            params.put(XorStringDecoder.decodeString("", 5), null);
        }

        params.put(XorStringDecoder.decodeString("", 29), null);


        return params;
    }
}
