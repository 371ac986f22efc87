/*
 * Asks for a four-digit number, checks it with a minimum-length rule when Next is tapped, and
 * sends the text through a VerificationPresenter. setupContent builds the presenter, inflates the
 * layout into the base shell and sets up the toolbar before bindViews looks up views by id.
 * Results arrive through the callback methods: onComplete continues the flow, onFailure maps
 * response codes to a message or to an info screen followed by navigation, and onFinished removes
 * the loading view. The field is emptied each time the screen resumes.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.ActionCallback;
import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.views.activity.base.DcsBaseActivity;
import com.beltera.mcs.dcs.cardissuance.views.activity.info.DcsInfoActivity;
import com.beltera.mcs.CardIssuanceNavigator;
import com.beltera.mcs.OnFinishedListener;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.FieldValidator;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.CustomTextInputFieldWithInlineError;
import com.beltera.mcs.VerificationPresenter;

import java.util.Map;

public class ConfirmSSNActivity extends DcsBaseActivity implements ActionCallback, View.OnClickListener, OnFinishedListener {

    private TextView errorText;
    private CustomEditText ssnEditText;
    private Button nextButton;

    private VerificationPresenter issuanceSubmitter;

    @Override
    public void setupContent() {
        // The activity fills both constructor arguments, so it receives both kinds of presenter
        // callback.
        issuanceSubmitter = new VerificationPresenter(this, this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 104));
        View shellLayout = inflater.inflate(R.layout.dcs_activity_confirm_ssn, null);
        // Must run before bindViews, whose lookups depend on this layout.
        setContentLayout(shellLayout);

        setupToolbar(getString(R.string.dcs_confirm_ssn_title), DCS_DISCARD_POPUP.SHOW);
        setBackButtonVisible(true);

        bindViews();
    }

    private void bindViews() {
        CustomTextInputFieldWithInlineError ssnInputField = (CustomTextInputFieldWithInlineError) findViewById(R
                .id.text_input_ssn);
        // With a fixed limit of four, the minimum-length check in onClick is what rejects shorter
        // input.
        ssnInputField.setMaximumLength(4);
        TextInputLayout ssnTextInputLayout = (TextInputLayout) ssnInputField.findViewById(R.id.dynamicFormLabel);
        ssnTextInputLayout.setHint(getString(R.string.dcs_confirm_ssn_hint_text));
        ssnTextInputLayout.setContentDescription(getString(R.string.dcs_confirm_ssn_hint_text));
        ssnEditText = (CustomEditText) ssnInputField.findViewById(R.id.dynamicFormTextEdit);
        // Only the number input type is set here, so a keyboard that ignores it could still enter
        // other characters, which the validator then checks.
        ssnEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        TextWatcher ssnTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a visible error. The other two callbacks have nothing to do.
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ssnEditText.addTextChangedListener(ssnTextWatcher);

        // Assigned after the watcher is attached, but the watcher reads it only when the text
        // changes.
        errorText = (TextView) ssnInputField.findViewById(R.id.dynamicErrorMessage);
        errorText.setVisibility(View.GONE);
        nextButton = (Button) findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            // The returned map holds a status under one key and an error message under another.
            // The input is submitted only when the status matches the expected value, ignoring
            // case.
            Map<String, String> validationMap = FieldValidator.validateMinLengthField(this, ssnEditText);
            if (validationMap.get(XorStringDecoder.decode("", -53)).equalsIgnoreCase(XorStringDecoder
                    .decode("", 387))) {
                submitSsn(ssnEditText.getText().toString());
            } else {
                errorText.setText(validationMap.get(XorStringDecoder.decode("", 182)));
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards a resume before the field is bound. Setting empty text also triggers the watcher,
        // which hides the error.
        if (ssnEditText != null && !TextUtils.isEmpty(ssnEditText.getText().toString())) {
            ssnEditText.setText("");
        }
    }

    @Override
    public void onFailure(int responseCode, String message) {
        // Code 103 shows the server message directly. Codes 105 and 100 open the info screen with
        // different extras and then advance. Other codes fall back to the unknown-error string
        // when the message is null or empty.
        if (responseCode == 103) {
            onMessage(message);
        } else if (responseCode == 105) {
            Intent intent = new Intent(this, DcsInfoActivity.class);
            intent.putExtra(StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(159, ""));
            startActivity(intent);
            // Navigation runs only after the info activity has been started.
            CardIssuanceNavigator.navigateNext(this);
        } else if (responseCode == 100) {
            Intent intent = new Intent(this, DcsInfoActivity.class);
            intent.putExtra(StringDecryptor.decrypt(185, ""), StringDecryptor.decrypt(1403, ""));
            startActivity(intent);
            CardIssuanceNavigator.navigateNext(this);
        } else {
            onMessage((message == null || message.isEmpty())
                    ? getString(R.string.unknown_error) :
                    message);
        }
    }

    @Override
    public void onComplete() {
        // Hands control back to the card issuance manager singleton to continue the flow.
        CardIssuanceManager.getInstance().continueFlow(this, this);
    }

    @Override
    public void onFinished() {
        // Only hides the loading view.
        dismissDcsLoadingView();
    }

    private void submitSsn(String cardSerialNumber) {
        // The SSN text goes to the presenter unchanged, in the parameter named cardSerialNumber.
        issuanceSubmitter.requestChannelUpdate(cardSerialNumber);
    }

    @Override
    public void onRetry2() {}

    @Override
    public void onRetry() {}

}
