/*
 * Collects a date of birth in a formatted text field, checks it when Next is tapped, and hands the
 * entered text to a VerificationPresenter. setupContent creates the presenter, puts the inflated
 * layout into the base activity's shell, sets up the toolbar and then binds the views. bindViews
 * must come after the layout is set, because it finds every view by id. Results come back through
 * the callback methods: onComplete moves the flow forward, onFailure turns response codes into a
 * message or an info screen, and onFinished hides the loading view. The field is cleared each time
 * the screen resumes.
 */
package com.beltera.mcs.dcs.cardissuance.views.activity.userverification;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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
import com.beltera.mcs.FormatTextWatcher;
import com.beltera.mcs.CardIssuanceNavigator;
import com.beltera.mcs.OnFinishedListener;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.FieldValidator;
import com.beltera.mcs.widgets.CustomEditText;
import com.beltera.mcs.widgets.CustomTextInputFieldWithInlineError;
import com.beltera.mcs.VerificationPresenter;

import java.util.Map;

public class ConfirmDOBActivity extends DcsBaseActivity implements ActionCallback, View.OnClickListener, OnFinishedListener {

    private TextView errorText;
    private CustomEditText dobEditText;
    private Button nextButton;

    private VerificationPresenter issuanceSubmitter;

    @Override
    public void setupContent() {
        // The activity is passed as both arguments, so it takes the presenter's callbacks through
        // the ActionCallback and OnFinishedListener interfaces it implements.
        issuanceSubmitter = new VerificationPresenter(this, this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(XorStringDecoder.decode("", 1323));
        View shellLayout = inflater.inflate(R.layout.dcs_activity_confirm_dob, null);
        // The layout has to be in place before bindViews runs, or its findViewById calls would
        // find nothing.
        setContentLayout(shellLayout);

        setupToolbar(getString(R.string.dcs_confirm_dob_title), DCS_DISCARD_POPUP.SHOW);
        setBackButtonVisible(true);

        bindViews();
    }

    private void bindViews() {
        // The same format string limits the input length and drives the formatting watcher.
        String fieldFormat = StringDecryptor.decrypt(2013, "");
        CustomTextInputFieldWithInlineError dobInputField = findViewById(R.id.text_input_dob);
        // The cap equals the format's length, so the field cannot hold more characters than one
        // fully formatted value.
        dobInputField.setMaximumLength(fieldFormat.length());
        TextInputLayout dobTextInputLayout = (TextInputLayout) dobInputField.findViewById(R.id.dynamicFormLabel);
        dobTextInputLayout.setHint(getString(R.string.dcs_confirm_dob_hint_text));
        dobTextInputLayout.setContentDescription(getString(R.string.dcs_confirm_dob_hint_ada_text));
        dobEditText = (CustomEditText) dobInputField.findViewById(R.id.dynamicFormTextEdit);
        dobEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // This key listener limits which characters can be typed to the set given by the decrypted
        // string.
        dobEditText.setKeyListener(DigitsKeyListener.getInstance(StringDecryptor.decrypt(5, "")));

        FormatTextWatcher dobTextWatcher = new FormatTextWatcher(fieldFormat) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit hides any error shown earlier, then the base watcher applies the
                // format.
                errorText.setVisibility(View.GONE);
                super.onTextChanged(s, start, before, count);
            }
        };
        dobEditText.addTextChangedListener(dobTextWatcher);

        // errorText is assigned after the watcher is attached, but the watcher only reads it when
        // the text changes.
        errorText = (TextView)dobInputField.findViewById(R.id.dynamicErrorMessage);
        errorText.setVisibility(View.GONE);
        nextButton = (Button) findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            // The validator returns a map: one key holds a status that is compared
            // case-insensitively with an expected value, and another key holds the error message
            // shown when the status does not match.
            Map<String, String> validationMap = FieldValidator.validateDateField(this, dobEditText);
            if (validationMap.get(StringDecryptor.decrypt(931, "")).equalsIgnoreCase(StringDecryptor
                    .decrypt(42, ""))) {
                // The text is sent as the watcher formatted it, not as a parsed date.
                submitDob(dobEditText.getText().toString());
            } else {
                errorText.setText(validationMap.get(StringDecryptor.decrypt(5, "")));
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a resume before bindViews has set the field. Clearing the text
        // also fires the watcher, so any visible error is hidden as well.
        if (dobEditText != null && !TextUtils.isEmpty(dobEditText.getText().toString())) {
            dobEditText.setText("");
        }
    }

    @Override
    public void onFailure(int responseCode, String message) {
        // Code 102 shows the server message as given. Codes 105 and 100 each open the info screen
        // with a different extra and then advance the navigator. Any other code shows the message,
        // or the generic unknown error string when the message is null or empty.
        if (responseCode == 102) {
            onMessage(message);
        } else if (responseCode == 105) {
            Intent intent = new Intent(this, DcsInfoActivity.class);
            intent.putExtra(XorStringDecoder.decode("", 57), XorStringDecoder.decode("", 4));
            startActivity(intent);
            // The info screen is started first, and then the navigator moves on from this
            // activity.
            CardIssuanceNavigator.navigateNext(this);
        } else if (responseCode == 100) {
            Intent intent = new Intent(this, DcsInfoActivity.class);
            intent.putExtra(XorStringDecoder.decode("", 60), XorStringDecoder.decode("", 22));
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
        // Passes control to the shared manager singleton, which picks the next step of the flow.
        CardIssuanceManager.getInstance().continueFlow(this, this);
    }

    @Override
    public void onFinished() {
        dismissDcsLoadingView();
    }

    private void submitDob(String cardSerialNumber) {
        // The entered text is passed unchanged to requestChannelUpdate.
        issuanceSubmitter.requestChannelUpdate(cardSerialNumber);
    }

    @Override
    public void onRetry2() {}

    @Override
    public void onRetry() {}

}
