/*
 * Treats a DCS response as successful only when the response and its status are both non-null and
 * the status code is 0. Every other case, including a ResponseStatusException while reading the
 * status, yields false.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ResponseStatusException;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;

public class DcsResponseChecker {

    static public boolean isSuccessful(BaseDcsResponse baseResponse) {
        boolean result = false;
        try {
            if (baseResponse != null && baseResponse.getResponseStatus() != null) {
                result = baseResponse.getResponseStatus().getResponseCode() == 0;
            }
        } catch (ResponseStatusException e) { }
        return result;
    }
}
