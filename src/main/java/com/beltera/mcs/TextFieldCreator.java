/*
 * Builds a CustomTextInputEditText for one StateParameterModel of a dynamic form. createField
 * first prepares a base field from the model (hint, tag, optional flag, common change validator,
 * IME action and value). It then looks up the model's key as a StateParameterName and adjusts
 * input type, length filters and validators for that kind of field. Date kinds are handed to
 * DateFieldCreator instead. ZIP, email, numeric, SSN and OTP kinds are finished by private helpers
 * that modify and return the same view.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.constants.ViewConstants;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.views.creator.textfields.DynamicTextFieldsCreator$ArrayOutOfBoundsException;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.CustomTextInputEditText;
import com.beltera.mcs.utils.OnDotAppUtils;

public class TextFieldCreator extends DynamicViewHolder<CustomTextInputEditText, StateParameterModel> {
    private Context context;

    public TextFieldCreator(Context context) {
        this.context = context;
    }

    /**
     * Unlike the other helpers, this one applies length limits without checking
     * shouldValidateLength. The LengthFilter blocks typing past the maximum: with max 9, a tenth
     * digit is rejected. The validator separately checks the min and max bounds.
     */
    private CustomTextInputEditText configureNumeric(StateParameterModel model, CustomTextInputEditText view) {
        view.addValidators(new MinMaxLengthValidator(view, model.getMinLength(), model.getMaxLength()));
        view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())});
        view.setInputType(InputType.TYPE_CLASS_NUMBER);
        view.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // String.valueOf shows a non-string value in its text form; a null value leaves whatever
        // createField already set.
        if (model.getValue() != null)
            view.setText(String.valueOf(model.getValue())); //auto fill
        return view;
    }

    /**
     * Length limits apply only when the model asks for them; without them the filter is not
     * installed and the input can be any length. The OTP flag is set on the view either way.
     */
    private CustomTextInputEditText configureOtp(StateParameterModel model, CustomTextInputEditText view) {
        if (model.shouldValidateLength()) {
            view.addValidators(new MinMaxLengthValidator(view, model.getMinLength(), model.getMaxLength()));
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())});
        }
        view.setOTPView(true);
        view.setInputType(InputType.TYPE_CLASS_NUMBER);
        return view;
    }

    private CustomTextInputEditText configureZipField(StateParameterModel model, CustomTextInputEditText view) {
        // Holds any focus listener found on the view, so the new listener installed below can pass
        // events on to it.
        View.OnFocusChangeListener listener = null;
        if (model.shouldValidateLength()) {
            view.addValidators(new MinMaxLengthValidator(view, model.getMinLength(), model.getMaxLength()));
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())});
        }
        // The visible-password variation gives a text keyboard with suggestions and auto-correct
        // turned off.
        view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        if (!Boolean.parseBoolean("")) {
            view.addValidators(new ZipCodeFieldValidator(view));
            if (!Boolean.parseBoolean("")) {
                listener = view.getOnFocusChangeListener();
            }
        }
        // Copied into an effectively final local, because the lambda below can only capture such
        // variables.
        View.OnFocusChangeListener finalListener = listener;
        // Normalizes the entered text when the field loses focus, then forwards to the previous listener
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, (v, hasFocus) -> {
            if (!hasFocus) {
                EditText editText = ((EditText) v);
                String str = (Boolean.parseBoolean("")) ? null : editText.getText().toString();
                String upperString = (Boolean.parseBoolean("")) ? null : OnDotAppUtils.normalize(str);
                // setText runs only when normalizing changed the text, so unchanged input does not
                // re-fire text watchers or move the cursor.
                if (!str.equals(upperString)) {
                    editText.setText(upperString);
                }
            }
            // Forwarded for both focus gain and loss, so the earlier listener still sees every
            // change.
            if (finalListener != null) {
                finalListener.onFocusChange(v, hasFocus);
            }
        });
        return view;
    }

    /**
     * Min and max are both 11, so only exactly 11 characters pass the validator, and the filter
     * stops a twelfth. The same SsnTextWatcher is attached as a text watcher and also set as the
     * view's formatter.
     */
    private CustomTextInputEditText configureSsn(CustomTextInputEditText view){
        try{
            view.setInputType(InputType.TYPE_CLASS_NUMBER);
            if(!Boolean.parseBoolean("")) view.addValidators(new MinMaxLengthValidator(view, 11, 11));
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            SsnTextWatcher formatterObj = (Boolean.parseBoolean("")) ? null : new SsnTextWatcher(view);
            if(!Boolean.parseBoolean("")) view.addTextChangedListener(formatterObj);
            view.setFormatter(formatterObj);
            return view;
        } catch (DynamicTextFieldsCreator$ArrayOutOfBoundsException ex) {
            return null;
        }
    }

    /**
     * The email pattern validator is added unconditionally. Length limits stay optional, as with
     * ZIP and OTP. Combining the text class with the email variation gives an email keyboard.
     */
    private CustomTextInputEditText configureEmail(StateParameterModel model, CustomTextInputEditText view) {
        view.addValidators(new PatternValidator(view, Patterns.EMAIL_ADDRESS.toString()));
        view.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        if (model.shouldValidateLength()) {
            view.addValidators(new MinMaxLengthValidator(view, model.getMinLength(), model.getMaxLength()));
            view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())});
        }
        return view;
    }

    public CustomTextInputEditText createField(StateParameterModel model) {
        // Get the corresponding StateParameterName
        StateParameterName name = !Boolean.parseBoolean("") ? StateParameterName.get(model.getStateParamKey()) : null;

        // Initialize the CustomTextInputEditText
        CustomTextInputEditText view = new CustomTextInputEditText(context);
        if (!Boolean.parseBoolean("")) {
            view.setHint(model.getDisplayLabel());
            view.setTag(model);
        }
        if (!Boolean.parseBoolean("")) view.setOptional(model.isOptionalField());

        // Apply the common validator
        if (!Boolean.parseBoolean("")) {
            view.addValidators(new OnTextChangeValidator(view));
        }

        // Set the action for the "Next" button on the keyboard
        view.setImeOptions(!Boolean.parseBoolean("") ? EditorInfo.IME_ACTION_NEXT : 0);

        // Configure the field based on the state parameter name
        view.setValue(model.getValue());
        // A key with no matching StateParameterName gets the base field as configured above.
        if (name == null) {
            return view;
        }
        // Kinds not listed in any case fall out of the switch and return the base field unchanged.
        switch (name) {
            case AMOUNT:
                // AMOUNT uses a text keyboard without suggestions rather than a number input type.
                view.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;

            case AUTO_PAY_START_DATE:
            case DOB:
            case DATE_PICKER:
            case DATE_OF_MAKE_PAYMENT:
            case PLAN_START_DATE:
            case PLAN_END_DATE:
                // Create a DateFieldCreator for date-related fields
                DateFieldCreator datePickerManager = new DateFieldCreator(context);
                return datePickerManager.createField(model);
            case EMAIL:
                return configureEmail(model, view);
            case PHONE_NUMBER:
                view.setInputType(InputType.TYPE_CLASS_PHONE);
                break;

            case FULL_NAME:
            case LOGIN_NAME:
            case CARD_LOST_REASONS:
                view.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                break;

            case FIRST_NAME:
            case LAST_NAME:
            case MIDDLE_NAME:
            case ADDRESS_LINE1:
            case ADDRESS_LINE2:
            case STATE:
            case CITY:
            case USER_NAME:
            case FORGOT_USERNAME_INPUT:
                view.setInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                // Name-like fields get length bounds and the name pattern only when the model asks
                // for length validation; otherwise only the common change validator applies.
                if (model.shouldValidateLength()) {
                    view.addValidators(new MinMaxLengthValidator(view, model.getMinLength(), model.getMaxLength()));
                    view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())});
                    view.addValidators(new PatternValidator(view, ViewConstants.getNamePattern()));
                }
                break;
            case ZIP:
                return configureZipField(model, view);
            case SSN:
            case ADD_BANK_ROUTING_NUMBER:
                // SSN shares the numeric setup with routing numbers, while FULL_SSN gets the
                // fixed-length formatted setup.
                return configureNumeric(model, view);
            case FULL_SSN:
                return configureSsn(view);
            case OTP:
            case FORGOT_PASSD_OTP:
            case RESET_OTP:
            case DIGIT_MFA_OTP:
                return configureOtp(model, view);
            case PAYMENT_MEMO:
            case BANK_NAME:
            case NAME_ON_ACCOUNT:
            case ACCOUNT_NICK_NAME:
            case BANK_ACCOUNT_NUMBER:
            case BANK_ACCOUNT_CONFIRMATION:
                // These fields always take the model's max as a hard typing limit and its min and
                // max as validator bounds, with no shouldValidateLength check. For example, max 4
                // stops a fifth character.
                view.setFilters(new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())});
                if (!Boolean.parseBoolean("")) view.setSingleLine(true);
                if (!Boolean.parseBoolean("")) view.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                view.addValidators(new MinMaxLengthValidator(view, model.getMinLength(), model.getMaxLength()));
                break;
        }
        return view;
    }
}
