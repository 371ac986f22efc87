/*
 * Runs a two-stage password recovery form. With the reset-token checkbox cleared, it asks only for
 * a username. When a reply with code 0 arrives, it ticks the box, which reveals the token and
 * new-password fields for a second submission. refreshData inflates the layout and wires the
 * fields, the checkbox listener and three show/hide toggles. A click on the action_button view
 * reaches submit, which validates, builds a parameter map and hands it to activityLock; replies
 * come back through onData into finishWithResult. busy2 blocks repeat submissions while a request
 * is pending, and isAuthenticating decides whether onResume clears the typed values.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.WebActionHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgot password screen
 */
public class ForgotPassword extends BaseActivity2 implements View.OnClickListener {

    /**
     * Button label chosen by the checkbox listener for the current stage; it is assigned only
     * inside that listener and used as the floating button's content description.
     */
    private String resetTokenLabel;

    /**
     * Selects the form stage; its state decides which fields submit validates, which parameters
     * are sent and how finishWithResult treats code 0.
     */
    private CheckBox resetTokenCheckBox;

    private EditText usernameField;

    private EditText resetTokenField;

    private EditText newPasswordField;

    private EditText confirmPasswordField;

    private TextView descriptionText;

    /**
     * Set by submit just before handing a request to activityLock and cleared by onData, onError
     * or a clearing onResume; onClick ignores clicks while it is true.
     */
    private boolean busy2;

    /**
     * Writes the incoming message into the reset-token field and sets isAuthenticating, so the
     * next onResume keeps the typed values instead of emptying them.
     */
    @Override
    protected void onStatusMessage(String message) {
        // The field exists only after refreshData has found it, so a message arriving earlier only
        // sets the flag.
        if(resetTokenField != null) {
            resetTokenField.setText(message);
        }
        isAuthenticating = true;
    }


    @Override
    public void setupLayout() {
        // Creates the handler lazily, once; later calls keep the same instance, which submit
        // relies on to send requests.
        if (activityLock == null) {
            activityLock = new WebActionHandler(this, this);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the action_button view starts a submission, and only when no earlier request is
        // still pending.
        if (v.getId() == R.id.action_button) {
            if (!busy2) {
                submit();
            }
        }
    }

    @Override
    public void onData(Map<String, Object> params) {
        if (params == null) {
            return;
        }
        Map<String, Object> data = extractNestedMap(params);

        // The whole reply is encoded into a URL string first; if handleDeepLink consumes it, the
        // method returns before any result handling.
        String url = encodeParams(params);

        if (handleDeepLink(url)) {
            return;
        }

        if (null == data) {
            return;
        }

        // The integer read here is the code finishWithResult switches on: 0 advances or finishes,
        // -1 and 2 show the message, and any other value does nothing.
        int isSuccess = getIntValue(data);

        String message = getResponseMessage(data, null);

        finishWithResult(isSuccess, message);

        // Submission is re-enabled only after the result has been acted on; focus then returns to
        // the screen title.
        busy2 = false;

        titleText2.requestFocus();
    }


    @Override
    public void onError() {
        super.onError();

        // A failed request releases the busy flag so the user can submit again.
        busy2 = false;

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterDismissReceiver();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        super.scheduleAccessibilityFocus(500);
    }

    @Override
    protected void onResume() {
        super.onResume();

        startSmsRetriever();


        // On an ordinary return to the screen, all four fields are emptied and busy2 is cleared.
        // When onStatusMessage has set isAuthenticating, the values are kept and the flag is
        // consumed, so the following resume clears again.
        if(!isAuthenticating) {
            usernameField.setText("");
            resetTokenField.setText("");
            newPasswordField.setText("");
            confirmPasswordField.setText("");
            busy2 = false;
        }else{
            isAuthenticating = false;
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void refreshData() {
        // The service is looked up by a name from StringDecryptor and cast to LayoutInflater. The
        // view is installed through setPageView before any findViewById call below, which depends
        // on that order.
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecryptor.decrypt(6, ""));
        View v = inflater.inflate(R.layout.layout_forgot_password, null);
        setPageView(v);

        LinearLayout layout = (LinearLayout) findViewById(R.id.password_fileds_layout);
        resetTokenCheckBox = (CheckBox) findViewById(R.id.checkbox_reset_token);
        descriptionText = (TextView) findViewById(R.id.forgot_pwd_desc);
        // The floating button starts with the send icon and label, matching the first stage of an
        // unchecked box.
        fab.setVisibility(View.VISIBLE);
        fab.setImageResource(R.drawable.email_send_icon);
        fab.setContentDescription(getResources().getString(R.string.send_security_tocken));
        InstrumentationCallbacks.setOnClickListenerCalled(fab, this);

        usernameField = (EditText) findViewById(R.id.login_name);
        usernameField.setContentDescription(getResources().getString(R.string.username));
        usernameField.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Each editable field gets its own EditTextWatcher bound to that field.
        usernameField.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(this, usernameField));

        resetTokenField = (EditText) findViewById(R.id.reset_token);
        resetTokenField.setContentDescription(getResources().getString(R.string.security_token));
        resetTokenField.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(this, resetTokenField));

        newPasswordField = (EditText) findViewById(R.id.new_password);
        newPasswordField.setContentDescription(getResources().getString(R.string.new_password));
        newPasswordField.setOnLongClickListener(onLongClickListener);

        newPasswordField.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(this, newPasswordField));

        confirmPasswordField = (EditText) findViewById(R.id.confirm_password);
        confirmPasswordField.setContentDescription(getResources().getString(R.string.confirm_password));
        confirmPasswordField.setOnLongClickListener(onLongClickListener);

        confirmPasswordField.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(this, confirmPasswordField));

        // Help text comes from MessageCatalog under a key from StringDecryptor. If it is empty or
        // equals a second decrypted value, the app's own enter-new-password string is used
        // instead.
        String message = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), StringDecryptor.decrypt(-116 + 121, ""), null);

        if (message.equalsIgnoreCase("") || message.equalsIgnoreCase(StringDecryptor.decrypt(12, ""))) {
            message = getString(R.string.app_global_enterNewPassword_text);
        }

        TextView formatHelpTextView = (TextView) findViewById(R.id.password_help);

        formatHelpTextView.setText(message);



        // Initial visibility mirrors the checkbox as inflated; after this, the listener keeps the
        // two in step.
        if (resetTokenCheckBox.isChecked()) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

        // Checking switches to the save icon and reset label, shows the password fields, and makes
        // the keyboard move from username onward, ending at confirm. Unchecking restores the send
        // icon and label, makes username the last field and hides the others. Both paths refresh
        // the content description and reset the username input type to plain text.
        resetTokenCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            usernameField.setImeOptions(EditorInfo.IME_ACTION_NONE);

            if (isChecked) {
                fab.setImageResource(R.drawable.save_action_icon);
                resetTokenLabel = getResources().getString(R.string.reset_tocken);

                layout.setVisibility(View.VISIBLE);
                usernameField.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                confirmPasswordField.setImeOptions(EditorInfo.IME_ACTION_DONE);

            } else {
                fab.setImageResource(R.drawable.email_send_icon);
                resetTokenLabel = getResources().getString(R.string.send_security_tocken);

                usernameField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                layout.setVisibility(View.GONE);
            }

            fab.setContentDescription(resetTokenLabel);
            usernameField.setInputType(InputType.TYPE_CLASS_TEXT);

        });

        configureTitleBar(true, false, false, getString(R.string.app_forgot_forgotPassword_text));

        // Focus and an accessibility event are sent to the title so screen readers start there.
        titleText2.setFocusable(true);
        titleText2.requestFocus();
        titleText2.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        titleText2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        TextView rptNewPasswordShowText = (TextView) findViewById(R.id.security_token_show_text);

        // Hides the keyboard, then compares the label with the show string, ignoring case. If they
        // match, the token is revealed by removing its transformation and the label becomes hide;
        // otherwise PasswordTransformationMethod masks it again. In both cases, the cursor is
        // placed at the end of the text.
        InstrumentationCallbacks.setOnClickListenerCalled(rptNewPasswordShowText, view -> {

            InputMethodManager imm = (InputMethodManager) getSystemService(StringDecryptor.decrypt(114, ""));
            imm.hideSoftInputFromWindow(resetTokenField.getWindowToken(), 0);


            if (rptNewPasswordShowText.getText().toString()
                    .equalsIgnoreCase(getString(R.string.show))) {

                rptNewPasswordShowText.setText(R.string.hide);
                rptNewPasswordShowText.setContentDescription(getString(R.string.hide_button));

                resetTokenField.setTransformationMethod(null);
                resetTokenField.setSelection(resetTokenField.getText().length());
            } else {
                rptNewPasswordShowText.setText(R.string.show);
                rptNewPasswordShowText.setContentDescription(getString(R.string.show_button));
                resetTokenField.setTransformationMethod(new PasswordTransformationMethod());
                resetTokenField.setSelection(resetTokenField.getText().length());
            }
        });

        TextView txtShowText = (TextView) findViewById(R.id.new_password_show_text);

        // Same show/hide toggle as the token field, applied to the new password field with its own
        // label.
        InstrumentationCallbacks.setOnClickListenerCalled(txtShowText, view -> {

            InputMethodManager imm = (InputMethodManager) getSystemService((StringDecryptor.decrypt(127, "")));
            imm.hideSoftInputFromWindow(newPasswordField.getWindowToken(), 0);


            if (txtShowText.getText().toString()
                    .equalsIgnoreCase(getString(R.string.show))) {

                txtShowText.setText(R.string.hide);
                txtShowText.setContentDescription(getString(R.string.hide_button));

                newPasswordField.setTransformationMethod(null);
                newPasswordField.setSelection(newPasswordField.getText().length());
            } else {
                txtShowText.setText(R.string.show);
                txtShowText.setContentDescription(getString(R.string.show_button));
                newPasswordField.setTransformationMethod(new PasswordTransformationMethod());
                newPasswordField.setSelection(newPasswordField.getText().length());
            }
        });

        TextView rptconfPasswordShowText = (TextView) findViewById(R.id.confirm_password_show_text);

        // Same show/hide toggle again, for the confirm field; here the service name comes from
        // XorStringDecoder.
        InstrumentationCallbacks.setOnClickListenerCalled(rptconfPasswordShowText, view -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(XorStringDecoder.decodeString("", 3 * 31));
            imm.hideSoftInputFromWindow(confirmPasswordField.getWindowToken(), 0);
            
            if (rptconfPasswordShowText.getText().toString()
                    .equalsIgnoreCase(getString(R.string.show))) {
                rptconfPasswordShowText.setText(R.string.hide);
                rptconfPasswordShowText.setContentDescription(getString(R.string.hide_button));
                
                confirmPasswordField.setTransformationMethod(null);
                confirmPasswordField.setSelection(confirmPasswordField.getText().length());
            } else {
                rptconfPasswordShowText.setText(R.string.show);
                rptconfPasswordShowText.setContentDescription(getString(R.string.show_button));
                confirmPasswordField.setTransformationMethod(new PasswordTransformationMethod());
                confirmPasswordField.setSelection(confirmPasswordField.getText().length());
            }
        });

    }

    /**
     * Form submission
     */
    public void submit() {
        boolean valid = true;

        EditText view = null;

        // All error marks are cleared first, so after this pass only fields that still fail are
        // marked.
        OnDotAppUtils.markFieldError(this, usernameField, false);
        OnDotAppUtils.markFieldError(this, resetTokenField, false);
        OnDotAppUtils.markFieldError(this, newPasswordField, false);
        OnDotAppUtils.markFieldError(this, confirmPasswordField, false);

        // In the second stage, all four fields are required. view remembers the first empty one
        // among token, new and confirm, while username takes focus unconditionally. Example: with
        // username and token empty, focus ends on the token field; with username and new password
        // empty, it ends on new password.
        if (resetTokenCheckBox.isChecked()) {
            if (TextUtils.isEmpty(usernameField.getText().toString().trim())) {
                usernameField.requestFocus();

                OnDotAppUtils.markFieldError(this, usernameField, true);
                valid = false;
            }

            if (TextUtils.isEmpty(resetTokenField.getText().toString().trim())) {
                resetTokenField.requestFocus();
                view = resetTokenField;

                OnDotAppUtils.markFieldError(this, resetTokenField, true);
                valid = false;
            }

            if (TextUtils.isEmpty(newPasswordField.getText().toString().trim())) {
                if (view == null) {
                    newPasswordField.requestFocus();
                    view = newPasswordField;
                }

                OnDotAppUtils.markFieldError(this, newPasswordField, true);
                valid = false;
            }

            if (TextUtils.isEmpty(confirmPasswordField.getText().toString().trim())) {
                if (view == null) {
                    confirmPasswordField.requestFocus();
                    view = confirmPasswordField;
                }

                OnDotAppUtils.markFieldError(this, confirmPasswordField, true);
                valid = false;
            }

            // The equality check runs whatever valid holds. If the texts differ, openPage is
            // called with the confirm-should-match text and nothing is sent. Two empty fields are
            // equal, so they pass here and are stopped by the valid check.
            String newPassword = newPasswordField.getText().toString();
            String confirmPassword = confirmPasswordField.getText().toString();

            if (!newPassword.equals(confirmPassword)) {
                openPage(getString(R.string.app_changepassword_confirmPasswordShouldBeSame_text), false);
                return;
            }

        } else {

            // The first stage requires only a non-empty username, after trimming.
            if (TextUtils.isEmpty(usernameField.getText().toString().trim())) {
                usernameField.requestFocus();

                OnDotAppUtils.markFieldError(this, usernameField, true);
                valid = false;
            }
        }

        if (!valid) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(StringDecryptor.decrypt(2501, ""));
        imm.hideSoftInputFromWindow(usernameField.getWindowToken(), 0);

        // Set before the request is handed off, so a second click during the round trip is
        // ignored.
        busy2 = true;

        // Username and the checkbox state, as a Boolean, are always sent; the second stage adds
        // token, new password and confirmation. Keys come from StringDecryptor, and the request
        // name passed to handleRequest uses the same argument 4 as the checkbox key.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecryptor.decrypt(345, ""), usernameField.getText().toString());
        params.put(StringDecryptor.decrypt(4, ""), resetTokenCheckBox.isChecked());

        if (resetTokenCheckBox.isChecked()) {
            params.put(StringDecryptor.decrypt(2583, ""), resetTokenField.getText().toString());
            params.put(StringDecryptor.decrypt(-80, ""), newPasswordField.getText().toString());
            params.put(StringDecryptor.decrypt(196, ""), confirmPasswordField.getText().toString());

        }

        activityLock.handleRequest(StringDecryptor.decrypt(4, ""), params);
    }
    /**
     * Shows the response message or finishes with the result code 100
     *
     * @param resultCode The result code of the response
     * @param message    The message to show or to return
     */
    private void finishWithResult(int resultCode, String message) {
        switch (resultCode) {
            case 0:
                // In the first stage, a non-empty message is shown in a dialog. Checking the box
                // then fires its listener, which switches the form to the second stage.
                if (!resetTokenCheckBox.isChecked()) {
                    if (message.length() > 0) {
                        showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value), message,
                                getString(R.string.app_global_ok_text), null, null);

                    }

                    resetTokenCheckBox.setChecked(true);
                }else {

                    // In the second stage, the message goes back to the caller in an extra keyed
                    // by an XorStringDecoder value, with result code 100, and the screen closes.
                    Intent i2 = new Intent();
                    i2.putExtra(XorStringDecoder.decodeString("", 585), message);
                    this.setResult(100, i2);
                    finish();
                }
                break;

            // Codes -1 and 2 leave the form as it is and only show a non-empty message.
            case -1:
            case 2:

                if (message.length() > 0) {
                    showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value), message,
                            getString(R.string.app_global_ok_text), null, null);
                }
                break;

        }
    }

}
