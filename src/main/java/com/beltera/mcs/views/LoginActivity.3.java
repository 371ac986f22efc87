package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.R;
import com.beltera.mcs.McsActionResponseHandler;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;

public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback {
    EditText usernameField;
    CustomEditText passwordEditText;
    CheckBox biometricCheckBox;
    private CheckBox rememberCheckBox;
    private TextView biometricLoginLabel;
    SharedPreferences preferences;
    private LinearLayout loginContainer;
    String username = null;
    HashMap<String,Object> credentials = new HashMap<>();
    private boolean autoLoginPending = false;
    private boolean dialogShown = false;
    private BroadcastReceiver sessionReceiver2;
    private boolean biometricPrompted = false;
    private BroadcastReceiver clearFieldsReceiver;
    private boolean fieldsValid = false;
    String pendingMessage = null;
    ClickableSpan linkSpan = new TermsClickableSpan(this);

    private boolean biometricAttempted;
    private boolean biometricCancelled;

    /*
     * Registers the activity's broadcast receivers; each one is protected by a permission
     * built from the package name.
     * */
    private void initBroadcastReceivers() {
        if (sessionReceiver2 == null) {
            sessionReceiver2 = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        handleSessionBroadcast(intent);
                    } catch (NullPointerException ex) {
                    }
                }
            };
            registerReceiver(sessionReceiver2, new IntentFilter(XorStringDecoder.decode("", 5)),
                    getPackageName() + XorStringDecoder.decode("", 113), null, Context.RECEIVER_NOT_EXPORTED);
        }
        if (clearFieldsReceiver == null) {
            clearFieldsReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (passwordEditText != null) {
                        passwordEditText.setText("");
                    }
                    if (usernameField != null) {
                        usernameField.setText("");
                    }
                }
            };
            registerReceiver(clearFieldsReceiver, new IntentFilter(XorStringDecoder.decode("", 1403)),
                    getPackageName() + XorStringDecoder.decode("", 6), null, Context.RECEIVER_NOT_EXPORTED);
        }
        registerReceiver(statusReceiver, new IntentFilter(XorStringDecoder.decode("", 33)),
                getPackageName() + XorStringDecoder.decode("", 1849), null, Context.RECEIVER_NOT_EXPORTED);
        if (secondaryReceiver != null) {
            registerReceiver(secondaryReceiver, new IntentFilter(XorStringDecoder.decode("", 885)),
                    getPackageName() + XorStringDecoder.decode("", 5), null, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Reads the value for the given key using the app's default group id.
     */
    public Object getDefaultGroupValue(String k) {
        try {
            return getAppConfigValue(k, getApplicationContext().getString(R.string.app_default_group_id));
        }catch(NullPointerException ex){
            return null;
        }
    }

    @Override
    public void setupLayout() {

        if(activityLock == null){
            activityLock = new McsActionResponseHandler(this, this);
        }
        pendingMessage = null;
        // If the app isn't locked just start up the process
        if(!appLocked) {
            HashMap<String, Object> activityParams = new HashMap<>();

            activityParams.put(StringDecryptor.decrypt(1815, ""), username);

            activityLock.handleRequest(StringDecryptor.decrypt(3, ""), activityParams);
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    showLoadingDialog(LoginActivity.this);
                } catch (NullPointerException ex) {
                }
            });

        }
    }

    @Override
    public void requestConfig() {
        HashMap<String, Object> params = new HashMap<>();

        activityLock.handleRequest(StringDecryptor.decrypt(391, ""),params);
    }

    @Override
    public void onBackPressed() {
        try {
            setResult(100);
            finish();
            super.onBackPressed();
        }catch(NullPointerException ex){
            
        }
    }

    /**
     * Biometric callback interface methods
     */
    @Override
    public void onBiometricError(int errStatus, CharSequence errMessage) {
        if(errStatus == 106){
            biometricAttempted = true;
        }
        else if(errStatus == 108){
            checkBiometricLogin();
        }
        else{
            if(errStatus == 105){
                biometricCancelled = true;
            }
            resetFlags();
            showTooManyAttemptsDialog(errStatus);
        }
    }

    /**
     * onBiometricSuccess
     * WHAT: Triggers when the user successfully provides their valid fingerprint
     * RETURN: Nothing
     */
    @Override
    public void onBiometricSuccess() {
        resetFlags();
        showLoadingDialog(this);
        isDataLoading = true;
        setLoading2(false);
        fieldsValid = true;
        HashMap<String,Object> serverVals = new HashMap<>();

        for(String key : credentials.keySet()){
            if(getMapValue(getDefaultGroupValue(key), StringDecryptor.decrypt(11, ""))
                    .equalsIgnoreCase(StringDecryptor.decrypt(265, ""))){
                credentials.put(key, MCSUserModel.getSharedInstance(this).getFingerprintAuthToken());
            }
        }
        serverVals.put(StringDecryptor.decrypt(181, ""), username);

        if(credentials.containsKey(StringDecryptor.decrypt(5, "")) &&
                credentials.containsKey(StringDecryptor.decrypt(-14, ""))){
            String secretKey = StringDecryptor.decrypt(1081, "");
            String sharedPref = preferences.getString(StringDecryptor.decrypt(12, ""), "");

            credentials.put(secretKey, CryptoHelper.resolveSecret(null, sharedPref.trim(), this));
            credentials.put(StringDecryptor.decrypt(117+70, ""),"");
        }

        if(biometricCheckBox.getTag() != null) {
            credentials.put(biometricCheckBox.getTag().toString(), StringDecryptor.decrypt(-32,""));
        }
        serverVals.put(StringDecryptor.decrypt(42,""),
                (rememberCheckBox.isChecked() ? StringDecryptor.decrypt(3,""):StringDecryptor.decrypt(95,"")));
        serverVals.put(StringDecryptor.decrypt(703, ""), credentials);
        activityLock.handleRequest(StringDecryptor.decrypt(153,""), serverVals);
    }

    /*
     * Called when the user clicks/taps on a clickable view
     * */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.forgot_password) {
            if(getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled)){
                showForgotPasswordPopup(getApplicationContext(), view);
            }else{
                resetRequestHandler();
            }
        } else if (view.getId() == R.id.button_login_next) {
            showLoadingDialog(LoginActivity.this);
            final Handler handlerTD = new Handler(Looper.getMainLooper());
            handlerTD.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!hideKeyboardAndValidate()) {
                        dismissDcsDialog();
                    }
                }
            }, 50);
        } else if (view == biometricLoginLabel) {
            if(getBiometricManager().isBiometricAvailable()){
                if(TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken())){
                    showConfirmDialog(new NoOpListener(){
                        @Override
                        public void onStart() {
                            rememberCheckBox.setChecked(true);
                            LoginActivity.this.enableBiometricLogin(true);
                        }
                    }, getString(R.string.app_appName_value),
                            String.format(getString(R.string.app_login_useFingerprintConfirmation_text),
                                    biometricTypeName), getString(R.string.app_global_ok_text)
                    , null, null);
                }else{
                    biometricCancelled = false;
                    biometricAttempted = true;
                    getBiometricManager().authenticate(this);
                }

            }else{
                showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value),
                        String.format(getString(R.string.app_global_noFingerprintAvailable_text),
                                biometricTypeName.toLowerCase(), biometricTypeName), getString(R.string.app_global_ok_text)
                        , null, null);
            }
        } else if (view.getId() == R.id.policy_label_view_tnc) {
            openTermsPage();

        } else if (view.getId() == R.id.policy_label_view_pp) {
            openPrivacyPage();

        } else if (view.getId() == R.id.forgot_username) {
            this.resetSession();
        }
    }

}
