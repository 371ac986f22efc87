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

public class LoginActivity extends BaseActivity2 implements View.OnClickListener, CardAppBiometricCallback {
	
	private CheckBox rememberCheckBox;
    CheckBox biometricCheckBox;
    EditText usernameField;
    CustomEditText passwordEditText;
	private View rootView;
	private PopupWindow popupWindow;
	
	TextView policyLabelView, policyLabelViewTnc, policyLabelViewPp;

	Map<String, Object> loginParams;

	private String savedUsername = "";
	boolean fingerprintOptionEnabled = false;
	private boolean paused = false;
	String username = null;
	boolean autoLoginEnabled;

	SharedPreferences preferences;
	HashMap<String, Object> credentials = new HashMap<String, Object>();

	private boolean screenInitialized = false;
	private boolean loginInProgress = false;
	private boolean menuShown = false;
	private boolean resumedFromBackground = false;
	private boolean dialogVisible = false;
	String pendingUserId = null;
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
				new Handler(Looper.getMainLooper()).postDelayed(this::finishActivity, 500L);
			} catch (NullPointerException exception) {
			}
		}
	};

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

	private void performLogin(String languageCode) {
		LanguageManager manager = LanguageManager.getInstance();
		boolean success = manager.setLanguage(this, languageCode);
		
		if (!success) {
			return;
		}
		
		autoLoginPending = false;
		currentScreen = OnDotAppUtils.getCurrentScreen(this);
		manager.setDialogShown(true);
		
		showLoadingDialog(this);
		
		buildBiometricManager();
		
		manager.fetchLanguages(this, new ResponseListener() {
			@Override
			public void onResponse(Map<String, Object> messageMap) {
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
			public void onFailure(String message) {
			}
		});
	}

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

	private String cleanInput(String input) {
        try {
            String cleaned = CryptoHelper.decryptViaService(input.trim(), this).trim();
            return cleaned;
        } catch(NullPointerException e) {
            return null;
        }
    }

	private void checkBiometricLogin() {
		Intent incomingIntent = getIntent();
		boolean bioLogin = incomingIntent.getBooleanExtra(XorStringDecoder.decodeString("", 219/42), false);
		if (!TextUtils.isEmpty(MCSUserModel.getSharedInstance(this).getFingerprintAuthToken())
				&& getBiometricManager().isBiometricAvailable()) {
			biometricLoginLabel.setVisibility(View.VISIBLE);
			fingerprintOptionEnabled = true;
			if (!bioLogin) {
				biometricCancelled = false;
				biometricEnabled = true;
				biometricAuthenticated = false;
				biometricAttempted = true;
				getBiometricManager().authenticate(this);
			}
		}
	}

	private void openPrivacyPage() {
		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		Map<String, Object> data = MessageCatalog.getInstance().getEntryMap(
				getApplicationContext(), StringDecryptor.decrypt(148, ""), groupId);
		if (data != null && data.containsKey(StringDecryptor.decrypt(6, "").toLowerCase())) {
			intent.putExtra(StringDecryptor.decrypt(5, ""), 
					getAppVersion() + data.get(StringDecryptor.decrypt(80, "").toLowerCase()).toString());
		} else {
			intent.putExtra(StringDecryptor
					.decrypt(60,""), buildAuthHeader(StringDecryptor
					.decrypt(315,"")));
		}
		intent.putExtra(StringDecryptor.decrypt(6, ""), getString(R.string.privacy_page_title));
		startActivity(intent);
	}

	private void openTermsPage() {
		Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
		String groupId = getApplicationContext().getString(R.string.app_default_group_id);
		Map<String, Object> data = MessageCatalog.getInstance().getEntryMap(
				getApplicationContext(),
				StringDecryptor.decrypt(39, ""), groupId);
		if (data != null && data.containsKey(StringDecryptor.decrypt(63, ""))) {
			intent.putExtra(StringDecryptor.decrypt(90, ""),
					getAppVersion() +
							data.get(StringDecryptor.decrypt(935, "")).toString());
		} else {
			intent.putExtra(StringDecryptor
					.decrypt(4, ""), buildAuthHeader(StringDecryptor
							.decrypt(66,"")));
		}
		intent.putExtra(StringDecryptor.decrypt(875, ""), getString(R.string.tnc_page_title));
		startActivity(intent);
	}

	private void resetRequestHandler() {
		if (activityLock == null) {
			activityLock = new McsActionResponseHandler(LoginActivity.this, this);
		}
		((McsActionResponseHandler) activityLock).startForgotPassword();
		showLoadingDialog(this);
	}

	private void attemptAutoLogin() {
        if (!LanguageManager.getInstance().hasStoredLanguage(this)) {
            performLogin(XorStringDecoder.decodeString("", 4));
        }
    }

	private void finishWithMessage() {
		finish();
		String key = XorStringDecoder.decodeString("", -23 + 26);
		sendPackageBroadcast(key);
		sendPackageBroadcast(XorStringDecoder.decodeString("", 376/65));
	}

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
			passcodeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			passcodeIntent.putExtra(StringDecryptor.decrypt(13, ""), 1);
			passcodeIntent.putExtra(StringDecryptor.decrypt(2, ""), true);
			getMenuHelper().launchForResult(passcodeIntent, 1007, this);
		}
	}
	
	private void sendLogoutRequest() {
		if (activityLock == null) {
			activityLock = new McsActionResponseHandler(this, this);
		}
		activityLock.handleRequest(XorStringDecoder.decodeString("", 7 * 17), null);
	}

}
