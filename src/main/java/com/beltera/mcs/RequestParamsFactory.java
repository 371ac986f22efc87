/*
 * Builds a fresh mutable parameter map holding the Integer 15 under a decoded key; if
 * GetCustInfoRequest.Exception is caught, the method returns null instead.
 */
package com.beltera.mcs;

import com.beltera.mcs.sdk.internal.api.request.GetCustInfoRequest;

import java.util.HashMap;
import java.util.Map;

public final class RequestParamsFactory {
    public static Map<String, Object> buildParams() {
        try {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecryptor.decrypt(245, ""), 15);

            return params;

        } catch (GetCustInfoRequest.Exception e) {}
        return null;
    }

}
