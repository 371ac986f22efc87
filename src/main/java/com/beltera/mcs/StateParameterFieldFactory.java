/*
 * Builds a text input for a StateParameterModel. The hint, optional flag, text-change validator,
 * maximum length, free-text input type and any existing value all come from the model, and the
 * model is kept as the view's tag.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

/**
 * Helper to create fields based on Model
 */
public class StateParameterFieldFactory extends DynamicViewHolder<CustomTextInputEditText, StateParameterModel>
{
    private Context context;

    public StateParameterFieldFactory(Context context)
    {
        this.context = context;
    }

    public CustomTextInputEditText createField(StateParameterModel model)
    {
        CustomTextInputEditText textInput = new CustomTextInputEditText(context);

        textInput.setHint(model.getDisplayLabel());
        // The tag lets code that holds only the field find the model it was built from.
        textInput.setTag(model);
        textInput.setOptional(model.isOptionalField());

        // Validate text changes
        textInput.addTextChangeValidator(new OnTextChangeValidator(textInput));

        // Specify the max length allowed per input
        InputFilter[] editFilters = new InputFilter[1];
        InputFilter filter = new InputFilter.LengthFilter(model.getMaxLength());
        editFilters[0] = filter;
        // setFilters replaces any earlier filters, so with a max length of 10, typing or pasting
        // stops at 10 characters.
        textInput.setFilters(editFilters);

        // Default to free text
        textInput.setRawInputType(InputType.TYPE_CLASS_TEXT);

        if (model.getValue() != null)
        {
            // Non-string values go through String.valueOf, so an Integer 42 shows as "42"; a null
            // value leaves the field empty.
            textInput.setText(String.valueOf(model.getValue()));
        }

        return textInput;
    }
}
