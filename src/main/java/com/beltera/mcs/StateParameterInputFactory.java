/*
 * Builds a text input field for one workflow state parameter, choosing its setup from the
 * parameter's key. Keys that map to CVV2 or SSN get numeric input, a min/max length validator, a
 * hard length limit, the optional flag, a "next" keyboard action and any prefilled value. All
 * other keys, including unrecognised ones, get a plain field with the label as its hint. Every
 * field is tagged with its source model, so the model can be read back from the view.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

public class StateParameterInputFactory extends DynamicViewHolder<CustomTextInputEditText, StateParameterModel> {

    private Context context;

    public StateParameterInputFactory(Context context) {
        this.context = context;
    }

    public CustomTextInputEditText createInputField(StateParameterModel stateParameter) {
        CustomTextInputEditText inputField;
        // A null result is treated like a key with no special handling: the field gets only a
        // hint.
        StateParameterName paramName = StateParameterName.get(stateParameter.getStateParamKey());
        if (paramName == null) {
            inputField = new CustomTextInputEditText(context);
            inputField.setHint(stateParameter.getDisplayLabel());
        } else {
            switch (paramName) {
                case CVV2:
                case SSN:
                    inputField = new CustomTextInputEditText(context);
                    inputField.setHint(stateParameter.getDisplayLabel());

                    inputField.setOptional(stateParameter.isOptionalField());

                    // The validator checks the entered length against both bounds, while the
                    // filter below stops typing beyond the maximum. A value shorter than the
                    // minimum therefore fails only through the validator.
                    inputField.addValidator(new MinMaxLengthValidator(inputField, stateParameter.getMinLength(), stateParameter.getMaxLength()));

                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(stateParameter.getMaxLength());
                    inputField.setFilters(FilterArray);


                    if (paramName.equals(StateParameterName.CVV2)) {
                        // CVV2 masking is switched by a boolean resource. When it is true, the
                        // digits are hidden through the password transformation, and the input
                        // stays numeric either way.
                        if (context.getResources().getBoolean(R.bool.app_registration_cardNumberMask_enabled)) {
                            inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                            inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        } else {
                            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }
                    } else {
                        inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
                        // SSN input stays numeric and is given SsnTextWatcher as its formatter.
                        inputField.setFormatter(new SsnTextWatcher(inputField));
                    }

                    inputField.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                    // The model's value is converted with String.valueOf, so any value type is
                    // prefilled as its string form. A null value leaves the field empty.
                    if (stateParameter.getValue() != null) {
                        inputField.setText(String.valueOf(stateParameter.getValue()));
                    }

                    break;
                default:
                    // Other parameter names get a plain field with its label, like an unknown name
                    inputField = new CustomTextInputEditText(context);
                    inputField.setHint(stateParameter.getDisplayLabel());
                    break;
            }
        }

        // The model is stored as the view's tag so that code working with the view can get back to
        // the parameter it was built from.
        inputField.setTag(stateParameter);
        return inputField;
    }
}
