/*
 * Builds masked text inputs for dynamic forms from StateParameterModel definitions. createField
 * uses the model's label, optional flag, length bounds and value. The input hides typed characters
 * and moves to the next field on the IME action.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

public class TextFieldFactory extends DynamicViewHolder<CustomTextInputEditText, StateParameterModel> {

    private Context context;

    public TextFieldFactory(final Context context) {
        this.context = context;
    }

    public CustomTextInputEditText createField(final StateParameterModel field) {
        final CustomTextInputEditText customTextInputEditText = new CustomTextInputEditText(this.context);
        customTextInputEditText.setHint(field.getDisplayLabel());
        // The model is attached as the view's tag and can be read back through getTag().
        customTextInputEditText.setTag(field);
        customTextInputEditText.setOptional(field.isOptionalField());
        customTextInputEditText.addValidator(new MinMaxLengthValidator(customTextInputEditText, field.getMinLength(), field.getMaxLength()));
        final InputFilter[] filterArray = new InputFilter[1];
        // The filter blocks typing past the maximum; for example, with a maximum of 4 a fifth
        // character is rejected. The validator also checks the minimum.
        filterArray[0] = new InputFilter.LengthFilter(field.getMaxLength());
        customTextInputEditText.setFilters(filterArray);
        customTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        customTextInputEditText.setTransformationMethod(new PasswordTransformationMethod());
        customTextInputEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // A null value leaves the field empty. String.valueOf converts non-text values, so 1234 is
        // shown as "1234".
        if (field.getValue() != null) {
            customTextInputEditText.setText(String.valueOf(field.getValue()));
        }
        return customTextInputEditText;
    }
}
