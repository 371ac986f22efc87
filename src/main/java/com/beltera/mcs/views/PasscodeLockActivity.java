package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.AppStateHelper;
import com.beltera.mcs.SessionPresenter;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;

public class PasscodeLockActivity extends BaseActivity2 {

    protected BroadcastReceiver screenReceiver;
    protected SessionPresenter lockTimer;

    /**
     * Checks if passcode lock is enabled
     */
    private void checkPasscodeLock() {
        boolean lockOut = false;
        boolean appV2PasscodeFlag = false;

        // Check/update the stored flag
        if (!AppStateHelper.readStoredFlag(this)) {
            // if flag is false,no need to update, directly check for app lock screen
            appV2PasscodeFlag = false;
        } else {
            // if flag is true then set false and check for app lock screen
            appV2PasscodeFlag = true;
            AppStateHelper.setStoredFlag(this, false);
        }

        if (appV2PasscodeFlag) {
            String url = "";
            Cursor appUser = queryUserCursor();
            if (appUser != null) {
                while (appUser.moveToNext()) {
                    url = appUser.getString(appUser.getColumnIndex(StringDecryptor.decrypt(85, "%7$+:5?9\u0002-+!570")));
                }
            }
            if (appUser != null) {
                appUser.close();
            }

            if (!TextUtils.isEmpty(url)
                    && StringDecryptor.decrypt(111, " >").equalsIgnoreCase(url)) {
                if (!AppIdentity.getIdentity(this).equalsIgnoreCase("")) {
                    Context context = getApplicationContext();
                    FeatureFlagStore flagStore = FeatureFlagStore.getInstance(context);
                    lockOut = flagStore.isFeatureEnabled(StringDecryptor.decrypt(1421, "]o|cR}wq")) && checkBiometricSupport();
                    // launches the passcode screen
                    if (lockOut) {
                        launchPasscodeScreen();
                    }
                }
            }
        }

        // proceed with call to start up check if appV2PasscodeFlag is true
        if (appV2PasscodeFlag) {
            requestStartupCheck(true);
        }
    }

    /**
     * Launches the lock screen to unlock the application for protected
     * resources.
     */
    private void launchPasscodeScreen() {
        Intent passcodeIntent = new Intent(getApplicationContext(),
                PasscodeActivity.class);
        passcodeIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        passcodeIntent.putExtra(StringDecryptor.decrypt(11, "FCIK"), 0);

        getMenuHelper().startForResult(passcodeIntent, 1007, this);
        overridePendingTransition(0, 0);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // the menu key opens the drawer only when the home button is shown
            if (homeButtonVisible) {
                openDrawer();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isCancelable = false;
        if (lockTimer != null) lockTimer.registerSessionReceiver();
        if (OnDotAppUtils.isSessionExpired(getApplicationContext())) {
            if (OnDotAppUtils.isAppLocked()) {
                CardAppTracker.getInstance().clear();
                resetAppLock();
            } else {
                launchLandingScreen(false, false, null, null);
            }
        } else {
            updateState();
            checkPasscodeLock();
        }
        applyCursorVisibility(rootLayout, false);
    }

    /**
     * Hides the keyboard for the given edit text
     *
     * @param txtPassword - edit text from which keyboard must be removed
     */
    protected void hideKeyboard(EditText txtPassword) {
        InputMethodManager imm = (InputMethodManager) getSystemService(XorStringDecoder.decodeString("jjussWdo\u007fdbj", 3));
        imm.hideSoftInputFromWindow(txtPassword.getWindowToken(), 0);
    }

    @Override
    public void setupLayout() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onError() {

    }
}
