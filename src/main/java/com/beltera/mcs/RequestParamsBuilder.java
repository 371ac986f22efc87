/*
 * Builds a request parameter map with one entry: the feature code computed from the context,
 * stored under a key from XorStringDecoder.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.sdk.internal.api.request.GetCardsListRequest$NullPointerException;

import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {
    /**
     * Returns null instead of a map if the caught request exception is thrown.
     */
    public static Map<String, Object> buildRequestParams(Context context) {
        try {
            Map<String, Object> params = new HashMap<>();
            String key = XorStringDecoder.decodeString("",126);
            params.put(key, FeatureCodeCalculator.computeFeatureCode(context));

            return params;
        } catch (GetCardsListRequest$NullPointerException e) {
            return null;
        }
    }
}
