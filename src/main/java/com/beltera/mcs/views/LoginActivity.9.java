package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.LanguageSpinnerAdapter;
import com.beltera.mcs.McsActionResponseHandler;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback {

    String username = null;

    private String cachedUsername = null;

    EditText usernameField;
    CustomEditText passwordEditText;

    private CheckBox rememberCheckBox;

    boolean fingerprintOptionEnabled = false;

    private boolean biometricPrompted = false, fieldsValid = false;

    SharedPreferences preferences;

    private boolean autoLoginPending2 = false;

    private PopupWindow popupWindow;

    private boolean biometricAttempted;

    public void showForgotPasswordPopup(final Context mContext, View anchorView) {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(StringDecryptor.decrypt(135, ""));
        inputManager.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(StringDecryptor.decrypt(165, ""));
        View popupView = layoutInflater.inflate(R.layout.layout_selectors_window, null);
        TextView forgotPassword = (TextView) popupView.findViewById(R.id.forgot_password);
        forgotPassword.setContentDescription(getString(R.string.forgot_password_link));
        if (!getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled)) {
            forgotPassword.setVisibility(View.GONE);
        }
        InstrumentationCallbacks.setOnClickListenerCalled(forgotPassword, view -> {
            try {
                popupWindow.dismiss();
                resetRequestHandler();
            } catch (NullPointerException ignored) {
            }
        });
        TextView forgotUsername = (TextView) popupView.findViewById(R.id.app_login_forgotUsername_text);
        InstrumentationCallbacks.setOnClickListenerCalled(forgotUsername, v -> {
            popupWindow.dismiss();
            Intent startActivityIntent = new Intent(mContext, ForgotLoginId.class);
            getMenuHelper().startForResult(startActivityIntent, 101, LoginActivity.this);
        });
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Place the popup above the anchor view
        popupWindow.showAsDropDown(anchorView, 0, -popupView.getMeasuredHeight() - anchorView.getHeight());
        View container = popupWindow.getContentView();
        container.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                try {
                    popupWindow.dismiss();
                    return true;
                } catch (NullPointerException ignored) {
                }
            }
            return false;
        });
        container = popupWindow.getContentView();
        InstrumentationCallbacks.setOnClickListenerCalled(container, v -> {
            try {
                popupWindow.dismiss();
            } catch (NullPointerException ignored) {
            }
        });

    }

    private void onFocusChangedAlert(NoOpListener listener, View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                if (shouldPromptFingerprint()) {
                    String mess = getString(R.string.custom_keyboard_alert);
                    showConfirmDialog(listener, getResources().getString(R.string.app_appName_value), mess, getString(R.string.app_global_ok_text), null,
                            null);
                }
            }
        } catch (NullPointerException ignored) {
        }
    }

    private void onRememberChecked(CompoundButton buttonView, boolean isChecked) {
        if (biometricPrompted && fingerprintOptionEnabled && !isChecked) {
            NoOpListener mcsDialogListener = new NoOpListener() {
                @Override
                public void onStart() {
                    try {
                        rememberCheckBox.setChecked(true);
                    } catch (NullPointerException ignored) {
                    }
                }
            };

            String appName = getResources().getString(R.string.app_appName_value);
            String dialogUserInformation = String.format(getString(R.string.app_fingerprint_warningRememberFingerprintEnabled_text),
                    currentScreen, currentScreen);

            showConfirmDialog(mcsDialogListener, appName, dialogUserInformation,
                    getString(R.string.app_global_ok_text), null, null);
        }
    }

    private void setupLanguageSpinner(List<Map.Entry<String, Object>> entries, int index) {
        if (entries == null) return;
        if (entries.isEmpty()) return;
        Spinner spinner = (Spinner) findViewById(R.id.spinner_language);
        LanguageSpinnerAdapter languageSpinnerAdapter = new LanguageSpinnerAdapter(this, R.layout.custom_language_spinner, entries);
        if (spinner.getAdapter() == null) {
            spinner.setAdapter(languageSpinnerAdapter);
        }
        spinner.setSelection(index, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    try {
                        String locale = entries.get(position).getKey();
                        handleLanguageChangedTasks(locale);
                    } catch (NullPointerException ignored) {
                    }
                }, 100);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //do nothing
            }
        });
    }

    public String getMapValue(Object map, String key) {
        return (new StringBuilder()).append((map instanceof HashMap) ? ((HashMap) map).get(key) : "").toString();
    }

    private void completeLogin(String userId, Map<String, Object> attributeListMap) {
        if (!fieldsValid) {
            MCSUserModel model = MCSUserModel.getSharedInstance(getApplicationContext());
            model.shouldFingerprintOptionEnabled(this.fingerprintOptionEnabled);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(XorStringDecoder.decodeString("", 29 * 61), rememberCheckBox.isChecked()).commit();
            if (rememberCheckBox.isChecked()) {
                String username = cachedUsername;
                if (username == null) {
                    username = usernameField.getText().toString().trim();
                    username = cleanInput(username);
                }
                preferences.edit().putString(XorStringDecoder.decodeString("", 75 + 42), username).commit();
            } else {
                usernameField.setText("");
            }
        }
        ((McsActionResponseHandler) activityLock).launchResetPassword(userId, attributeListMap);
        dismissLoading(this);
        if (passwordEditText != null) {
            passwordEditText.setText("");
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (!hideKeyboardAndValidate()) {
                dismissDcsDialog();
            }
        }, 50);
        if (!appLocked) {
            username = null;
            HashMap<String, Object> request = new HashMap<>();
            request.put(XorStringDecoder.decodeString("", 3), username);
            activityLock.handleRequest(XorStringDecoder.decodeString("", 75 + 35), request);
        }
    }

    private void launchFingerprintLogin(final String userId, String actionId, final HashMap<String, Object> settingData, int nextIntentRequest) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            Intent intent = new Intent(LoginActivity.this, LoginFingerprint.class);
            intent.putExtra(XorStringDecoder.decodeString("", 83), actionId);
            intent.putExtra(XorStringDecoder.decodeString("", -97), settingData);
            intent.putExtra(XorStringDecoder.decodeString("", 80), userId);
            intent.putExtra(XorStringDecoder.decodeString("", 1), fingerprintOptionEnabled);
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorStringDecoder.decodeString("", 15 * 23))) {
                intent.putExtra(XorStringDecoder.decodeString("", 32), true);
            }
            getMenuHelper().startForResult(intent, 102, LoginActivity.this);
        }, nextIntentRequest);
    }

}
