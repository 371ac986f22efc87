/*
 * Receives card-issuance results: errors and failures with an ErrorType and message, a base
 * response, or a loaded product list.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.api.ErrorType;
import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;

public interface DcsResponseCallback2 {

    void onError(ErrorType errorType, String message);
    void onResponse(BaseDcsResponse response);
    void onFailure(ErrorType errorType, String message);
    void onProductsLoaded(ProductListResponse productListResponse);
}
