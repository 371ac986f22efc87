package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;

/**
 * Receives the parsed answer of a card-issuance server call, or the kind of error that ended it.
 */
public interface ApiCallback<T> {
    void onResponse(T response);

    void onError(ErrorType errorType, String errorMessage);
}
