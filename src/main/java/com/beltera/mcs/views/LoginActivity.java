/*
 * Runs the sign-in screen: it collects username, password, remember-me and biometric choices and
 * sends them as named requests through the McsActionResponseHandler held in activityLock. Each
 * answer comes back into onData, which routes on the request name from encodeParams and on a
 * status number. Failures clear the password and show a message. Successes send the next request,
 * store fingerprint tokens, apply a language, or pass the state to StateMachineClient. After
 * sign-in, ensureProvisioned leads to checkPasscodeSetup and then checkUserMigration, which
 * decides between the migration screen and the landing decision. The biometric* flag fields are
 * shared by checkBiometricLogin, the biometric callbacks and onWindowFocusChanged, and the
 * broadcast receivers set up in initBroadcastReceivers are released in onDestroy.
 */
package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.google.android.material.textfield.TextInputLayout;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.LanguageManager;
import com.beltera.mcs.McsActionResponseHandler;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.ResponseListener;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;
import java.util.HashMap;
import java.util.Map;
import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.CardQueries;
import com.beltera.mcs.DebugUtils;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import android.content.IntentFilter;
import com.beltera.mcs.NoOpListener;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.StateMachineClient;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.StringLookup;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.OnDotDialogUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.view.accessibility.AccessibilityEvent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Spinner;
import com.beltera.mcs.LanguageSpinnerAdapter;
import com.beltera.mcs.views.multichannel.MultiChannelBitPositionProvider;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;

/**
 * Acts as the click listener for its own views and as the biometric callback, so button taps and
 * fingerprint results both land in this class and work on the same fields.
 */
public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback {
	
	private CheckBox rememberCheckBox;
    /**
     * Its tag, when set in the layout, is the credentials key under which the biometric choice or
     * a fixed value is sent with the login request.
     */
    CheckBox biometricCheckBox;
    EditText usernameField;
    CustomEditText passwordEditText;
	private View rootView;
	private PopupWindow popupWindow;
	
	TextView policyLabelView, policyLabelViewTnc, policyLabelViewPp;

	/**
	 * Holds a response that onData set aside because it carried a marker key; applyBranding reads
	 * it later and clears it in its finally block.
	 */
	Map<String, Object> loginParams;

	private String savedUsername = "";
	/**
	 * Set true when a stored fingerprint token exists and the hardware is usable
	 * (checkBiometricLogin), or when the launching intent asks for it; attemptLogin, performLogin
	 * and onRememberChecked branch on it.
	 */
	boolean fingerprintOptionEnabled = false;
	/**
	 * Set in onPause and consumed once by restoreSavedUsername: when true, the saved username is
	 * not written over what the field already holds, and the flag goes back to false.
	 */
	private boolean paused = false;
	String username = null;
	/**
	 * Result of verifyAndSync for the typed username, sent with the locked-app login request.
	 */
	boolean autoLoginEnabled;

	SharedPreferences preferences;
	/**
	 * Maps each input view's tag to the value to send. It is filled in attemptLogin, adjusted by
	 * verifyAndSync and onBiometricSuccess, and cleared after a successful state submit in onData.
	 */
	HashMap<String, Object> credentials = new HashMap<String, Object>();

	private boolean screenInitialized = false;
	private boolean loginInProgress = false;
	private boolean menuShown = false;
	private boolean resumedFromBackground = false;
	private boolean dialogVisible = false;
	String pendingUserId = null;
	/**
	 * biometricEnabled and biometricAuthenticated gate checkPendingLogin, and both are reset by
	 * refreshData; biometricCancelled and biometricAttempted decide in onWindowFocusChanged
	 * whether the prompt is shown again.
	 */
	private boolean biometricEnabled = false;
	private boolean biometricAuthenticated = false;
	private boolean autoLoginPending = false;
	private String pendingAction = null;
	private boolean biometricCancelled;
	private boolean biometricAttempted;

	ClickableSpan linkSpan = new TermsClickableSpan(LoginActivity.this);
	ClickableSpan privacySpan = new PrivacyPolicyClickableSpan(LoginActivity.this);
	private TextInputLayout usernameLayout, passwordLayout;
	private LinearLayout loginContainer;
	private Button loginButton;
	private BroadcastReceiver sessionReceiver2;
    private BroadcastReceiver clearFieldsReceiver;
    private BroadcastReceiver dialogReceiver;
	private TextView biometricLoginLabel;

	// Finishes this screen shortly after the broadcast arrives.
	BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		private void finishActivity() {
			try {
				LoginActivity.this.finish();
			} catch (NullPointerException exception) {
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Posting to the main looper runs finish on the UI thread half a second after
				// receipt; the NullPointerException guards keep a late broadcast from crashing the
				// receiver.
				new Handler(Looper.getMainLooper()).postDelayed(this::finishActivity, 500L);
			} catch (NullPointerException exception) {
			}
		}
	};

	/**
	 * Builds one spoken sentence for the terms container from four strings joined by single
	 * spaces, so a screen reader reads label, terms title, the joining word and privacy title as
	 * one phrase. For example, parts L, T, A and P give "L T A P". Each link view then gets its
	 * own title with the link suffix as its description.
	 */
	private void setupTermsText() {
		String linkText = getString(R.string.policy_label);
		String tncLabel = getString(R.string.tnc_page_title);
		String privacyLabel = getString(R.string.privacy_page_title);

		String separatorAndText = getString(R.string.app_global_placeholderAnd_text);

		StringBuilder label = new StringBuilder();

		label.append( linkText);
		label.append(" ");
		label.append( tncLabel);


		label.append(" ");
		label.append(separatorAndText);

		label.append(" ");
		label.append(privacyLabel);

		loginContainer.setContentDescription(label.toString());

		policyLabelView.setText(linkText);
		// The terms and privacy views show only their titles as link text, while the plain label
		// view shows the lead-in text.
		OnDotAppUtils.setLinkText(policyLabelViewTnc,tncLabel);

		StringBuilder link = new StringBuilder();
		link.append(tncLabel);
		link.append(getString(R.string.link));
		policyLabelViewTnc.setContentDescription(link.toString());
		OnDotAppUtils.setLinkText(policyLabelViewPp,privacyLabel);


		StringBuilder link2 = new StringBuilder();
		link2.append(privacyLabel);
		link2.append(getString(R.string.link));
		policyLabelViewPp.setContentDescription(link2.toString());

		InstrumentationCallbacks.setOnClickListenerCalled(policyLabelViewTnc,this);
		InstrumentationCallbacks.setOnClickListenerCalled(policyLabelViewPp,this);

	}

	/**
	 * Switches the app language to the given code; when setLanguage reports failure nothing else
	 * happens. Otherwise it records the current screen, shows a loading dialog and fetches the
	 * language data. The first response rebuilds the screen with refreshData and restarts the flow
	 * with setupLayout. It then sets autoLoginPending, so any later response for the same fetch is
	 * ignored. An error only dismisses the dialog.
	 */
	private void performLogin(String languageCode) {
		LanguageManager manager = LanguageManager.getInstance();
		boolean success = manager.setLanguage(this, languageCode);
		
		if (!success) {
			return;
		}
		
		// Cleared before the fetch so the callback's guard lets exactly the first response
		// through.
		autoLoginPending = false;
		currentScreen = OnDotAppUtils.getCurrentScreen(this);
		manager.setDialogShown(true);
		
		showLoadingDialog(this);
		
		getBiometricHelper();
		
		manager.fetchLanguages(this, new ResponseListener() {
			@Override
			public void onResponse(Map<String, Object> messageMap) {
				// A second response after the rebuild would inflate the layout again and send
				// another startup request, so it returns early.
				if (autoLoginPending) {
					return;
				}
				
				refreshData();
				setupLayout();
				dismissDcsDialog();
				autoLoginPending = true;
			}
			
			@Override
			public void onError(int errorCode, String errorMessage) {
				try {
					dismissDcsDialog();
				} catch (NullPointerException exception) {
				}
			}
			
			@Override
			public void onMessage(String message) {
			}
		});
	}

	/**
	 * Reads the stored username, trims it only when it is non-empty, and resolves it through
	 * CryptoHelper.resolveSecret. When something resolves, the remember-me box is ticked, and the
	 * field is filled unless the screen is coming back from onPause.
	 */
	private void restoreSavedUsername() {
		String storedUsername = preferences.getString(StringDecryptor.decrypt(6, ""), "");
		String resolved = CryptoHelper.resolveSecret(null, TextUtils.isEmpty(storedUsername) ? storedUsername : storedUsername.trim(), this);

		if (!TextUtils.isEmpty(resolved)) {
			if (!paused) {
				usernameField.setText(resolved);
			} else {
				paused = false;
			}
			rememberCheckBox.setChecked(true);
		}
	}

	private void setupMenuButton() {
		backgroundImage.setVisibility(View.VISIBLE);
		backgroundImage.setFocusable(true);
		backgroundImage.setImportantForAccessibility(
		        View.IMPORTANT_FOR_ACCESSIBILITY_YES);
		backgroundImage.setImageResource(R.drawable.sub_menu);
		InstrumentationCallbacks.setOnClickListenerCalled(backgroundImage,this::showLearnMoreMenu);
	}

	/**
	 * Trims the input, passes it to the crypto service and trims the answer. A null input or a
	 * null answer raises NullPointerException, which turns into a null return, so callers must
	 * accept null.
	 */
	private String cleanInput(String input) {
        try {
            String cleaned = CryptoHelper.decryptViaService(input.trim(), this).trim();
            return cleaned;
        } catch(NullPointerException e) {
            return null;
        }
    }

	/**
	 * Offers biometric sign-in only when a fingerprint token is stored and the helper reports
	 * biometrics available. It then shows the label and turns on the fingerprint option. Unless
	 * the launching intent's boolean extra is true, it also resets the cancel flag, marks the
	 * attempt and starts authentication. The result arrives in onBiometricSuccess or
	 * onBiometricError.
	 */
	private void checkBiometricLogin() {
		Intent incomingIntent = getIntent();
		boolean bioLogin = incomingIntent.getBooleanExtra(XorStringDecoder.decodeString("", 219/42), false);
		if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken())
				&& getBiometricHelper().isBiometricAvailable()) {
			biometricLoginLabel.setVisibility(View.VISIBLE);
			fingerprintOptionEnabled = true;
			if (!bioLogin) {
				biometricCancelled = false;
				biometricEnabled = true;
				biometricAuthenticated = false;
				biometricAttempted = true;
				getBiometricHelper().authenticate(this);
			}
		}
	}

	/**
	 * Opens the privacy page in WebViewActivity. When the catalog has a path entry for the page,
	 * the URL is getBaseUrl followed directly by that path with no separator added, so base B and
	 * path P give BP. Without the entry, a configured full value is passed instead. The page title
	 * is added as an extra in both cases.
	 */
	private void openPrivacyPage() {
		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		Map<String, Object> data = MessageCatalog.getInstance().getEntryMap(
				getApplicationContext(), StringDecryptor.decrypt(148, ""), groupId);
		if (data != null && data.containsKey(StringDecryptor.decrypt(6, "").toLowerCase())) {
			intent.putExtra(StringDecryptor.decrypt(5, ""), 
					getBaseUrl() + data.get(StringDecryptor.decrypt(80, "").toLowerCase()).toString());
		} else {
			intent.putExtra(StringDecryptor
					.decrypt(60,""), getConfigValue(StringDecryptor
					.decrypt(315,"")));
		}
		intent.putExtra(StringDecryptor.decrypt(6, ""), getString(R.string.privacy_page_title));
		startActivity(intent);
	}

	/**
	 * Same pattern as openPrivacyPage for the terms page: base URL plus catalog path when present,
	 * otherwise the configured value, then the title extra and the start of WebViewActivity.
	 */
	private void openTermsPage() {
		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		Map<String, Object> data = MessageCatalog.getInstance().getEntryMap(
				getApplicationContext(),
				StringDecryptor.decrypt(39, ""), groupId);
		if (data != null && data.containsKey(StringDecryptor.decrypt(63, ""))) {
			intent.putExtra(StringDecryptor.decrypt(90, ""),
					getBaseUrl() +
							data.get(StringDecryptor.decrypt(935, "")).toString());
		} else {
			intent.putExtra(StringDecryptor
					.decrypt(4, ""), getConfigValue(StringDecryptor
							.decrypt(66,"")));
		}
		intent.putExtra(StringDecryptor.decrypt(875, ""), getString(R.string.tnc_page_title));
		startActivity(intent);
	}

	/**
	 * Creates the request handler on first use, because this can run before setupLayout has made
	 * one, then starts the forgot-password flow and shows a loading dialog until its answer
	 * arrives.
	 */
	private void resetRequestHandler() {
		if (activityLock == null) {
			activityLock = new McsActionResponseHandler(LoginActivity.this, this);
		}
		((McsActionResponseHandler) activityLock).startForgotPassword();
		showLoadingDialog(this);
	}

	/**
	 * Runs from onResume; when no language has been stored yet it applies a fixed default language
	 * code, which also rebuilds the screen and starts the flow through performLogin.
	 */
	private void attemptAutoLogin() {
        if (!LanguageManager.getInstance().hasStoredLanguage(this)) {
            performLogin(XorStringDecoder.decodeString("", 4));
        }
    }

	/**
	 * Closes this screen and sends two broadcasts limited to this package, so receivers elsewhere
	 * in the app learn that the login screen has handed over.
	 */
	private void finishWithMessage() {
		finish();
		String key = XorStringDecoder.decodeString("", -23 + 26);
		sendPackageBroadcast(key);
		sendPackageBroadcast(XorStringDecoder.decodeString("", 376/65));
	}

	/**
	 * When a fingerprint token is stored, sends a request carrying it. The local token and the
	 * per-subscriber fingerprint value are then set to null even when no request was sent, so the
	 * device keeps no biometric credential afterwards.
	 */
	private void clearBiometricCredentials() {
		if (activityLock == null) {
			activityLock = new McsActionResponseHandler(this, this);
		}
		if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken())) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put(StringDecryptor.decrypt(5, ""), 
					MCSUserModel.getSharedInstance(getApplicationContext()).getFingerprintAuthToken());
			activityLock.handleRequest(StringDecryptor.decrypt(78, ""), params);
		}
		MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);

		MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);
	}
	@SuppressLint("Range")
	private void checkPasscodeSetup() {
		Cursor cursor = queryUserCursor();
		String accessToken = null;
		if (cursor != null) {
			// Only the last row's value survives the loop; a cursor with no rows leaves the value
			// null, which sends the flow to the passcode screen when the other two conditions
			// allow it.
			for(;cursor.moveToNext();){
				accessToken = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt(14, "")));
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		if (!TextUtils.isEmpty(accessToken)
				|| !FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(
						StringDecryptor.decrypt(18+34, "")) || !checkBiometricSupport()) {
			checkUserMigration();
		} else {
			Intent passcodeIntent = new Intent(getApplicationContext(), PasscodeActivity.class);
			// SINGLE_TOP reuses a passcode screen already on top instead of stacking a second one.
			passcodeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			passcodeIntent.putExtra(StringDecryptor.decrypt(13, ""), 1);
			passcodeIntent.putExtra(StringDecryptor.decrypt(2, ""), true);
			getMenuHelper().launchForResult(passcodeIntent, 1007, this);
		}
	}
	
	/**
	 * Sends a parameterless request; onData calls it after applying the language data when the
	 * matching feature flag is on.
	 */
	private void sendLogoutRequest() {
		if (activityLock == null) {
			activityLock = new McsActionResponseHandler(this, this);
		}
		activityLock.handleRequest(XorStringDecoder.decodeString("", 7 * 17), null);
	}
    /**
     * Cleared by setupLayout and onData; when it holds a value, attemptLogin adds it as a
     * credentials key with a null value.
     */
    String pendingMessage = null;

    /**
     * Set in onData when the startup answer arrives while autoLoginPending is true; from then on
     * performLogin calls handleClickToCall instead of sending its own next request.
     */
    private boolean biometricPending2   = false;
    /**
     * Set by attemptLogin when the typed username equals the stored resolved value, and read by
     * performLogin to take the returning-fingerprint-user branch.
     */
    private boolean dialogShown          = false;
    private boolean autoLoginPending2    = false;
    /**
     * The cleaned username from verifyAndSync; it is preferred over cleaning the field again when
     * saving preferences.
     */
    private String  cachedUsername       = null;

	/**
	 * True after onBiometricSuccess and false after attemptLogin. When true, performLogin and
	 * completeLogin skip saving the remember-me choices, and onData's failure path deals with the
	 * fingerprint token.
	 */
	private boolean fieldsValid = false;

    /**
     * Sends the card check request with a single cleared flag.
     */
    private void sendCardCheck() {
        if (activityLock == null)
            activityLock = new McsActionResponseHandler(this,this);

        Map<String,Object> result = new HashMap<String, Object>();
        // A one-element array holding 0 is turned into a bitmask by OnDotApiUtils.bitmaskOf and
        // sent as the single parameter.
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

        // Both flags are cleared after the check whether or not it ran, so the next call starts
        // biometric login again unless something sets them in between.
        biometricAuthenticated = false;

        biometricEnabled = false;
    }

    /**
     * Reads a nested map from the result and returns true only when a key is present, its value is
     * non-null, and that value matches a fixed text ignoring case. A missing nested map throws
     * NullPointerException, which the caller in applyBranding catches and logs.
     */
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

    /**
     * With cards already known it goes straight to checkPasscodeSetup; otherwise it asks
     * ProvisioningStatusHelper for the status first. Both success and failure continue to
     * checkPasscodeSetup, so the status check only delays the next step and does not block it.
     */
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
    /**
     * Hands the failed state to the handler's workflow, shows a loading dialog and clears the
     * password. When the app is not locked, it also sends a request with the username and then
     * nulls the field, so a later request does not reuse the old name.
     */
    private void sendLogout(Map<String, Object> result) {
        ((McsActionResponseHandler) activityLock).launchWorkflow(username, result);

        showLoadingDialog(this);
        if (passwordEditText != null)
            passwordEditText.setText("");
        if (!OnDotAppUtils.isAppLocked())

        {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put(XorStringDecoder.decode("",35),username);
            username = null;
            activityLock.handleRequest(XorStringDecoder.decode("",-38),params);

        }

    }

    /**
     * True only when preferences are loaded, a stored boolean (false by default) is still false,
     * and the default keyboard is a third-party one. Both focus listeners use it to decide on
     * showing the custom-keyboard alert.
     */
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

    /**
     * Continues after a successful login step. It sets result 102, sends the card check and,
     * unless this came from biometric success, saves the fingerprint and remember-me choices and
     * the username. It then picks one path. A different subscriber than the one who last tried
     * fingerprint gets the fingerprint screen. A fingerprint login follows the biometric branches.
     * Otherwise stored biometric credentials are removed. Each path ends in handleClickToCall when
     * biometricPending2 is set, or else in a named request or the fingerprint screen.
     */
    final void performLogin() {

        setResult(102);
        sendCardCheck();
        if (!fieldsValid) {
            MCSUserModel mcsUserModel = MCSUserModel
                    .getSharedInstance(getApplicationContext());
            mcsUserModel.shouldFingerprintOptionEnabled(fingerprintOptionEnabled);
            preferences.edit().putBoolean(XorStringDecoder.decode("", 155),rememberCheckBox.isChecked()).commit();
            // cleanInput can return null; SharedPreferences treats putString with a null value as
            // removing the key, so the saved username is then dropped.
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
        // Feature on, a recorded fingerprint subscriber that differs from the current one, and
        // biometrics available: the recorded id is cleared and the fingerprint screen opens
        // without delay, so the new subscriber enrolls afresh.
        if (FeatureFlagStore
                .getInstance(this)
                .isFeatureEnabled(XorStringDecoder.decode("", -87))
                && fingerPrintAttemptedU1 != null
                && !fingerPrintAttemptedU1.equals(stringUserName) 
                && getBiometricHelper().isBiometricAvailable()) 
             {

            MCSUserModel.getSharedInstance(this)
                    .setFingerPrintAttemptedSubscriberId(null);
            preferences.edit()
                    .putBoolean(XorStringDecoder.decode("", 102),rememberCheckBox.isChecked())
                    .commit();
            launchFingerprintLogin(usernameField.getText().toString().trim(),username,null,0);
        } else if (fingerprintOptionEnabled)
        {

            // fieldsValid is only true here after onBiometricSuccess, so this branch handles a
            // login that was done with the fingerprint itself.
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
                // Returning fingerprint user: the typed name matched the stored one (dialogShown),
                // or the same subscriber tried fingerprint before. The model's fingerprint option
                // then chooses between two requests.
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
                    // With the feature off, sign-in continues normally; with it on, the recorded
                    // id is cleared and the fingerprint screen opens so the user can enroll.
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
            // A password-only login drops any stored fingerprint token before continuing, so
            // biometric sign-in is not left on for this account.
            clearBiometricCredentials();

            if (biometricPending2) {
                handleClickToCall();
            } else {
                activityLock.handleRequest(XorStringDecoder.decode("",-55),
                        null);
            }
        }
    }



    /**
     * With click-to-call enabled the configuration is requested first; otherwise the provisioning
     * and passcode chain starts. The session check is requested in both cases.
     */
    private void handleClickToCall() {
        if (ClickToCallManager.getInstance()
                .isEnabled(this)) {
            requestConfig();
        } else {
            ensureProvisioned();
        }
        requestSessionCheck();
    }

    /**
     * Applies the theme colour and rebuilds the screen so the new colour reaches the freshly
     * inflated views; a NullPointerException during this is ignored.
     */
    private void applyTheme() {
        try {
            OnDotAppUtils.applyThemeColor(
                    getColor(R.color.color_app_theme), this);
            refreshData();
        } catch (NullPointerException e) {
        }
    }
    private boolean biometricPrompted = false;

    /*
     * Registers the activity's broadcast receivers; each one is protected by a permission
     * built from the package name.
     * */
    private void initBroadcastReceivers() {
        // The two lazily created receivers are built and registered only once.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out, and the permission argument
        // also requires the sender to hold the package-based permission.
        if (sessionReceiver2 == null) {
            sessionReceiver2 = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        applyBranding(intent);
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
                    // Blanks both fields when the clear broadcast arrives; the null checks cover a
                    // broadcast received before refreshData has found the views.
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
        // finishReceiver is registered on every call, and this method runs from each onResume.
        registerReceiver(finishReceiver, new IntentFilter(XorStringDecoder.decode("", 33)),
                getPackageName() + XorStringDecoder.decode("", 1849), null, Context.RECEIVER_NOT_EXPORTED);
        if (dialogReceiver != null) {
            registerReceiver(dialogReceiver, new IntentFilter(XorStringDecoder.decode("", 885)),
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
            // A null return makes getMapValue yield an empty string, so callers comparing the
            // result fall to their non-matching branch.
            return null;
        }
    }

    @Override
    public void setupLayout() {

        // The handler is created on first use here because several entry points (refreshData,
        // performLogin, activity results) can reach this before any request has been sent.
        if(activityLock == null){
            activityLock = new McsActionResponseHandler(this, this);
        }
        pendingMessage = null;
        // If the app isn't locked just start up the process
        if(!OnDotAppUtils.isAppLocked()) {
            HashMap<String, Object> activityParams = new HashMap<>();

            activityParams.put(StringDecryptor.decrypt(1815, ""), username);

            activityLock.handleRequest(StringDecryptor.decrypt(3, ""), activityParams);
            // The loading dialog is posted to run after the current work on the main thread, so it
            // appears after the request has been handed off and the screen is in place.
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    showLoadingDialog(LoginActivity.this);
                } catch (NullPointerException ex) {
                }
            });

        }
    }

    /**
     * Sends the configuration request with an empty map rather than null; it relies on
     * activityLock having been created by an earlier step.
     */
    public void requestConfig() {
        HashMap<String, Object> params = new HashMap<>();

        activityLock.handleRequest(StringDecryptor.decrypt(391, ""),params);
    }

    @Override
    public void onBackPressed() {
        try {
            // Result 100 tells the caller the screen was left with Back; it equals
            // RESULT_LOGIN_ERROR.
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
        // Error code 106 only records that an attempt happened and 108 starts the biometric check
        // again. Every other code resets the flags and shows the message as a page; code 105 also
        // marks the prompt as cancelled, so regaining window focus does not prompt again.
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
            openPage(String.valueOf(errMessage), false);
        }
    }

    /**
     * onBiometricSuccess
     * WHAT: Triggers when the user successfully provides their valid fingerprint
     * RETURN: Nothing
     */
    @Override
    public void onBiometricSuccess() {
        // After resetting the flags and showing the loading dialog, it marks the screen busy and
        // sets fieldsValid, so later steps know this login came from the fingerprint.
        resetFlags();
        showLoadingDialog(this);
        isBusy = true;
        setLoading2(false);
        fieldsValid = true;
        HashMap<String,Object> serverVals = new HashMap<>();

        // Changing the value of a key that already exists is not a structural change, so putting
        // values during this keySet loop does not throw ConcurrentModificationException.
        for(String key : credentials.keySet()){
            // Each credentials key whose configured entry has a given field equal to a fixed text
            // gets the stored fingerprint token in place of the typed value.
            if(getMapValue(getDefaultGroupValue(key), StringDecryptor.decrypt(11, ""))
                    .equalsIgnoreCase(StringDecryptor.decrypt(265, ""))){
                credentials.put(key, MCSUserModel.getSharedInstance(this).getFingerprintAuthToken());
            }
        }
        serverVals.put(StringDecryptor.decrypt(181, ""), username);

        // When both keys are present, one secret is replaced by the resolved stored value and
        // another key is blanked, so the server receives the stored value rather than what was
        // typed.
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
        // The remember-me choice is sent as one of two fixed texts, alongside the username and the
        // credentials map.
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
            // When the forgot-username option is configured, a popup offers both recovery paths;
            // otherwise the password reset starts directly.
            if(getResources().getBoolean(R.bool.app_login_showForgotUserName_enabled)){
                showForgotPasswordPopup(getApplicationContext(), view);
            }else{
                resetRequestHandler();
            }
        } else if (view.getId() == R.id.button_login_next) {
            // The loading dialog is shown first and validation runs 50 ms later; when validation
            // fails, the dialog is dismissed again because no request went out.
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
            // With biometrics available but no stored token, a confirmation dialog ticks both
            // boxes, so the next password login enrolls the fingerprint. With a token stored,
            // authentication starts directly. Without biometrics, an explanatory dialog is shown
            // instead.
            if(getBiometricHelper().isBiometricAvailable()){
                if(TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken())){
                    showConfirmDialog(new NoOpListener(){
                        @Override
                        public void onStart() {
                            rememberCheckBox.setChecked(true);
                            biometricCheckBox.setChecked(true);
                        }
                    }, getString(R.string.app_appName_value),
                            String.format(getString(R.string.app_login_useFingerprintConfirmation_text),
                                    currentScreen), getString(R.string.app_global_ok_text)
                    , null, null);
                }else{
                    biometricCancelled = false;
                    biometricAttempted = true;
                    getBiometricHelper().authenticate(this);
                }

            }else{
                showConfirmDialog((NoOpListener) null, getString(R.string.app_appName_value),
                        String.format(getString(R.string.app_global_noFingerprintAvailable_text),
                                currentScreen.toLowerCase(), currentScreen), getString(R.string.app_global_ok_text)
                        , null, null);
            }
        } else if (view.getId() == R.id.policy_label_view_tnc) {
            openTermsPage();

        } else if (view.getId() == R.id.policy_label_view_pp) {
            openPrivacyPage();

        } else if (view.getId() == R.id.forgot_username) {
            getMenuHelper().startForResult(forgotUsernameIntent(this), 101, this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onData(Map<String, Object> params) {

        // A response carrying the marker key is kept in loginParams after one key is removed from
        // it. A follow-up request is then sent and autoLoginPending is set, and nothing else is
        // processed for this response.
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

        // The request name tells which request this response answers; every branch below compares
        // it with a fixed name.
        String requestName = encodeParams(params);

        pendingMessage = null;

        // Responses without the status map are ignored. Inside it, a non-zero status (except for
        // one request name) is a failure, and status 0 or 4 is a success.
        if (params.containsKey(XorStringDecoder.decodeString("", 5))) {
            Map responseVar = (Map) params.get(XorStringDecoder.decodeString("", 90));
            int status = Integer.parseInt(responseVar.get(XorStringDecoder.decodeString("", 119)).toString());
            if (status != 0
                    && !requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {
                // On failure the password is cleared and the form is made usable again through
                // setLoading2(true).
                passwordEditText.setText("");

                setLoading2(true);

                if (responseVar.containsKey(XorStringDecoder.decodeString("", -5)) &&
                        responseVar.get(XorStringDecoder.decodeString("", 4)) != null) {
                    // For a fingerprint-based login (fieldsValid), certain error codes deal with
                    // the token: one code drops the local token, and any other listed code sends a
                    // request with the token.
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

                    // For this request a failure still continues into the provisioning chain; for
                    // every other request the catalog message for the error code is shown.
                    if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 3))) {
                        ensureProvisioned();
                    } else {
                        // The catalog turns the response code into user text, and fillTemplate
                        // inserts the response's value when the text has a placeholder.
                        String message = MessageCatalog.getInstance().getFormattedText(getApplicationContext(), responseVar.get(XorStringDecoder.decodeString("", 101)).toString(), null);
                        // Fill the message template with the value from the response when it has one
                        if (responseVar.containsKey(XorStringDecoder.decodeString("", -10)) && message.contains(XorStringDecoder.decodeString("", 75))) {
                            message = MessageCatalog.fillTemplate(message, responseVar.get(XorStringDecoder.decodeString("", 5)));
                        }
                        // The app utilities decide from the code whether the message is a dialog
                        // or a page.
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
                // The startup answer with a non-empty app identity: when autoLoginPending is set,
                // it only sets biometricPending2 and returns, so performLogin later continues
                // through handleClickToCall; otherwise the chain starts now.
                if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 24)) && !AppIdentity.getIdentity(this).equalsIgnoreCase("")) {
                    if (autoLoginPending) {
                        autoLoginPending = false;
                        biometricPending2 = true;
                        return;
                    }
                    handleClickToCall();
                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", -45)) && status == 0) {
                    // A status-0 answer for this request clears both the local fingerprint token
                    // and the per-subscriber value.
                    MCSUserModel.getSharedInstance(this).setFingerPrintAuthToken(null);
                    MCSUserModel.getSharedInstance(this).setFingerPrintForSub(null);
                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 196)) &&
                        status == 0) {
                    // checkPendingLogin runs only when the fingerprint option is off. credentials
                    // is cleared before the state goes to StateMachineClient, whose StateCallback
                    // receives this activity and the parameters.
                    if (!fingerprintOptionEnabled) {
                        checkPendingLogin();
                    }
                    credentials.clear();

                    StateMachineClient.submitState(this, params, new StateCallback(this, params));
                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 72))) {

                    SharedPreferences.Editor editor = preferences.edit();
                    // Saves the remember-me choice and the cleaned username before deciding the
                    // next request from the response.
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

                        // For one message code the message is shown and the next request waits 800
                        // ms. The login button stays disabled during the wait so it cannot send a
                        // second request, and it is enabled again after sending.
                        if (responseVar.get(XorStringDecoder.decodeString("", 495)).toString().equalsIgnoreCase(XorStringDecoder.decodeString("", -43))) {
                            openPage(responseMessage, false);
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

                    // A non-collection value leaves the list null, and no token is stored.
                    if (objJSON instanceof Collection<?>) {
                        objJSON_ = new ArrayList<HashMap<String, Object>>((Collection<? extends HashMap<String, Object>>) objJSON);
                    } else {
                        objJSON_ = null;
                    }

                    // Only the last entry of the list is used
                    HashMap<String, Object> finJSON = null;
                    if (objJSON_ != null) {
                        // The loop variable shadows the credentials field, so the field is
                        // untouched here; finJSON ends up holding the last element.
                        for (HashMap<String, Object> credentials : objJSON_) {
                            finJSON = credentials;
                        }
                    }

                    MCSUserModel sessionModel = MCSUserModel.getSharedInstance(getApplicationContext());
                    // The fingerprint option is set on even when the list is empty or missing,
                    // before any token is stored.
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
                    // For each feature entry with a language map, a non-empty value is saved in
                    // preferences and the language is applied. A pending restart reloads the
                    // language; otherwise a successful setLanguage marks an update and fetches the
                    // language data without a listener.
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
                    // After the language data, the feature flag decides whether sendLogoutRequest
                    // runs.
                    boolean allowLogout = featureFlags.isFeatureEnabled(XorStringDecoder.decodeString("", 1451 / 242));
                    if (allowLogout) {
                        sendLogoutRequest();
                    }

                } else if (requestName.equalsIgnoreCase(XorStringDecoder.decodeString("", 29))) {

                    // When the response was not already handled, a follow-up request is sent with
                    // the numeric parameter 15.
                    if (!OnDotAppUtils.isResponseHandled(params, preferences)) {
                        HashMap<String, Object> param = new HashMap<>();
                        param.put(XorStringDecoder.decodeString("", 833), 15);
                        activityLock.handleRequest(XorStringDecoder.decodeString("", -40 - -56), param);
                    }
                }
            }
        }
    }
    /**
     * These numbers are compared in onReceiveActivityResult: 101 and 102 are the request codes
     * used when starting forgot-username and LoginFingerprint, while 100 and 202 are result codes;
     * REQUEST_LOGIN_SUCCESS is also matched as a result code for request 102.
     */
    private static final int REQUEST_LOGIN_SUCCESS = 101;
    private static final int REQUEST_LOGIN_FAILURE = 102;
    private static final int RESULT_LOGIN_ERROR = 100;
    private static final int RESULT_RESET_PWD_SUCCESS = 202;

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

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when the activity is destroyed before onResume registered it;
        // that case is ignored.
        try {
            if (dialogReceiver != null) {
                unregisterReceiver(dialogReceiver);
            }
        } catch (IllegalArgumentException e) {
            // Exceptions of this type are to be handled silently.
        }

        try {
            unregisterReceiver(finishReceiver);
        } catch (IllegalArgumentException e) {
            // Exceptions of this type are to be handled silently.
        }

        // The handler is told that the session ended so it can release what it holds for this
        // activity.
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
        dismissDcsDialog();
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Marks the pause so the next restoreSavedUsername keeps what the user typed instead
            // of refilling the field.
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
            dismissDcsDialog();
        }
        initBroadcastReceivers();
        attemptAutoLogin();
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();

            // Dismissing the loading dialog on stop keeps it from being left over the screen when
            // the user comes back.
            dismissDcsDialog();
        } catch (NullPointerException npe) {
            // Ignored.
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Biometric login is offered again when focus returns after an attempt, unless the user
        // cancelled the prompt.
        if (hasFocus && !biometricCancelled && biometricAttempted) {
            checkBiometricLogin();
        }
    }

    public void setLoading2(final boolean loading) {
        try {
            // Forwards the flag to setViewEnabled for every view under the root; before
            // refreshData has set rootView the NullPointerException is ignored.
            OnDotAppUtils.setViewEnabled(loading, (ViewGroup) rootView);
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
                logger.logError(StringDecoder.decrypt(Integer.parseInt("") != 0 ? 0 : 5 * 15, ""), StringDecoder.decrypt(103 - 73, ""), e);
            } finally {
                // The finally block clears loginParams whether handling succeeded or threw, so the
                // same response is handed on at most once.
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
                landingPageDecider = LandingPageDecider.getInstance(ApiRequestSender.getInstance());
            }
            landingPageDecider.decide(this, true, (page, shouldLaunchDashBoard) -> {
                AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext())
                        .onEvent(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN_COMPLETED);
                if (shouldShowLocationOnboarding()) {
                    AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.
                            getAppContext()).startOnBoarding();
                    Intent intent = Integer.parseInt("") != 0
                            ? null : new Intent(LoginActivity.this,
                            LocationOnBoardingFragmentActivity.class);
                    startActivity(intent);
                } else {
                    navigateToNextScreen(page);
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

        if (getBiometricHelper().isBiometricAvailable() && !storedFlag) {
            Intent intent = new Intent(LoginActivity.this, UserMigrationSetup.class);
            startActivity(intent);
            finishWithMessage();
        } else {
            navigateToLanding();
        }
    }

    /**
     * Builds the login screen and wires up its fields and listeners.
     */
    @Override
    public void refreshData() {
        // Any failure while building the screen is ignored.
        try {
        LayoutInflater inflater = (LayoutInflater)getSystemService(StringDecryptor.decrypt(4, ""));

        // Each rebuild forgets the username and the dialog and biometric gating flags, so state
        // from an earlier layout does not carry over.
        username = null;
        View contentView = inflater.inflate(R.layout.layout_login, null);
        setPageView(contentView);

        dialogShown = false;
        biometricEnabled = false;
        biometricAuthenticated = false;

        rootView = findViewById(R.id.layout_login_root);
        TextView descriptionText = (TextView)findViewById(R.id.companionapp_desc_text);
        descriptionText.setVisibility(View.GONE);
        // The keyboard height is the root view height minus the visible frame height. For example,
        // 2000 px minus a frame from 100 to 1200 gives 900 px, which is above 200 dp at density 3
        // (600 px), so the logo and language spinner are hidden to make room for the form.
        ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                Rect visibilityRect = new Rect();
                rootView.getWindowVisibleDisplayFrame(visibilityRect);
                int softKeyboardHeight =  rootView.getRootView().getHeight() - (visibilityRect.bottom - visibilityRect.top);
                if (softKeyboardHeight > OnDotAppUtils.dpToPx(200, LoginActivity.this)) {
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
        // Shared by both focus listeners: confirming the keyboard alert stores a true flag in
        // preferences.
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
        // The button starts disabled; the password watcher created below is given the button
        // through setActionButton and can enable it as the password changes.
        loginButton.setEnabled(false);
		loginButton.setClickable(false);

        //Login username field.
        usernameField = (EditText) contentView.findViewById(R.id.text_login_username);
        usernameField.setFocusable(true);
        usernameField.setContentDescription(getString(R.string.username));
        usernameField.addTextChangedListener(new OnDotAppUtils.EditTextWatcher(this, usernameField));
        // No-suggestions together with the visible-password variation keeps most keyboards from
        // offering or learning suggestions for the username.
        usernameField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        usernameField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onKeyboardFocus(confirmDialogAction, v, hasFocus);
            }
        });

        // Login password field.
        passwordEditText = (CustomEditText) contentView.findViewById(R.id.text_login_password);
        passwordEditText.setFocusable(true);

        passwordEditText.setContentDescription(getString(R.string.password_description));

        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onFocusChangedAlert(confirmDialogAction, v, hasFocus);
            }
        });

        TextView showText = (TextView) contentView.findViewById(R.id.show_text);
        showText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(StringDecryptor.decrypt(1519, ""));
                inputMethodManager.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
                // Toggles between plain and masked password. The cursor is moved to the end
                // because changing the transformation method resets the selection.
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

        // The companion-app description is formatted with the parent app's name and shown only in
        // companion or direct-login builds.
        if (BaseActivity2.isCompanionApp || getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled)) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(String.format(descriptionText.getText().toString(), getString(R.string.app_parentAppName_value)));
        }

        usernameLayout = (TextInputLayout) contentView.findViewById(R.id.text_input_username);
        // The delegate replaces the node text with a fixed string, so screen readers announce a
        // generic label instead of reading out the field's content.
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
		// The language spinner is only set up once a language has been stored.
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
        // The biometric link shows when the app is not locked, the feature is on and the device
        // has biometric hardware. A companion build without direct login then hides it but keeps
        // its space.
        if(!OnDotAppUtils.isAppLocked() && FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(10, ""))
            && getBiometricHelper().isDeviceBiometricCapable()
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
        // The hyperlink colour spans the whole text; SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
        // growing onto text inserted at either end.
        forgotPassword.setSpan(new ForegroundColorSpan(getThemeColor(R.attr.color_attr_app_hyperlink)), 0, forgotPassword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginForgotPassword.setText(forgotPassword);
        loginForgotPassword.setContentDescription(getString(R.string.forgot_password_link));

        // Forgot-password is hidden when it is switched off or in either companion configuration.
        if(!(getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled))
            || (getResources().getBoolean(R.bool.app_isCompanionApp_enabled))
            || (getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled))) {
            loginForgotPassword.setVisibility(View.GONE);
        }

        // Preferences are loaded here, so anything reading preferences before the first
        // refreshData sees null; shouldPromptFingerprint checks for that.
        preferences = getSharedPreferences(StringDecryptor.decrypt(-33, ""), Context.MODE_PRIVATE);
        LinearLayout policyView = (LinearLayout) contentView.findViewById(R.id.layoutTncAndPrivacy);
        loginContainer = policyView;
        loginContainer.setVisibility(View.VISIBLE);
        policyLabelView    = (TextView) findViewById(R.id.policy_label_view);
        policyLabelViewTnc = (TextView) findViewById(R.id.policy_label_view_tnc);
        policyLabelViewPp  = (TextView) findViewById(R.id.policy_label_view_pp);
        setupTermsText();
        // With remember-me saved, the stored username is restored; otherwise the box is still
        // ticked when the fingerprint option is on, because fingerprint login needs the remembered
        // user.
        if(preferences.getBoolean(StringDecryptor.decrypt(157, ""), false)) {
            restoreSavedUsername();
        } else {
            if(MCSUserModel.getSharedInstance(this).isFingerprintOptionEnabled()) {
                rememberCheckBox.setChecked(true);
            }
        }
        // The touch marks the next change as coming from the user, so onRememberChecked warns only
        // after a real tap and not after programmatic setChecked calls; returning false lets the
        // normal toggle go ahead.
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
                onRememberChecked(buttonView, isChecked);
            }
        });

        configureTitleBar(true, false, true, getResources().getString(R.string.app_global_login_text));

        if (FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(StringDecryptor.decrypt(3339, ""))) {
            showCredentialsPrompt();
        }

        String applicationName = getApplicationContext().getString(R.string.app_default_group_id);
        // A non-empty logo value from the catalog is loaded as a bitmap and replaces the default
        // logo.
        if (MessageCatalog.getInstance().getPrefixedText(this, getString(R.string.app_login_bankLogoImage_value) , applicationName).equalsIgnoreCase("")) {        } else{
            final String bankLogoImageValue = (MessageCatalog.getInstance().getPrefixedText(this, getString(R.string.app_login_bankLogoImage_value) , applicationName));
            Bitmap bitmap = loadBitmap(bankLogoImageValue);
            if (bitmap != null) {
                ImageView image = (ImageView) this.findViewById(R.id.logo);
                image.setImageBitmap(bitmap);
            }
        }

        biometricPending = false;
        // An error extra in the launching intent clears the biometric credentials and shows its
        // message. When the feature is on, the dialog has a second button whose listener opens the
        // user-guide video.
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
                showCredentialsPrompt();
            }
            // A boolean extra ticks remember-me and turns on the fingerprint option before the
            // user does anything.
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
            // verifyAndSync runs before any request, caching the cleaned username and updating the
            // stored list of usernames.
            autoLoginEnabled = verifyAndSync(usernameField.getText().toString().trim());

            // In the locked-app case the tagged field values go into credentials and a full login
            // map is sent when a network is available.
            if (OnDotAppUtils.isAppLocked()) {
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
                    // Without a network, a package-local broadcast reports the failure and false
                    // is returned, so the caller dismisses the loading dialog.
                    sendPackageBroadcast(tagText);
                    return false;
                }

            } else {
                // Each view's tag names its credentials key; views without a tag add nothing.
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

                    // A fingerprint login on a device with biometric hardware but no usable
                    // biometric stops with a dialog and returns false.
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
                            // A username different from the stored resolved one marks the
                            // biometric key for enrollment; the same username sets dialogShown,
                            // which performLogin reads.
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
                   // Both unlocked network branches return true once their request has been handed
                   // to the handler.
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

	@SuppressLint("Range")
	private boolean verifyAndSync(String username) {
		boolean flag = false;

		this.cachedUsername = null;
		String fileMarker = cleanInput(username);
		this.cachedUsername = fileMarker;

		String str = this.preferences.getString(XorStringDecoder.decodeString("", 3), null);
		String str2 = this.findMatchingEntry(username, str);
		String str3 = CryptoHelper.resolveSecret(null, str2, this);
		// The move only happens for a match that resolves to the same name but is stored under a
		// different marker, so repeating the login with an unchanged marker leaves preferences as
		// they are.
		if (!TextUtils.isEmpty(str3) && username != null && str3.equalsIgnoreCase(username) && str2 != null && !str2.equals(fileMarker)) {
			// move the values stored under the old marker to the new marker
			boolean oldFlag = this.preferences.getBoolean(str2 + XorStringDecoder.decodeString("", 943), false);
			this.preferences.edit().remove(str2 + XorStringDecoder.decodeString("", 3)).apply();
			this.preferences.edit().putBoolean(fileMarker + XorStringDecoder.decodeString("", -48), oldFlag).apply();

			String oldValue = this.preferences.getString(XorStringDecoder.decodeString("", 83) + str2, "");
			this.preferences.edit().remove(XorStringDecoder.decodeString("", 2773) + str2).apply();
			this.preferences.edit().putString(XorStringDecoder.decodeString("", 38) + fileMarker, oldValue).apply();

			String oldValue2 = this.preferences.getString(XorStringDecoder.decodeString("", 3) + str2, "");
			this.preferences.edit().remove(XorStringDecoder.decodeString("", 855) + str2).apply();
			this.preferences.edit().putString(XorStringDecoder.decodeString("", 45) + fileMarker, oldValue2).apply();
		}

		// the last row of the cursor decides the returned flag
		Cursor userCursor = queryUserCursor();
		String cursorValue = null;
		if(userCursor != null) {
			while (userCursor.moveToNext()) {
				cursorValue = userCursor.getString(userCursor.getColumnIndex(XorStringDecoder.decodeString("", 28)));
			}
		}
		if(userCursor != null) {
			userCursor.close();
		}
		if (cursorValue != null && cursorValue.equalsIgnoreCase(XorStringDecoder.decodeString("", 71))) {
			flag = true;
		} else if (cursorValue != null) {
			cursorValue.equalsIgnoreCase(XorStringDecoder.decodeString("", 89));
		}

		// The stored list has the old entry replaced by the new marker, or the marker added.
		// String.replace changes every occurrence, so a list "xy" with entry "x" and marker "z"
		// becomes "zy".
		String updated;
		if (str2 != null) {
			updated = str.replace(str2, fileMarker);
		} else if (str == null) {
			updated = "" + fileMarker;
		} else {
			updated = str + "" + fileMarker;
		}
		this.preferences.edit().putString(XorStringDecoder.decodeString("", 3355), updated).commit();

		// Changing values for existing keys during the keySet loop is allowed, because the set of
		// keys stays the same.
		for (Object key : this.credentials.keySet()) {
			String credentialKey = (String) key;
			Object value = getDefaultGroupValue(credentialKey);
			String valueString = getMapValue(value, XorStringDecoder.decodeString("", 3));
			if (valueString.equalsIgnoreCase(XorStringDecoder.decodeString("", -36))) {
				this.credentials.put(credentialKey, null);
			}
		}
		return flag;
	}

    /**
     * Hides the keyboard and shows a full-width popup with the recovery options just above the
     * anchor view. The refreshData layout listener dismisses and reopens it when the layout
     * changes, so it follows the keyboard.
     */
    public void showForgotPasswordPopup(final Context mContext, View anchorView) {
        InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(StringDecryptor.decrypt(135, ""));
        inputManager.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(StringDecryptor.decrypt(165, ""));
        View popupView = layoutInflater.inflate(R.layout.layout_selectors_window, null);
        TextView forgotPassword = (TextView) popupView.findViewById(R.id.forgot_password);
        forgotPassword.setContentDescription(getString(R.string.forgot_password_link));
        if (!getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled)) {
            // The forgot-password option is hidden when that feature is switched off in resources.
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
            Intent startActivityIntent = forgotUsernameIntent(mContext);
            getMenuHelper().startForResult(startActivityIntent, 101, LoginActivity.this);
        });
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.update();
        // A 1x1 transparent bitmap is set as background because PopupWindow needs a background
        // drawable for outside touches and Back to dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // Measuring first gives the popup height before it is shown. For example, a 300 px popup
        // over a 60 px anchor gets a y offset of -360, which puts the popup's bottom edge at the
        // anchor's top.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Place the popup above the anchor view
        popupWindow.showAsDropDown(anchorView, 0, -popupView.getMeasuredHeight() - anchorView.getHeight());
        View container = popupWindow.getContentView();
        // Back dismisses the popup and consumes the key; other keys pass through.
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
        // A tap anywhere on the popup's content also dismisses it.
        InstrumentationCallbacks.setOnClickListenerCalled(container, v -> {
            try {
                popupWindow.dismiss();
            } catch (NullPointerException ignored) {
            }
        });

    }

    /**
     * Same alert as onKeyboardFocus, for the password field, with a NullPointerException guard
     * around it.
     */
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
        // Unticking remember-me by touch while the fingerprint option is on shows a warning, and
        // its confirm button ticks the box again, because fingerprint login needs the remembered
        // username.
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
        // A null or empty list leaves the spinner untouched.
        if (entries == null) return;
        if (entries.isEmpty()) return;
        Spinner spinner = (Spinner) findViewById(R.id.spinner_language);
        LanguageSpinnerAdapter languageSpinnerAdapter = new LanguageSpinnerAdapter(this, R.layout.custom_language_spinner, entries);
        // The adapter is set only the first time, so a rebuild keeps the existing adapter and just
        // updates the selection.
        if (spinner.getAdapter() == null) {
            spinner.setAdapter(languageSpinnerAdapter);
        }
        // Passing false selects the item without animation; the listener is attached only after
        // this call.
        spinner.setSelection(index, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                final Handler handler = new Handler(Looper.getMainLooper());
                // The language switch runs 100 ms after the selection, with the key of the chosen
                // entry as the language code; performLogin then rebuilds the whole screen.
                handler.postDelayed(() -> {
                    try {
                        String locale = entries.get(position).getKey();
                        performLogin(locale);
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
        // Returns the value for the key as text when the object is a HashMap, otherwise an empty
        // string. A missing key or null value gives the text "null", because StringBuilder.append
        // writes null that way.
        return (new StringBuilder()).append((map instanceof HashMap) ? ((HashMap) map).get(key) : "").toString();
    }

    /**
     * Saves the remember-me choices unless this came from a fingerprint login, then opens the
     * reset-password flow for the user. It dismisses the dialog, clears the password and runs
     * validation again 50 ms later. When the app is not locked, it sends a request with the
     * username.
     */
    private void completeLogin(String userId, Map<String, Object> attributeListMap) {
        if (!fieldsValid) {
            MCSUserModel model = MCSUserModel.getSharedInstance(getApplicationContext());
            model.shouldFingerprintOptionEnabled(this.fingerprintOptionEnabled);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(XorStringDecoder.decodeString("", 29 * 61), rememberCheckBox.isChecked()).commit();
            if (rememberCheckBox.isChecked()) {
                // This local variable shadows the username field only inside this block; the
                // request below still reads and then nulls the field.
                String username = cachedUsername;
                if (username == null) {
                    username = usernameField.getText().toString().trim();
                    username = cleanInput(username);
                }
                preferences.edit().putString(XorStringDecoder.decodeString("", 75 + 42), username).commit();
            } else {
                // Not remembering the user blanks the username field right away.
                usernameField.setText("");
            }
        }
        ((McsActionResponseHandler) activityLock).launchResetPassword(userId, attributeListMap);
        dismissDcsDialog();
        if (passwordEditText != null) {
            passwordEditText.setText("");
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (!hideKeyboardAndValidate()) {
                dismissDcsDialog();
            }
        }, 50);
        if (!OnDotAppUtils.isAppLocked()) {
            HashMap<String, Object> request = new HashMap<>();
            request.put(XorStringDecoder.decodeString("", 3), username);
            username = null;
            activityLock.handleRequest(XorStringDecoder.decodeString("", 75 + 35), request);
        }
    }

    void launchFingerprintLogin(final String userId, String actionId, final HashMap<String, Object> settingData, int nextIntentRequest) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The fingerprint screen starts after nextIntentRequest milliseconds (0 from the shown
        // callers) with the action, settings, user id and fingerprint choice as extras. Its result
        // comes back with request code 102.
        handler.postDelayed(() -> {
            Intent intent = new Intent(LoginActivity.this, LoginFingerprint.class);
            intent.putExtra(XorStringDecoder.decodeString("", 83), actionId);
            intent.putExtra(XorStringDecoder.decodeString("", -97), settingData);
            intent.putExtra(XorStringDecoder.decodeString("", 80), userId);
            intent.putExtra(XorStringDecoder.decodeString("", 1), fingerprintOptionEnabled);
            // One extra of the launching intent is passed on as a flag to the fingerprint screen.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(XorStringDecoder.decodeString("", 15 * 23))) {
                intent.putExtra(XorStringDecoder.decodeString("", 32), true);
            }
            getMenuHelper().startForResult(intent, 102, LoginActivity.this);
        }, nextIntentRequest);
    }

    /**
     * Navigate to either PersonalInfoScreen or the landing page.
     *
     * @param nextPage What the next page is, as returned by LandingPageDecider.
     */
    private void navigateToNextScreen(LandingPageDecider.NextPage nextPage) {

        // the bit field stored in phone storage
        int stored_bit_field = preferences.getInt(StringDecryptor.decode(8, ""), -1);

        // whether the user is a new account
        boolean is_new_account = OnDotApiUtils.isBitSet(stored_bit_field,
                MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getAppContext()).getNewAccountBitPosition());

        // whether the bit at the secondary channel position is set
        boolean is_secondary_channel_set = OnDotApiUtils.isBitSet(stored_bit_field,
                MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getAppContext()).getSecondaryChannelBitPosition());

        // whether the user has seen the personal info page
        boolean has_seen_personal_info = preferences.getBoolean(StringDecryptor.decode(6, ""), true);

        // The personal-info screen is used only when a stored flag is false, both feature flags
        // are on, the account is new or the secondary-channel bit is set, and the page has not
        // been seen. Both flags default to true, so missing preferences lead to the landing page.
        if (!preferences.getBoolean(StringDecryptor.decode(441, ""), true)) {

            Context applicationContext = getApplicationContext();
            if (FeatureFlagStore.getInstance(applicationContext).isFeatureEnabled(StringDecryptor.decode(4, ""))) {

                Context applicationContext1 = getApplicationContext();
                if (FeatureFlagStore.getInstance(applicationContext1).isFeatureEnabled(StringDecryptor.decode(3213, ""))
                        && (is_new_account || is_secondary_channel_set) && !has_seen_personal_info) {
                    /*
                    Send the user to the personal info page
                     */
                    Intent intent = new Intent(this, PersonalInfoScreen.class);
                    intent.putExtra(StringDecryptor.decode(5, ""), true);
                    startActivity(intent);
                    return;
                }
            }
        }

        /*
        Send the user to the landing page
         */
        Intent landingPage = OnDotAppUtils.getHomeIntent(this);
        landingPage.putExtra(StringDecryptor.decode(5, ""), true);
        landingPage.putExtra(StringDecryptor.decode(6, ""), true);
        landingPage.putExtra(StringDecryptor.decode(1121, ""), nextPage == LandingPageDecider.NextPage.SECONDARY);
        // CLEAR_TOP removes screens above an existing home screen, and the last extra tells it
        // whether the decider chose the secondary page.
        landingPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(landingPage);
    }
    /** @return the card-services server's address, which the terms and privacy pages' paths follow */
    String getBaseUrl() {
        return OnDotAppUtils.getBaseUrl(this);
    }

    /** @return the catalog text of the key in the app's default group */
    String getConfigValue(String key) {
        return MessageCatalog.lookupText(this, key, getString(R.string.app_default_group_id));
    }

    private Object getAppConfigValue(String key, String groupId) {
        // Returns the catalog's entry map for the key in the given group; getDefaultGroupValue
        // calls it with the default group.
        return MessageCatalog.getInstance().getEntryMap(this, key, groupId);
    }

    /** Tells the card app's own receivers (inside this package) of the event. */
    private void sendPackageBroadcast(String action) {
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }

    /** The forgot-username flow (card entry), named, as it runs on the workflow screens. */
    private static Intent forgotUsernameIntent(Context context) {
        return new Intent().setClassName(context, "com.beltera.mcs.views.forgotusername.CardEntryActivity");
    }

    /** Notes the sign-in state the state machine reached. */
    void trackState(String stateId) {
        logger.log("LoginActivity", "state " + stateId);
    }

    /** A state that failed: its answer goes to the request handler and the session is closed. */
    void handleStateFailure(String stateId, Map<String, Object> params) {
        trackState(stateId);
        sendLogout(params);
    }

    /** A state that waits for the user (a password to reset): the reset screen opens. */
    void handlePendingState(Map<String, Object> params) {
        completeLogin(username, params);
    }

    void setRedirected(boolean redirected) {
        // Stores the flag in resumedFromBackground.
        resumedFromBackground = redirected;
    }

    /** The state machine handed a session token: the sign-in is done. */
    void handleStateToken() {
        navigateToLanding();
    }
}
