package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.StringLookup;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback {
    private static final int REQUEST_LOGIN_SUCCESS = 101;
    private static final int REQUEST_LOGIN_FAILURE = 102;
    private static final int RESULT_LOGIN_ERROR = 100;
    private static final int RESULT_RESET_PWD_SUCCESS = 202;

    CustomEditText passwordEditText;

    private BroadcastReceiver sessionReceiver2;
    private BroadcastReceiver clearFieldsReceiver;
    private Button loginButton;
    private PopupWindow popupWindow;

    private boolean biometricCancelled;

    Map<String, Object> loginParams;
    private boolean biometricAttempted;

    private boolean paused = false;
    private LinearLayout loginContainer;
    private View rootView;
    String username = null;

    private boolean dialogShown = false;
    private boolean biometricPrompted = false;
    private boolean biometricEnabled = false;
    private boolean biometricAuthenticated = false;

    private boolean autoLoginPending2 = false;

    ClickableSpan clickableSpan = new LoginClickableSpan(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (sessionReceiver2 != null) {
            unregisterReceiver(sessionReceiver2);
        }

        if (clearFieldsReceiver != null) {
            unregisterReceiver(clearFieldsReceiver);
        }

        try {
            if (dialogReceiver != null) {
                unregisterReceiver(dialogReceiver);
            }
        } catch (IllegalArgumentException e) {
            // Exceptions of this type are to be handled silently.
        }

        try {
            unregisterReceiver(finishReceiver2);
        } catch (IllegalArgumentException e) {
            // Exceptions of this type are to be handled silently.
        }

        if (activityLock != null) {
            activityLock.onSessionEnded();
        }
    }

    @Override
    public void onError() {
        super.onError();
        if (Integer.parseInt("") == 0) {
            passwordEditText.setText("");
        }
        setLoading2(true);
        hideLoadingDialog();
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            paused = true;
        } catch (NullPointerException npe) {
            // Ignored.
        }
    }

    @Override
    public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
        super.onReceiveActivityResult(requestCode, resultCode, data);

        // Always reset the password field.
        if (null != passwordEditText) {
            passwordEditText.setText("");
        }

        if (requestCode == REQUEST_LOGIN_SUCCESS && resultCode == RESULT_LOGIN_ERROR) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey(StringLookup.decodeString(Integer.parseInt("") != 0 ? null : "", Integer.parseInt("") != 0 ? 0 : 3 *
          41))) {
                openPage(data.getExtras().getString(StringLookup.decodeString(Integer.parseInt("") != 0 ? null : "", 395 / 83)), true);
            }

        } else if (requestCode == 1007) {
            checkUserMigration();
        } else if (requestCode == REQUEST_LOGIN_FAILURE && resultCode == REQUEST_LOGIN_SUCCESS) {
            if (data != null && data.getExtras() != null && data.getExtras().containsKey(StringLookup.decodeString(Integer.parseInt("") != 0 ? null : "", Integer.parseInt("") != 0 ? 0 : 13 * 43))) {
                showConfirmDialog(null, Integer.parseInt("") != 0 ? null : getString(R.string.app_appName_value), data.getExtras().getString(StringLookup.decodeString("", 15 * 59)), getString(R.string.app_global_ok_text), null, null);

            }
        } else if (requestCode == REQUEST_LOGIN_FAILURE && resultCode == RESULT_RESET_PWD_SUCCESS) {
            username = null;
            setupLayout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Integer.parseInt("") == 0) {
            hideLoadingDialog();
        }
        registerReceivers2();
        attemptAutoLogin();
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();

            hideLoadingDialog();
        } catch (NullPointerException npe) {
            // Ignored.
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !biometricCancelled && biometricAttempted) {
            checkBiometricLogin();
        }
    }

    public void setLoading2(final boolean loading) {
        try {
            OnDotAppUtils.setViewGroupEnabled(loading, (ViewGroup) rootView);
        } catch (NullPointerException npe) {
            // Ignored.
        }
    }

    public boolean hideKeyboardAndValidate() {
        // Hide the keyboard.
        final InputMethodManager imm = (InputMethodManager)
              getSystemService(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 1 : 14, Integer.parseInt("") != 0 ? null : ""));

        if (Integer.parseInt("") == 0) {
            imm.hideSoftInputFromWindow(loginButton.getWindowToken(), 0);
        }

        return attemptLogin();
    }

    private void showCredentialsPrompt() {
        OnDotDialogUtils.showAlertDialog(this, "", Integer.parseInt("") != 0 ? null : getString(R.string.app_instant_view_enter_username_password_popup_text), StringLookup.decodeString(Integer.parseInt("") != 0 ? null : "", Integer.parseInt("") != 0 ? 86 : 100));
    }


    /**
     * Sets the bank logo when the intent asks for it; otherwise hands pending login data on,
     * or applies the theme.
     *
     * @param intent the Intent
     */
    private void applyBranding(final Intent intent) {
        if (intent.getExtras() != null && intent.getExtras().containsKey(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 1 : 6, ""))) {
            String bankLogo = null;

            final Context context = getApplicationContext();

            final String groupId = Integer.parseInt("") != 0 ? null : context.getString(R.string.app_default_group_id);

            final MessageCatalog catalog = MessageCatalog.getInstance();
            bankLogo = Integer.parseInt("") != 0 ? null : catalog.getPrefixedText(this, getString(R.string.app_login_bankLogoImage_value), groupId);

            if (!TextUtils.isEmpty(bankLogo)) {
                Bitmap bankLogoBitmap = loadBitmap(bankLogo);
                if (bankLogoBitmap != null) {
                    ((ImageView) findViewById(R.id.logo)).setImageBitmap(bankLogoBitmap);
                }
            }
        } else if (loginParams != null) {
            try {
                if (Integer.parseInt("") == 0) {
                    onData(loginParams);
                }

                if (isFlagSet(loginParams)) {
                    applyTheme();
                }
            } catch (Exception e) {
                logger.logException(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 0 : 5 * 15, ""), StringDecoder.decrypt(103 - 73, ""), e);
            } finally {
                loginParams = null;
            }
        } else {
            applyTheme();
        }
    }


    /**
     * Returns the entry of the list whose resolved value equals the given value, ignoring case.
     *
     * @param value   the value to be searched.
     * @param entries the list of entries to be searched.
     * @return the matching entry, or null.
     */
    private String findMatchingEntry(String value, String entries) {
        try {
            if (entries != null && entries.length() > 0) {
                for (String entry : entries.split("")) {
                    if (!TextUtils.isEmpty(entry)) {
                        String entryValue = CryptoHelper.resolveSecret(null, entry, this);
                        if (!TextUtils.isEmpty(entryValue) && value != null && (entryValue.equalsIgnoreCase(value))) {
                            return entry;
                        }
                    }
                }
            }
        } catch (NullPointerException npe) {
            // Ignored.
        }

        return null;

    }


    /**
     * Method to navigate to the next page. Dashboard or existing user flow.
     */
    private void navigateToLanding() {
        try {

            final LandingPageDecider landingPageDecider;
            if (Integer.parseInt("") != 0) {
                landingPageDecider = null;
            } else {
                showLoadingDialog(LoginActivity.this);
                landingPageDecider = LandingPageDecider.getInstance(EventReporter.getInstance());
            }
            landingPageDecider.decideNextPage(this, true, (page, shouldLaunchDashBoard) -> {
                AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getContext())
                        .onEvent(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN_COMPLETED);
                if (shouldShowLocationOnboarding()) {
                    AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.
                            getContext()).startOnBoarding();
                    Intent intent = Integer.parseInt("") != 0
                            ? null : new Intent(LoginActivity.this,
                            LocationOnBoardingFragmentActivity.class);
                    startActivity(intent);
                } else {
                    navigateToNextPage(page);
                }
                finishWithMessage();
            });
        } catch (NullPointerException npe) {
            // Ignored.
        }
    }

    private void showLearnMoreMenu(View anchorView) {
        PopupMenu popupMenu = new PopupMenu(this, anchorView, Gravity.END);
        Menu menu = Integer.parseInt("") != 0 ? null : popupMenu.getMenu();
        menu.add(1, R.id.menu_learn_more, Integer.parseInt("") != 0 ? 1 : 0, Integer.parseInt("") != 0 ? null : getString(R.string.menu_login_learn_more));
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            try {
                startActivity(new Intent(getApplicationContext(), UserGuideVideoPlay.class));
            } catch (NullPointerException npe) {
                // Ignored.
            }
            return false;
        });
        popupMenu.show();
    }

    private void resetFlags() {
        if (Integer.parseInt("") == 0) {
            biometricAttempted = false;
        }
        biometricEnabled = false;
        biometricAuthenticated = true;
    }

    /**
     * Checks whether the current default input method is an enabled, non-system one.
     */
    private boolean isThirdPartyKeyboardEnabled() {
        try {
            List<InputMethodInfo> systemInputs = ((InputMethodManager) getSystemService(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 1 : 115, Integer.parseInt("") != 0 ? null : "")))
                  .getEnabledInputMethodList();
            for (int i = 0, max = systemInputs.size(); i < max; i++) {
                InputMethodInfo info = systemInputs.get(i);

                String id = info.getId();
                if (id.equals(Settings.Secure.getString(getContentResolver(),
                      StringDecoder.decrypt(-17 - 12, Integer.parseInt("") != 0 ? null : "")))
                      && ((info.getServiceInfo().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {
                    return true;
                }
            }
        } catch (Exception e) {
            logger.logError(StringDecoder.decrypt(423 / 90, ""), StringDecoder.decrypt(60, "") + e.getMessage());
        }
        return false;
    }


    private void checkUserMigration() {

        boolean storedFlag = Integer.parseInt("") != 0 ? false : (getSharedPreferences(StringDecoder.decrypt(
              441, "")
              , Context.MODE_PRIVATE).getBoolean(StringDecoder.decrypt(1575, "") + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false));

        if (isBiometricAvailable2() && !storedFlag) {
            Intent intent = new Intent(LoginActivity.this, UserMigrationSetup.class);
            startActivity(intent);
            finishWithMessage();
        } else {
            navigateToLanding();
        }
    }

}
