package com.beltera.mcs.views;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback {
    EditText usernameField;
    CustomEditText passwordEditText;

    private CheckBox rememberCheckBox;
    CheckBox biometricCheckBox;
    private TextInputLayout usernameLayout, passwordLayout;

    SharedPreferences preferences;

    boolean autoLoginEnabled;

    private String savedUsername = "";

    //This determines if we use fingerprint login or not.
    boolean fingerprintOptionEnabled = false;

    String username = null;

    HashMap<String, Object> credentials = new HashMap<>();
    private boolean dialogShown = false;

    private boolean fieldsValid = false,
            biometricAttempted;
    String pendingMessage = null;

    ClickableSpan linkSpan = new TermsClickableSpan(this);

    public boolean attemptLogin() {
        // Reset errors.
        fieldsValid = false;

        this.dialogShown = false;

        // Check for a valid username and password.
        if (TextUtils.isEmpty(usernameField.getText().toString())) {
            usernameField.requestFocus();
            usernameLayout.setError(usernameLayout.getHint());
            usernameLayout.requestFocus();
            usernameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            usernameLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);

            OnDotAppUtils.announceForAccessibility(usernameLayout, XorStringDecoder.decodeString("",405));
            return false;
        } else if (TextUtils.isEmpty(passwordEditText.getText().toString())) {
            passwordEditText.requestFocus();
            passwordLayout.setError(passwordLayout.getHint());
            passwordLayout.requestFocus();
            passwordLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            passwordLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            OnDotAppUtils.announceForAccessibility(passwordLayout,XorStringDecoder.decodeString("",-77));

            return false;
        } else {
            autoLoginEnabled = verifyAndSync(usernameField.getText().toString().trim());

            if (appLocked) {
                if (usernameField.getTag() != null) {
                    credentials.put((usernameField.getTag()).toString(), usernameField.getText().toString());
                }

                if (passwordEditText.getTag() != null){
                    credentials.put((passwordEditText.getTag()).toString(), passwordEditText.getText().toString());
                }

                //Is there a connection, be it cellular or WIFI?
                if (OnDotAppUtils.isNetworkAvailable(this)) {
                    //start the login process.
                    Map<String, Object> customFullMap = new HashMap<>();
                    customFullMap.put(XorStringDecoder.decodeString("",115),usernameField.getText().toString());

                    customFullMap.put(XorStringDecoder.decodeString("",875),passwordEditText.getText().toString());
                    customFullMap.put(XorStringDecoder.decodeString("",833), (rememberCheckBox.isChecked() ? XorStringDecoder.decodeString("",5) : XorStringDecoder.decodeString("",145)));
                    customFullMap.put(XorStringDecoder.decodeString("",10), savedUsername);

                    customFullMap.put(XorStringDecoder.decodeString("",115), autoLoginEnabled);
                    activityLock.handleRequest(XorStringDecoder.decodeString("",2209), customFullMap);

                    return true;
                } else {
                    //The login process just failed since there's no connection.
                    String tagText = XorStringDecoder.decodeString("",241);
                    sendPackageBroadcast(tagText);
                    return false;
                }

            } else {
                if (usernameField.getTag() != null) {
                    credentials.put((usernameField.getTag()).toString(), usernameField.getText().toString());
                }

                if (passwordEditText.getTag() != null) {
                    credentials.put((passwordEditText.getTag()).toString(), passwordEditText.getText().toString());
                }

                if (rememberCheckBox.getTag() != null) {
                    credentials.put((rememberCheckBox.getTag()).toString(), rememberCheckBox.isChecked() ? XorStringDecoder.decodeString("",3) : XorStringDecoder.decodeString("",102));
                }

                if (biometricCheckBox.getTag() != null){
                    credentials.put((biometricCheckBox.getTag()).toString(), fingerprintOptionEnabled ? XorStringDecoder.decodeString("",165) : XorStringDecoder.decodeString("",147));
                }

                if (OnDotAppUtils.isNetworkAvailable(this)) {
                    String storedClientSalt = preferences.getString(XorStringDecoder.decodeString("",3),"").trim();
                    String loginSalt = CryptoHelper.resolveSecret(null, storedClientSalt, this);

                    if (fingerprintOptionEnabled) {
                        if ((getBiometricHelper().isDeviceBiometricCapable()) && (!getBiometricHelper().isBiometricAvailable())) {
                            String title = "",
                                    message = "";

                            title = getString(R.string.app_appName_value);
                            message = getString(R.string.app_global_noFingerprintAvailable_text);

                            message = String.format(message, new Object[]{currentScreen.toLowerCase(), currentScreen});
                            showConfirmDialog(null, title, message, getString(R.string.app_global_ok_text), null, null);
                            return false;
                        }else {
                            if (!usernameField.getText().toString().equalsIgnoreCase(loginSalt)){
                                credentials.put((biometricCheckBox.getTag()).toString(),XorStringDecoder.decodeString("",63));
                                if (pendingMessage != null) {
                                    credentials.put(pendingMessage,null);
                                }
                            }else{
                                dialogShown = true;
                            }

                            Map<String, Object> map = new HashMap<>();
                            map.put(XorStringDecoder.decodeString("",3), username);
                            map.put(XorStringDecoder.decodeString("",62), credentials);
                            map.put(XorStringDecoder.decodeString("",50), (rememberCheckBox.isChecked() ? XorStringDecoder.decodeString("",135) : XorStringDecoder.decodeString("",4)));
                            activityLock.handleRequest(XorStringDecoder.decodeString("",4), map);

                            return true;
                        }
                    } else {
                        //start the login process.
                        Map<String, Object> map = new HashMap<>();
                        map.put(XorStringDecoder.decodeString("",181), username);
                        map.put(XorStringDecoder.decodeString("",6), credentials);

                        activityLock.handleRequest(XorStringDecoder.decodeString("",105), map);
                    }
                   return true;
                } else {
                    //The login process just failed since there's no connection.
                    String tagText = XorStringDecoder.decodeString("",79);
                    sendPackageBroadcast(tagText);
                    return false;
                }
            }
        }
    }


    /**
     * Shows the custom keyboard alert when the field gains focus and the prompt applies.
     */
    private void onKeyboardFocus(NoOpListener noOpListener, View view, boolean focus) {
        if (focus) {
            boolean show = shouldPromptFingerprint();

            if (show) {
                showConfirmDialog(noOpListener,getResources().getString(R.string.app_appName_value),
                        getString(R.string.custom_keyboard_alert),
                        getString(R.string.app_global_ok_text),
                        null,
                        null);
            }
        }
    }
}
