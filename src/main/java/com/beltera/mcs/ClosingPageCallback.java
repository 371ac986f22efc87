/*
 * Callback contract for a closing-page request: it receives either the parsed response or an error
 * type with a redirect URL.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;

public interface ClosingPageCallback {
    void onClosingPageResponse(ClosingPageResponse closingPageResponse);
    void onErrorReceived(ErrorType errorType, String redirectUrl);
}
