/*
 * Notifies a listener when a keyed dynamic form field changes and when it is validated.
 */
package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.data.model.DynamicFormResponse;

public interface FormFieldListener {
    void onFieldChanged(String key, DynamicFormResponse.InputField inputField);
    void onFieldValidated(String key, DynamicFormResponse.InputField inputField);
}
