package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsUpdateResponse;

/**
 * Listener for terms requests. It receives fetched terms, the result of a terms update, or an
 * error through onError or onFailure.
 */
public interface TermsCallback {
    void onTermsResponse(TermsResponse termsResponse);
    void onTermsUpdateResponse(TermsUpdateResponse baseResponse);
    void onError(ErrorType type, String s);
    void onFailure(ErrorType type, String s);
}
