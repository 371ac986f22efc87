package com.beltera.mcs.views;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.LanguageManager;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.widgets.CustomEditText;

/**
 * Login screen of the app.
 */
public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback{

    private LinearLayout loginContainer;
    TextView policyLabelView;
    TextView policyLabelViewTnc;
    TextView policyLabelViewPp;
    private Button loginButton;
    EditText usernameField;
    CustomEditText passwordEditText;
    private CheckBox rememberCheckBox;
    CheckBox biometricCheckBox;
    private TextView biometricLoginLabel;
    private TextInputLayout usernameLayout;
    private TextInputLayout passwordLayout;
    boolean fingerprintOptionEnabled = false;
    String username = null;
    SharedPreferences preferences;
    private PopupWindow popupWindow;
    private View rootView;
    private boolean dialogShown = false, biometricPrompted = false;
    private boolean fieldsValid = false;
    private boolean biometricEnabled = false;
    private boolean biometricAuthenticated = false;
    private String cachedUsername = null;

    /**
     * Builds the login screen and wires up its fields and listeners.
     */
    @Override
    public void refreshData() {
        // Any failure while building the screen is ignored.
        try {
        LayoutInflater inflater = (LayoutInflater)getSystemService(StringDecryptor.decrypt(4, ""));

        username = null;
        View contentView = inflater.inflate(R.layout.layout_login, null);
        setPageView(contentView);

        dialogShown = false;
        biometricEnabled = false;
        biometricAuthenticated = false;

        rootView = findViewById(R.id.layout_login_root);
        TextView descriptionText = (TextView)findViewById(R.id.companionapp_desc_text);
        descriptionText.setVisibility(View.GONE);
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                Rect visibilityRect = new Rect();
                rootView.getWindowVisibleDisplayFrame(visibilityRect);
                int softKeyboardHeight =  rootView.getRootView().getHeight() - (visibilityRect.bottom - visibilityRect.top);
                if (softKeyboardHeight > convertDimension(LoginActivity.this, 200)) {
                    LoginActivity.this.findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
                    LoginActivity.this.findViewById(R.id.spinner_language).setVisibility(View.GONE);
                    rootView.scrollTo(0, 0);
                } else {
                    rootView.scrollTo(0, 0);
                    LoginActivity.this.findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.VISIBLE);
                    LoginActivity.this.findViewById(R.id.spinner_language).setVisibility(View.VISIBLE);
                }
                // To update the popup window if already opened
                if(popupWindow!=null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    showForgotPasswordPopup(getApplicationContext(), findViewById(R.id.forgot_password));
                }

            }
        });
        NoOpListener confirmDialogAction = new NoOpListener() {

            @Override
            public void onStart() {
                if(preferences != null) {
                    preferences.edit().putBoolean(XorStringDecoder.decodeString("", 129), true).apply();
                }
            }

        };
        loginButton = (Button) contentView.findViewById(R.id.button_login_next);
        loginButton.setOnClickListener(this);
        loginButton.setEnabled(false);
		loginButton.setClickable(false);

        //Login username field.
        usernameField = (EditText) contentView.findViewById(R.id.text_login_username);
        usernameField.setFocusable(true);
        usernameField.setContentDescription(getString(R.string.username));
        usernameField.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(this, usernameField));
        usernameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        usernameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                handleUsernameFocus(confirmDialogAction, v, hasFocus);
            }
        });

        // Login password field.
        passwordEditText = (CustomEditText) contentView.findViewById(R.id.text_login_password);
        passwordEditText.setFocusable(true);

        passwordEditText.setContentDescription(getString(R.string.password_description));

        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                handlePasswordFocus(confirmDialogAction, v, hasFocus);
            }
        });

        TextView showText = (TextView) contentView.findViewById(R.id.show_text);
        showText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decrypt(1519, ""));
                inputMethodManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
                if (showText.getText().toString().equalsIgnoreCase(getString(R.string.show))) {
                    showText.setText(R.string.hide);
                    showText.setContentDescription(getString(R.string.hide_button));
                    passwordEditText.setTransformationMethod(null);
                    passwordEditText.setSelection(passwordEditText.getText().length());
                } else {
                    showText.setText(R.string.show);
                    showText.setContentDescription(getString(R.string.show_button));
                    passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
                    passwordEditText.setSelection(passwordEditText.getText().length());
                }
            }
        });

        if (BaseActivity2.isCompanionApp || getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(String.format(descriptionText.getText().toString(), getString(R.string.app_parentAppName_value)));
        }

        usernameLayout = (TextInputLayout) contentView.findViewById(R.id.text_input_username);
        final View.AccessibilityDelegate AD = new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo i) {
                try {
                    super.onInitializeAccessibilityNodeInfo(v, i);
                    i.setText(getString(R.string.username_secure_edittext));
                }
                catch(NullPointerException e)
                {
                }
            }
        };
        usernameLayout.setAccessibilityDelegate(AD);

        passwordLayout = (TextInputLayout) contentView.findViewById(R.id.text_input_password);
        final View.AccessibilityDelegate PAD = new View.AccessibilityDelegate(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo i) {
                try {
                    super.onInitializeAccessibilityNodeInfo(v, i);
                    i.setText(getText(R.string.password_secure_edittext));
                }
                catch(NullPointerException e)
                {
                }
            }
        };
        LanguageManager languageManager = LanguageManager.getInstance();
		if(languageManager.hasStoredLanguage(this)) {
		    setupLanguageSpinner(languageManager.getLanguageEntries(this), languageManager.getLanguageIndex(this));
		}

        passwordLayout.setAccessibilityDelegate(PAD);
        passwordEditText.setOnLongClickListener(onLongClickListener);
        OnDotAppUtils.EditTextWatcher passwordTextWatcher = new OnDotAppUtils.EditTextWatcher(this, passwordEditText);
        passwordTextWatcher.setActionButton(loginButton);
        passwordEditText.addTextChangedListener(passwordTextWatcher);


        rememberCheckBox = (CheckBox) contentView.findViewById(R.id.remember_me);
        biometricLoginLabel = (TextView) findViewById(R.id.use_fingerprint);
        biometricLoginLabel.setText(String.format(getString(R.string.app_login_useFingerprint_text), currentScreen));
        biometricLoginLabel.setContentDescription(String.format(getString(R.string.use_fingerprint_link), currentScreen));
        biometricCheckBox = (CheckBox)findViewById(R.id.is_fingerprint_enable);
        biometricCheckBox.setText(String.format(getString(R.string.app_enable_fingerprint_text), currentScreen));
        biometricCheckBox.setVisibility(View.GONE);
        if(!appLocked && FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(10, ""))
            && getBiometricManager().isDeviceBiometricCapable()
        ) {
            biometricLoginLabel.setVisibility(View.VISIBLE);
        }

        //App companion
        if (getResources().getBoolean(R.bool.app_isCompanionApp_enabled) &&
                !getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
            biometricLoginLabel.setVisibility(View.INVISIBLE);
        }
        biometricLoginLabel.setOnClickListener(this);
        TextView loginForgotPassword = (TextView) contentView.findViewById(R.id.forgot_password);
        TextView loginForgotUsername = (TextView) contentView.findViewById(R.id.forgot_username);
        if(FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(26, ""))) {
            loginForgotUsername.setVisibility(View.VISIBLE);
            loginForgotUsername.setOnClickListener(this);
            loginForgotUsername.setContentDescription(getString(R.string.forgot_username_link));
        } else {
            loginForgotUsername.setVisibility(View.GONE);
        }
        loginForgotPassword.setOnClickListener(this);
        SpannableString forgotPassword = null;
        if(getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled)) {
                forgotPassword = new SpannableString(getString(R.string.app_login_needHelp_text));
        } else {
            forgotPassword = new SpannableString(getString(R.string.app_login_forgotPassword_text));
        }
        forgotPassword.setSpan(new ForegroundColorSpan(getThemeColor(R.attr.color_attr_app_hyperlink)), 0, forgotPassword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginForgotPassword.setText(forgotPassword);
        loginForgotPassword.setContentDescription(getString(R.string.forgot_password_link));

        if(!(getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled))
            || (getResources().getBoolean(R.bool.app_isCompanionApp_enabled))
            || (getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled))) {
            loginForgotPassword.setVisibility(View.GONE);
        }

        preferences = getSharedPreferences(StringDecryptor.decrypt(-33, ""), Context.MODE_PRIVATE);
        LinearLayout policyView = (LinearLayout) contentView.findViewById(R.id.layoutTncAndPrivacy);
        loginContainer = policyView;
        loginContainer.setVisibility(View.VISIBLE);
        policyLabelView    = (TextView) findViewById(R.id.policy_label_view);
        policyLabelViewTnc = (TextView) findViewById(R.id.policy_label_view_tnc);
        policyLabelViewPp  = (TextView) findViewById(R.id.policy_label_view_pp);
        setupTermsText();
        if(preferences.getBoolean(StringDecryptor.decrypt(157, ""), false)) {
            restoreSavedUsername();
        } else {
            if(MCSUserModel.getSharedInstance(this).isFingerprintOptionEnabled()) {
                rememberCheckBox.setChecked(true);
            }
        }
        rememberCheckBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            try {

                LoginActivity.this.biometricPrompted = true;

            }catch(NullPointerException e)
            {
            }
            return false;
            }
        });

        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                handleRememberChanged(buttonView, isChecked);
            }
        });

        configureTitleBar(true, false, true, getResources().getString(R.string.app_global_login_text));

        if (FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(3339, ""))) {
            showCredentialsPrompt();
        }

        String applicationName = getApplicationContext().getString(R.string.app_default_group_id);
        if (MessageCatalog.getInstance().getPrefixedText(this, getString(R.string.app_login_bankLogoImage_value) , applicationName).equalsIgnoreCase("")) {        } else{
            final String bankLogoImageValue = (MessageCatalog.getInstance().getPrefixedText(this, getString(R.string.app_login_bankLogoImage_value) , applicationName));
            Bitmap bitmap = loadBitmap(bankLogoImageValue);
            if (bitmap != null) {
                ImageView image = (ImageView) this.findViewById(R.id.logo);
                image.setImageBitmap(bitmap);
            }
        }

        biometricPending = false;
        if(getIntent() != null && getIntent().getExtras() != null
            && getIntent().getExtras().containsKey(StringDecryptor.decrypt(169, ""))) {
            clearBiometricCredentials();
            biometricPending = true;
            Bundle extras = getIntent().getExtras();
            String errorMessage = extras.getString(StringDecryptor.decrypt(6, ""));
            getIntent().removeExtra(StringDecryptor.decrypt(23 - -56, ""));

            if (errorMessage != null && errorMessage.length() > 0) {
                if (FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(1377, ""))) {
                    NoOpListener noOpListener = new NoOpListener() {
                        @Override
                        public void onStop() {
                            try {

                                Intent intent = new Intent(getApplicationContext(), UserGuideVideoPlay.class);

                                startActivity(intent);

                            }catch(NullPointerException e)
                            {
                            }
                        }
                    };
                    showConfirmDialog(noOpListener, getResources().getString(R.string.app_appName_value), errorMessage, getString(R.string.app_global_continue_text), (String)getString(R.string.app_loging_learnMore_text), null);
                }
                else {
                    showConfirmDialog((NoOpListener) null, getResources().getString(R.string.app_appName_value), errorMessage, getString(R.string.app_global_ok_text), (String) null, (String) null);
                }
            }
        }

        if(null != getIntent()) {
            boolean launchFlag = getIntent().getBooleanExtra(StringDecryptor.decrypt(3, ""), false);
            if(launchFlag) {
                handleLaunchFlag();
            }
            if (getIntent().getBooleanExtra(StringDecryptor.decrypt(6, ""), false)) {
                rememberCheckBox.setChecked(true);
                fingerprintOptionEnabled = true;
            }
        }

        titleText2.requestFocus();       //accessibility
        backgroundImage.setAccessibilityTraversalAfter(R.id.titlebar_text);
        } catch (Exception e) {
        }

    }


}
