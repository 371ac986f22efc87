/*
 * The screen side of DynamicFormPresenter: onFormLoaded gets the loaded form's content pages, and
 * onSubmitResponse gets the successful submit answer.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.data.model.BaseDcsResponse;
import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;

/**
 * The application form screen, as DynamicFormPresenter sees it.
 */
public interface DynamicFormView extends ErrorCallback {
    void requestForm();

    void onFormLoaded(DynamicFormResponse.Content[] formContents);

    void onSubmitResponse(BaseDcsResponse response);
}
