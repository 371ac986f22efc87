/*
 * Callback contract for card issuance calls. A listener receives a parsed base, signature or terms
 * response, or an error through one of three error methods, each carrying an ErrorType and a
 * message.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.SignatureResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.TermsResponse;

public interface CardIssuanceCallback2 {
    void onError(ErrorType errorType, String message);
    void onBaseResponse(BaseDcsResponse response);
    void onSignatureResponse(SignatureResponse signatureResponse);
    void onTermsResponse(TermsResponse termsResponse);
    void onCardError(ErrorType type, String message);

    void onOtherError(ErrorType type, String s);
}
