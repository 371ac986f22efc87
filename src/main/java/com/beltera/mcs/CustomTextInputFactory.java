/*
 * Builds a numeric CustomTextInputEditText from a StateParameterModel, copying the label, optional
 * flag and length bounds onto it. It then attaches an InputFormatWatcher that serves as both text
 * listener and formatter. Every field is created with the Context given to the constructor.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;

public class CustomTextInputFactory extends DynamicViewHolder<CustomTextInputEditText, StateParameterModel>  {

    private Context context;

    public CustomTextInputFactory(Context c) {
        this.context = c;
    }


    /**
     * The model is stored as the view's tag so later code can map the view back to its parameter.
     * Typed text stops at 5 characters because of the LengthFilter, even when getMaxLength is
     * larger, while MinMaxLengthValidator checks the model's own bounds.
     */
    public CustomTextInputEditText createTextField(StateParameterModel field) {
        CustomTextInputEditText et = new CustomTextInputEditText(this.context);
        et.setHint(field.getDisplayLabel());
        et.setTag(field);
        et.setOptional(field.isOptionalField());
        et.setLengthValidator(new MinMaxLengthValidator(et, field.getMinLength(), field.getMaxLength()));
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(5);
        et.setFilters(filters);
        et.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // One watcher instance is registered as the change listener and also set as the formatter,
        // so both roles act on the same object.
        InputFormatWatcher watcher = new InputFormatWatcher(et);
        et.addTextChangedListener(watcher);
        et.setFormatter(watcher);
        return et;
    }

}
