/*
 * Receives either the loaded product list or a DCS error response, in addition to what
 * ErrorCallback declares.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.ProductListResponse;

public interface ProductListCallback extends ErrorCallback{
    void onProductListLoaded(ProductListResponse productListResponse);
    void onResponseError(BaseDcsResponse baseDcsResponse);
}
