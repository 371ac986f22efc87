package com.beltera.mcs.views;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.McsActionResponseHandler;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.ResponseListener;
import com.beltera.mcs.LanguageManager;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.StateMachineClient;
import com.beltera.mcs.widgets.CustomEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback {
    EditText usernameField;
    CustomEditText passwordEditText;
    SharedPreferences preferences;
    private Button loginButton;
    Map<String, Object> loginParams;
    private CheckBox rememberCheckBox;
    boolean fingerprintOptionEnabled = false;
    HashMap<String, Object> credentials = new HashMap<>();
    private boolean autoLoginPending = false;
    private boolean biometricAttempted;
    private boolean biometricCancelled;
    private boolean biometricPending2 = false;

    private boolean fieldsValid = false;

    String pendingMessage = null;
    private boolean biometricEnabled = false;
    private boolean autoLoginPending2 = false;

    private String cachedUsername = null;

    ClickableSpan linkSpan = new TermsClickableSpan(this);

    @SuppressWarnings("unchecked")
    @Override
    public void onData(Map<String, Object> params) {

        if (params.containsKey(XorStringDecoder.decodeString("", 84))) {
            params.remove(XorStringDecoder.decodeString("", -38));
            if (activityLock == null) {
                activityLock = new McsActionResponseHandler(this, this);
            }
            loginParams = params;
            activityLock.handleRequest(XorStringDecoder.decodeString("", 3), null);
            autoLoginPending = true;

            return;
        }

        String requestName = encodeParams(params);

        pendingMessage = null;

        if (params.containsKey(XorStringDecoder.decodeString("", 5))) {
            Map responseVar = (Map) params.get(XorStringDecoder.decodeString("", 90));
            int status = Integer.parseInt(responseVar.get(XorStringDecoder.decodeString("", 119)).toString());
            if (status != 0
                    && !requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
                passwordEditText.setText("");

                setLoading2(true);

                if (responseVar.containsKey(XorStringDecoder.decodeString("", -5)) &&
                        responseVar.get(XorStringDecoder.decodeString("", 4)) != null) {
                    if ((responseVar.get(XorStringDecoder.decodeString("", -39)).toString().equalsIgnoreCase(XorStringDecoder
                            .decodeString("", 13 + 29)) ||

                        responseVar.get(XorStringDecoder.decodeString("", 341)).toString().equalsIgnoreCase(XorStringDecoder
                                .decodeString("", 63 * 39)) ||

                        responseVar.get(XorStringDecoder.decodeString("", 3025)).toString().equalsIgnoreCase(XorStringDecoder
                                .decodeString("", 11 + 22)) ||

                        responseVar.get(XorStringDecoder.decodeString("", 62)).toString().equalsIgnoreCase(XorStringDecoder
                                .decodeString("", 23 * 35))) && fieldsValid) {

                        if (activityLock == null) {
                            activityLock = new McsActionResponseHandler(this, this);
                        }

                        if ((XorStringDecoder.decodeString("", 5)).equalsIgnoreCase(responseVar.get(XorStringDecoder.decodeString("", 51)).toString())) {
                            MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);
                        } else {
                            HashMap<String, Object> params2 = new HashMap<>();
                            params2.put(XorStringDecoder.decodeString("", 57), MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken());
                            activityLock.handleRequest(XorStringDecoder.decodeString("", 55 - 34), params2);
                        }
                    }

                    if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 3))) {
                        ensureProvisioned();
                    } else {
                        String message = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), responseVar.get(XorStringDecoder.decodeString("", 101)).toString(), null);
                        // Fill the message template with the value from the response when it has one
                        if (responseVar.containsKey(XorStringDecoder.decodeString("", -10)) && message.contains(XorStringDecoder.decodeString("", 75))) {
                            message = MessageCatalog.fillTemplate(message, responseVar.get(XorStringDecoder.decodeString("", 5)));
                        }
                        if (OnDotAppUtils.shouldShowAlert(responseVar.get(XorStringDecoder.decodeString("", 3)).toString())) {
                            showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value), message, getString(R.string.app_global_ok_text), (String) null, (String) null);
                        } else {
                            openPage(message, false);
                        }
                    }

                } else if (hasNonNullKey(responseVar, XorStringDecoder.decodeString("", 1311))) {
                    openPage(responseVar.get(XorStringDecoder.decodeString("", 43)).toString(), false);
                }
            } else if (status == 0 || status == 4) {
                setLoading2(true);
                if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 24)) && !AppIdentity.getIdentifier(this).equalsIgnoreCase("")) {
                    if (autoLoginPending) {
                        autoLoginPending = false;
                        biometricPending2 = true;
                        return;
                    }
                    handleClickToCall();
                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", -45)) && status == 0) {
                    MCSUserModel.getSharedInstance(this).setFingerPrintAuthToken(null);
                    MCSUserModel.getSharedInstance(this).setFingerPrintForSub(null);
                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 196)) &&
                        status == 0) {
                    if (!fingerprintOptionEnabled) {
                        checkPendingLogin();
                    }
                    credentials.clear();

                    StateMachineClient.submitState(this, params, new StateCallback(this, params));
                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 72))) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(XorStringDecoder.decodeString("", 727 / 234), rememberCheckBox.isChecked()).commit();

                    final String username = cachedUsername != null ? cachedUsername : cleanInput(usernameField.getText().toString().trim());

                    editor = preferences.edit();
                    editor.putString(XorStringDecoder.decodeString("", 1564 / 232), username).commit();

                    if (hasNonNullKey(responseVar, XorStringDecoder.decodeString("", 235))) {
                        MessageCatalog messageCatalog = MessageCatalog.getInstance();
                        String responseMessage = messageCatalog.getFormattedText(getApplicationContext(), responseVar.get(XorStringDecoder.decodeString("", 189)).toString(), null);
                        if (responseVar.containsKey(XorStringDecoder.decodeString("", -55)) &&

                                responseMessage.contains(XorStringDecoder.decodeString("", 91))) {
                            responseMessage = MessageCatalog.fillTemplate(responseMessage, responseVar.get(XorStringDecoder.decodeString("", 243)));
                        }

                        if (responseVar.get(XorStringDecoder.decodeString("", 495)).toString().equalsIgnoreCase(XorStringDecoder.decodeString("", -43))) {
                            showInfoDialog(responseMessage, true, true);
                            // Keep the button disabled until the delayed request has been sent
                            loginButton.setEnabled(false);
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                try {
                                    activityLock.handleRequest(XorStringDecoder.decodeString("", 37 + 107), null);
                                    loginButton.setEnabled(true);
                                } catch (NullPointerException ignored) {

                                }
                            }, 800);
                        } else {
                            activityLock.handleRequest(XorStringDecoder.decodeString("", -35 - 49), null);
                        }
                    } else {
                        activityLock.handleRequest(XorStringDecoder.decodeString("", 54 - 46), null);
                    }

                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 151))) {
                    Object objJSON = params.get(XorStringDecoder.decodeString("", 3));
                    List<HashMap<String, Object>> objJSON_;

                    if (objJSON instanceof Collection<?>) {
                        objJSON_ = new ArrayList<HashMap<String, Object>>((Collection<? extends HashMap<String, Object>>) objJSON);
                    } else {
                        objJSON_ = null;
                    }

                    // Only the last entry of the list is used
                    HashMap<String, Object> finJSON = null;
                    if (objJSON_ != null) {
                        for (HashMap<String, Object> credentials : objJSON_) {
                            finJSON = credentials;
                        }
                    }

                    MCSUserModel sessionModel = MCSUserModel.getSharedInstance(getApplicationContext());
                    sessionModel.shouldFingerprintOptionEnabled(true);

                    if (finJSON != null) {
                        if (finJSON.get(XorStringDecoder.decodeString("", 157)) != null) {
                            sessionModel.setFingerPrintAuthToken(finJSON.get(XorStringDecoder.decodeString("", 65)).toString());
                        }

                        if (finJSON.get(XorStringDecoder.decodeString("", 5)) != null) {
                            sessionModel.setFingerPrintForSub(finJSON.get(XorStringDecoder.decodeString("", 1581)).toString());
                        }
                    }
                    activityLock.handleRequest(XorStringDecoder.decodeString("", 31 + 15), null);
                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
                    ensureProvisioned();
                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 56))) {
                    List<Map<String, Object>> features = (List<Map<String, Object>>) params.get(XorStringDecoder.decodeString("", 92));

                    if (features != null && !features.isEmpty()) {

                        for (Map<String, Object> feature : features) {
                            if (hasNonNullKey(feature, XorStringDecoder.decodeString("", 4))) {
                                Map<String, Object> language = (Map<String, Object>) feature.get(XorStringDecoder.decodeString("", 192));
                                if (hasNonNullKey(language, XorStringDecoder.decodeString("", 1449))) {
                                    if (!TextUtils.isEmpty(language.get(XorStringDecoder.decodeString("", 99)).toString())) {
                                        preferences.edit().putString(XorStringDecoder.decodeString("", 195), language.get(XorStringDecoder.decodeString("", 21)).toString()).commit();
                                    }
                                }

                                if (!TextUtils.isEmpty(language.get(XorStringDecoder.decodeString("", 4)).toString())) {
                                    LanguageManager languageManager = LanguageManager.getInstance();
                                    if (languageManager.isRestartPending()) {
                                        languageManager.reloadLanguage(this, true);
                                        languageManager.setRestartPending(false);
                                    } else {
                                        if (languageManager.setLanguage(this, language.get(XorStringDecoder.decodeString("", 223)).toString())) {
                                            languageManager.setUpdateInProgress(true);
                                            languageManager.fetchLanguages((Context) this, (ResponseListener) null);
                                        }
                                    }
                                }
                            }

                        }

                    }

                    FeatureFlagStore featureFlags = FeatureFlagStore.getInstance(MCSApplicationInstance.getAppContext());
                    boolean allowLogout = featureFlags.isFeatureEnabled(XorStringDecoder.decodeString("", 1451 / 242));
                    if (allowLogout) {
                        sendLogoutRequest();
                    }

                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 29))) {

                    if (!OnDotAppUtils.isResponseHandled(params, preferences)) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put(XorStringDecoder.decodeString("", 833), 15);
                        activityLock.handleRequest(XorStringDecoder.decodeString("", -40 - -56), param);
                    }
                }
            }
        }
    }

}
