package com.beltera.mcs.dynamicworkflow.views.widgets.textfields;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.beltera.mcs.AbstractTextWatcher;
import com.beltera.mcs.InputValidator;
import com.beltera.mcs.R;
import com.beltera.mcs.SoftKeyboardInput;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A workflow text field: checks its text with its validators and shows the error on its layout.
 * An optional field left empty is not checked.
 */
public class CustomTextInputEditText extends TextInputEditText implements SoftKeyboardInput {

    private final List<InputValidator> validators = new ArrayList<>();
    private boolean optional;
    private boolean otpView;
    private AbstractTextWatcher formatter;

    public CustomTextInputEditText(Context context) {
        super(context);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addValidator(InputValidator validator) {
        validators.add(validator);
    }

    public void addValidators(InputValidator... newValidators) {
        Collections.addAll(validators, newValidators);
    }

    public void setLengthValidator(InputValidator validator) {
        validators.add(validator);
    }

    /** Adds the validator and checks the field again each time its text changes. */
    public void addTextChangeValidator(InputValidator validator) {
        validators.add(validator);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validate();
            }
        });
    }

    /** Formats the text as it is typed; the field's value is then the formatter's unformatted text. */
    public void setFormatter(AbstractTextWatcher formatter) {
        this.formatter = formatter;
        addTextChangedListener(formatter);
    }

    public void setOptional(Boolean optional) {
        this.optional = optional != null && optional;
    }

    public boolean isOptional() {
        return optional;
    }

    /** A one-time-passcode field: its digits are spread out. */
    public void setOTPView(boolean otpView) {
        this.otpView = otpView;
        setLetterSpacing(otpView ? 0.5f : 0f);
    }

    public boolean isOTPView() {
        return otpView;
    }

    /** Shows the error on the enclosing text input layout, or on the field itself; null clears it. */
    public void setFieldError(String error) {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((TextInputLayout) parent).setError(error);
        } else {
            setError(error);
        }
    }

    /** @return whether every validator accepts the text; shows an error when one does not */
    public boolean validate() {
        setFieldError(null);
        for (InputValidator validator : validators) {
            if (!validator.validate(getValue())) {
                setFieldError(getContext().getString(R.string.message_mendetory_fields));
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Object getValue() {
        if (formatter != null) {
            return formatter.getText();
        }
        return getText() == null ? "" : getText().toString();
    }

    @Override
    public void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }

    /** @return true when the field need not be checked: it is optional and empty */
    @Override
    public boolean isImeEnabled() {
        return optional && getValue().toString().isEmpty();
    }

    /** @return whether the field's value passes its checks */
    @Override
    public boolean isKeyboardShown() {
        return validate();
    }

    @Override
    public void setSoftKeyboardImeOptions(int action) {
        setImeOptions(action);
    }
}
