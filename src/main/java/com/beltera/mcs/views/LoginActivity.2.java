package com.beltera.mcs.views;
import android.content.SharedPreferences;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.CardQueries;
import com.beltera.mcs.DebugUtils;
import com.beltera.mcs.McsActionResponseHandler;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity2 implements View.OnClickListener,
        CardAppBiometricCallback {

    SharedPreferences preferences;
    EditText usernameField;
    boolean fingerprintOptionEnabled = false;
    CustomEditText passwordEditText;
    Map<String, Object> loginParams;
    String username = null;
    String pendingMessage = null;

    private boolean biometricPending2   = false;
    private boolean dialogShown          = false;
    private boolean biometricEnabled     = false;
    private boolean biometricAuthenticated = false;
    private boolean autoLoginPending2    = false;
    private boolean biometricAttempted;
    private String  cachedUsername       = null;

    private CheckBox rememberCheckBox;

	private boolean fieldsValid = false;

	ClickableSpan linkSpan = new TermsClickableSpan(this);

    /**
     * Sends the card check request with a single cleared flag.
     */
    private void sendCardCheck() {
        if (activityLock == null)
            activityLock = new McsActionResponseHandler(this,this);

        Map<String,Object> result = new HashMap<String, Object>();
        int[] flags = new int[1];
        flags[0] = 0;
        result.put(XorStringDecoder.decode("",46),OnDotApiUtils.bitmaskOf(flags));
        activityLock.handleRequest(XorStringDecoder.decode("",20),result);
    }



    /**
     * Starts biometric login when its feature is enabled and neither state flag is set,
     * then clears both flags.
     */
    private void checkPendingLogin() {
        if (FeatureFlagStore.getInstance(getApplicationContext())
                .isFeatureEnabled(StringDecryptor.decrypt(107, ""))
                && !biometricEnabled
                && !biometricAuthenticated) {
            checkBiometricLogin();
        }

        biometricAuthenticated = false;

        biometricEnabled = false;
    }

    private boolean isFlagSet(Map<String, Object> result) {
        Map details = (Map) result.get(StringDecryptor.decrypt(73, ""));
        if (details.containsKey(StringDecryptor.decrypt(12,""))
                && details.get(StringDecryptor.decrypt(4,""))
                !=null &&
                details.get(StringDecryptor.decrypt(435,""))
                        .toString()
                        .equalsIgnoreCase(StringDecryptor.decrypt(15,"")))
            return true;
        else
            return false;
    }

    private void ensureProvisioned() {
        try {
            if (CardQueries.hasCards())
                checkPasscodeSetup();
            else ProvisioningStatusHelper.getInstance(ApiRequestSender.getInstance())
                .checkStatus(new ProvisioningStatusHelper.StatusCallback() {
                @Override
                public void onSuccess() {
                    try {
                        checkPasscodeSetup();
                    } catch (NullPointerException e) {
                    }
                }
                @Override
                public void onFailure(CardAppError appError) {
                    try {
                        checkPasscodeSetup();
                    } catch (NullPointerException e) {
                    }
                }
            });
        } catch (NullPointerException e) {
        }
    }
    private void sendLogout(Map<String, Object> result) {
        ((McsActionResponseHandler) activityLock).routeResponse(username, result);

        showLoadingDialog(this);
        if (passwordEditText != null)
            passwordEditText.setText("");
        if (!appLocked)

        {
            username = null;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put(XorStringDecoder.decode("",35),username);
            activityLock.handleRequest(XorStringDecoder.decode("",-38),params);

        }

    }

    private boolean shouldPromptFingerprint() {

        if (preferences != null && 
                !preferences
                        .getBoolean(
                                XorStringDecoder.decode("", 188),
                                false) && 
                                isThirdPartyKeyboardEnabled())
            return true;

        return false;
    }

    final void performLogin() {

        setResult(102);
        sendCardCheck();
        if (!fieldsValid) {
            MCSUserModel mcsUserModel = MCSUserModel
                    .getSharedInstance(getApplicationContext());
            mcsUserModel.shouldFingerprintOptionEnabled(fingerprintOptionEnabled);
            preferences.edit().putBoolean(XorStringDecoder.decode("", 155),rememberCheckBox.isChecked()).commit();
            String un = cachedUsername != null ? cachedUsername : cleanInput(usernameField.getText().toString().trim());
            preferences.edit().putString(XorStringDecoder.decode("", 3),un).commit();
        }
        if (getResources().getBoolean(R.bool.app_isStubData_enabled)) {
            DebugUtils.loadStubData(XorStringDecoder.decode("", 67), this);
        }

        String stringUserName = MCSUserModel.getSharedInstance(this)
                .getUniqueSubscriberCredentials();


        String fingerPrintAttemptedU1 = MCSUserModel
                .getSharedInstance(this)
                .getFingerPrintAttemptedSubscriberId();
        if (FeatureFlagStore
                .getInstance(this)
                .isFeatureEnabled(XorStringDecoder.decode("", -87))
                && fingerPrintAttemptedU1 != null
                && !fingerPrintAttemptedU1.equals(stringUserName) 
                && getBiometricManager().isBiometricAvailable()) 
             {

            MCSUserModel.getSharedInstance(this)
                    .setFingerPrintAttemptedSubscriberId(null);
            preferences.edit()
                    .putBoolean(XorStringDecoder.decode("", 102),rememberCheckBox.isChecked())
                    .commit();
            launchFingerprintLogin(usernameField.getText().toString().trim(),username,null,0);
        } else if (fingerprintOptionEnabled)
        {

            if (fieldsValid)
            {
                if (biometricPending2) {
                    handleClickToCall();
                } else {
                    activityLock.handleRequest(XorStringDecoder.decode("",5),
                            null);

                }
            }
            else
            {
                if   
                (dialogShown || (fingerPrintAttemptedU1 != null && stringUserName.equalsIgnoreCase(fingerPrintAttemptedU1))) 
                 {
                    if (MCSUserModel.getSharedInstance(this)
                            .isFingerprintOptionEnabled()) 
                        {
                        activityLock.handleRequest(XorStringDecoder.decode("",-66),
                                null);
                    } else 
                    {
                        if (biometricPending2) {
                            handleClickToCall();
                        } else {
                            activityLock.handleRequest(XorStringDecoder.decode("",30),
                                    null);
                        }                    }
                }
                else
                {
                    if 
                    (
                        !(FeatureFlagStore.getInstance(this)
                            .isFeatureEnabled(XorStringDecoder.decode("", 16)))
                    )
                     {
                        if   (biometricPending2) {
                            handleClickToCall();
                        } else {
                            activityLock.handleRequest(XorStringDecoder.decode("",102),
                                    null);

                        }
                    }
                    else {
                        MCSUserModel.getSharedInstance(this)
                                .setFingerPrintAttemptedSubscriberId(null);
                        launchFingerprintLogin(usernameField.getText().toString().trim(),username,null,0);                }
                }
            }
        }
        else
        {
            clearBiometricCredentials();

            if (biometricPending2) {
                handleClickToCall();
            } else {
                activityLock.handleRequest(XorStringDecoder.decode("",-55),
                        null);
            }
        }
    }



    private void handleClickToCall() {
        if (ClickToCallManager.getInstance()
                .isEnabled(this)) {
            requestConfig();
        } else {
            ensureProvisioned();
        }
        requestSessionCheck();
    }

    private void applyTheme() {
        try {
            OnDotAppUtils.applyThemeColor(
                    getColor(R.color.color_app_theme), this);
            refreshData();
        } catch (NullPointerException e) {
        }
    }

}
