/*
 * Builds the card-number input of a dynamic workflow page from its StateParameterModel. createView
 * hands the stored context to the static createCardNumberField. That method sets the field's hint,
 * tag, optional flag, numeric keyboard, validators, length cap, formatter and starting value. The
 * field is then wrapped in a DynamicEditTextLayout, and both the field and the layout carry the
 * model as their tag.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;

import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;

/**
 * A workflow card-number field: digits only, its length checked.
 */
public class CardNumberFieldCreator extends DynamicViewHolder<DynamicEditTextLayout, StateParameterModel> {

    private final Context context;

    public CardNumberFieldCreator(Context context) {
        this.context = context;
    }

    static CustomTextInputEditText createCardNumberField(Context context, StateParameterModel model) {
        CustomTextInputEditText field = new CustomTextInputEditText(context);
        field.setHint(model.getDisplayLabel());
        field.setTag(model);
        field.setOptional(model.isOptionalField());
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.addValidators(new OnTextChangeValidator(field));
        // This runs only when the model asks for a length check. The validator checks the min-max
        // range, and the LengthFilter refuses any character past getMaxLength, so with a maximum
        // of 16 a seventeenth keystroke is dropped.
        if (model.shouldValidateLength()) {
            field.addValidators(new MinMaxLengthValidator(field, model.getMinLength(), model.getMaxLength()));
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())});
        }
        field.setFormatter(new CardNumberWatcher(field));
        field.setValue(model.getValue());
        return field;
    }

    public DynamicEditTextLayout createView(StateParameterModel model) {
        DynamicEditTextLayout layout = new DynamicEditTextLayout(context, createCardNumberField(context, model));
        layout.setTag(model);
        return layout;
    }
}
