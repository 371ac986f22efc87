/*
 * Wraps one CustomTextInputEditText in a Material text-input layout as a masked password field,
 * and forwards the SoftKeyboardInput calls and value access to that inner field. The constructor
 * builds the field, marks it as password text, attaches a change validator and adds the visibility
 * toggle. Callers then add the hint, optionality, length range and filters.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.beltera.mcs.MinMaxLengthValidator;
import com.beltera.mcs.OnTextChangeValidator;
import com.beltera.mcs.SoftKeyboardInput;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A workflow password field with a show/hide toggle; its length is checked.
 */
public class PasswordView extends TextInputLayout implements SoftKeyboardInput {

    /**
     * Created once in the constructor and returned by getEditText, so the layout and its callers
     * share the same field instance.
     */
    protected final CustomTextInputEditText field;

    public PasswordView(Context context) {
        super(context);
        field = new CustomTextInputEditText(getContext());
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        field.addValidators(new OnTextChangeValidator(field));
        setEndIconMode(END_ICON_PASSWORD_TOGGLE);
        // Adding the field as a child is what makes TextInputLayout take it as its edit text, so
        // the toggle and hint apply to it.
        addView(field, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Narrows the return type so callers get the custom field without casting.
     */
    @Override
    public CustomTextInputEditText getEditText() {
        return field;
    }

    public void setHintText(String hint) {
        setHint(hint);
    }

    public void setOptional(Boolean optional) {
        field.setOptional(optional);
    }

    /**
     * Each call adds another validator rather than replacing one. Null bounds become 0 and
     * Integer.MAX_VALUE, so setLengthRange(null, 8) checks against 0 and 8.
     */
    public void setLengthRange(Integer minLength, Integer maxLength) {
        field.addValidators(new MinMaxLengthValidator(field, minLength == null ? 0 : minLength,
                maxLength == null ? Integer.MAX_VALUE : maxLength));
    }

    public void setFilters(InputFilter[] filters) {
        field.setFilters(filters);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Object getValue() {
        return field.getValue();
    }

    @Override
    public void setValue(Object value) {
        field.setValue(value);
    }

    @Override
    public boolean isImeEnabled() {
        return field.isImeEnabled();
    }

    @Override
    public boolean isKeyboardShown() {
        return field.isKeyboardShown();
    }

    @Override
    public void setSoftKeyboardImeOptions(int action) {
        field.setSoftKeyboardImeOptions(action);
    }
}
