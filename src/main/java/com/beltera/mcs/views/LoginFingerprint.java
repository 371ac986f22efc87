/*
 * Runs the screen that offers biometric login after sign-in, shows server-requested terms or
 * privacy pages in a WebView, and then routes the user onward. initView reads the launch extras
 * and picks the first view. Accepting starts a biometric prompt, and success sends an enrollment
 * request through activityLock. Every server reply comes back to onData, which branches on the
 * message type. Depending on that type it stores or clears fingerprint data in MCSUserModel, shows
 * pages, continues login through startLoginRequest or provisionFingerprint, or leaves through
 * navigateNext. The boolean flags, pageParams and lastReference are shared by all these paths, and
 * later replies overwrite them.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.AccountIntentFactory;
import com.beltera.mcs.ApiRequestSender;
import com.beltera.mcs.AppIdentity;
import com.beltera.mcs.CardAppExitHelper;
import com.beltera.mcs.CardQueries;
import com.beltera.mcs.CryptoHelper;
import com.beltera.mcs.LoginRequest;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.McsActionResponseHandler;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.StateMachineClient;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecoder;
import com.beltera.mcs.TextDecoder;
import com.beltera.mcs.dynamicworkflow.data.model.McsResponseStatus;
import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;
import com.beltera.mcs.dynamicworkflow.views.utils.ViewUtils;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.sdk.CardAppError;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.CardAppScreenParams;
import com.beltera.mcs.sdk.internal.CardAppLauncher;
import com.beltera.mcs.sdk.internal.SdkActivityTracker;
import com.beltera.mcs.sdk.internal.helper.ProvisioningStatusHelper;
import com.beltera.mcs.utils.AppLocationOnBoardingHandler;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.clicktocall.ClickToCallManager;
import com.beltera.mcs.views.multichannel.MultiChannelBitPositionProvider;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;
import com.beltera.mcs.views.usermigration.UserMigrationSetup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Listens for clicks on four controls (accept, skip, cancel, next) and receives biometric prompt
 * outcomes. The click handler tells the controls apart by comparing view identity.
 */
public class LoginFingerprint extends BaseScreenActivity implements View.OnClickListener, CardAppBiometricCallback {

    /**
     * Maps page keys to URL paths. initView replaces it with a launch extra, which may be null,
     * and onData replaces it again from each page item. It is sent back with the next-page and
     * state-id requests.
     */
    private HashMap<String, Object> pageParams = new HashMap<String, Object>();
    /**
     * Page reference sent with the Accept request from nextButton; onData overwrites it for each
     * page item that carries one.
     */
    private String lastReference = null;

    /**
     * Starts from a launch extra. checkFingerprintState or shouldOfferFingerprint may set it
     * again, and it is cleared once an enrollment reply is handled.
     */
    private boolean shouldUseFingerprint = false;
    /**
     * When true, checkFingerprintState finishes with RESULT_OK instead of navigating on.
     */
    protected boolean returnResult = false;
    /**
     * Changes the skip action to finish with RESULT_CANCELED. It also lets a successful enrollment
     * finish with RESULT_OK.
     */
    private boolean cancelOnly = false;
    /**
     * Makes skip and enrollment replies go straight to navigateNext instead of continuing login.
     */
    private boolean skipToLogin = false;
    /**
     * Cleared after every biometric success and every error except code 106. After that,
     * checkFingerprintState no longer reopens the confirmation layout.
     */
    protected boolean promptOnStart = true;
    /**
     * Together with awaitingAuth, decides whether onWindowFocusChanged restarts the prompt; it is
     * set by skip and by error code 105.
     */
    private boolean authCancelled;
    private boolean awaitingAuth;
    /**
     * Encrypted value from the launch intent, decrypted and stored by persistFingerprintSetting.
     */
    private String launchKey;

    protected Button acceptButton, cancelButton, nextButton;
    protected TextView skipFingerprintView;
    /**
     * This flag and privacyAccepted are set when onData displays the matching page type.
     */
    boolean termsAccepted = false;
    boolean privacyAccepted = false;
    private String currentPageType;
    private WebView webView;
    private RelativeLayout confirmationLayout;
    private LinearLayout termsLayout;

    /**
     * Opened in initView; persistFingerprintSetting depends on it, so initView must run first.
     */
    SharedPreferences preferences;

    /**
     * Recomputes the flag only when the companion-app resource is true; otherwise it returns the
     * current field unchanged.
     */
    private boolean shouldOfferFingerprint() {
        if (getResources().getBoolean(R.bool.app_isCompanionApp_enabled) || (getResources().getBoolean(R.bool.app_isCompanionApp_enabled) && getResources().getBoolean(R.bool.app_companionapp_directLogin_enabled))) {
            MCSUserModel userModel = MCSUserModel.getSharedInstance(this);
            String subscriber = userModel.getUniqueSubscriberCredentials();
            String attemptedSub = MCSUserModel.getSharedInstance(this).getFingerPrintAttemptedSubscriberId();
            // All three must hold: the feature flag, an available biometric, and an
            // attempted-subscriber id that is non-null and differs from the current one. For
            // example, attempted "A" with current "B" gives true, while a null attempted id gives
            // false.
            shouldUseFingerprint = FeatureFlagStore.getInstance(this.getApplicationContext()).isFeatureEnabled(StringDecoder.decode(101, "")) && getBiometricHelper().isBiometricAvailable() && (attemptedSub != null && !attemptedSub.equals(subscriber));
        }
        return shouldUseFingerprint;
    }

    /**
     * Records the current subscriber as attempted, so shouldOfferFingerprint's inequality test
     * fails for that subscriber from now on. It then turns the option off and drops the stored
     * token and subscriber.
     */
    private void clearFingerprintData() {
        MCSUserModel.getSharedInstance(this.getApplicationContext()).setFingerPrintAttemptedSubscriberId(MCSUserModel.getSharedInstance(this.getApplicationContext()).getUniqueSubscriberCredentials());
        MCSUserModel.getSharedInstance(this.getApplicationContext()).shouldFingerprintOptionEnabled(false);
        MCSUserModel.getSharedInstance(this.getApplicationContext()).setFingerPrintAuthToken(null);

        MCSUserModel.getSharedInstance(this.getApplicationContext()).setFingerPrintForSub(null);
    }

    /**
     * Shows the loading dialog and sends the login action with no parameters. The reply arrives
     * later in onData.
     */
    private void startLoginRequest() {
        showLoadingDialog(this);
        // The handler is created lazily here and in the other senders, because any of them may be
        // the first to dispatch.
        if (activityLock == null) {
            activityLock = new McsActionResponseHandler(this, this);
        }

        activityLock.handleRequest(TextDecoder.decode("", 105), null);
    }

    /**
     * True when the device has biometric hardware but no strong biometric. In that case the accept
     * action shows an error dialog instead of prompting.
     */
    private boolean isBiometricHardwareOnly() {
        return getBiometricHelper().isDeviceBiometricCapable() && !getBiometricHelper().isStrongBiometricAvailable();
    }

    /**
     * Always false outside SDK mode; inside it, depends on the launcher type.
     */
    private boolean isNavigationLauncher() {
        if (OnDotAppUtils.isSdkMode()) {
            return CardAppLauncher.getInstance().getLauncherType() == CardAppLauncher.LauncherType.NAVIGATION;
        }
        return false;
    }

    /**
     * Calls getNodeValue with a null key. A HashMap gives the text of its null-key entry, or
     * "null" when there is none; anything else gives "".
     */
    private String extractFieldFromMap(Map<String, Object> paramMap) {
        return getNodeValue(paramMap, null);
    }

    /**
     * Stores the setting before dispatching. The login request runs at once when cards exist, and
     * after a provisioning check when they do not.
     */
    private void proceedWithAuth() {
        persistFingerprintSetting();
        if (CardQueries.hasCards()) {
            startLoginRequest();
        } else {
            provisionFingerprint();
        }

        // The SDK tracker is told right after the request is sent, without waiting for its reply.
        if (OnDotAppUtils.isSdkMode()) {
            SdkActivityTracker.getInstance().notifyBiometricCompleted(this);
        }
    }

    /**
     * Hands the reply data to the state machine. The resulting state decides whether a new screen
     * opens or a follow-up request is sent.
     */
    private void processLoginResponse(final Map<String, Object> dataDictionary) {
        final LoginRequest loginRequest = new LoginRequest(null, null, null, null);

        StateMachineClient.submitState(this, dataDictionary, new StateMachineClient.StateMachineCallback() {
            @Override
            public void onStateChanged(State state, McsResponseStatus mcsResponseStatus) {
                Intent nextPage = AccountIntentFactory.createIntent(LoginFingerprint.this, state, loginRequest);
                if (nextPage != null) {
                    // Flags the next screen to offer biometrics when shouldOfferFingerprint, which
                    // may recompute the field, says so.
                    if (shouldOfferFingerprint()) {
                        nextPage.putExtra(StringDecoder.decode(10, ""), true);
                    }
                    // When SDK navigation is supported and the page reference matches, it
                    // navigates through LandingPageDecider with screen params type 2 carrying the
                    // state. Otherwise it starts the intent directly.
                    if (CardAppSDK.isNavigationSupported() && StringDecoder.decode(6, "").equalsIgnoreCase(state.getPageReference())) {
                        CardAppScreenParams params = new CardAppScreenParams(2);
                        params.addParams(StringDecoder.decode(-16, ""), state);
                        LandingPageDecider.navigate(params);
                    } else {
                        startActivity(nextPage);
                    }
                    logEvent(StringDecoder.decode(5, ""));
                    logEvent(StringDecoder.decode(75, ""));
                    // The activity finishes after either route, so it never stays under the next
                    // screen.
                    finish();
                } else {
                    // When the state maps to no screen, the state id and current pageParams go
                    // back to the server, and onData handles the answer.
                    HashMap<String, Object> params = new HashMap<>();
                    params.put(StringDecoder.decode(138, ""), String.valueOf(state.getStateId()));
                    params.put(StringDecoder.decode(-5, ""), pageParams);
                    activityLock.handleRequest(StringDecoder.decode(139, ""), params);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(McsResponseStatus mcsResponseStatus) {

            }
        });
    }

    /**
     * Writes both values with commit, so each is on disk before the method returns and before a
     * login request follows.
     */
    private void persistFingerprintSetting() {

        preferences.edit().putBoolean(StringDecoder.decode(3, ""), true).commit();


        String prefix = null;
        if (prefix == null) {
            // The decrypted launch key is trimmed before it is stored.
            prefix = CryptoHelper.decryptViaService(launchKey, this);
            prefix = prefix.trim();
        }
        preferences.edit().putString(StringDecoder.decode(-82, ""), prefix).commit();
    }

    /**
     * Disables accept and skip while the enrollment request is in flight. onData or onError turns
     * them back on.
     */
    private void disableFingerprintButtons() {

        if (activityLock == null) {
            activityLock = new McsActionResponseHandler(this, this);
        }

        acceptButton.setEnabled(false);
        skipFingerprintView.setEnabled(false);
        activityLock.handleRequest(StringDecoder.decode(-37, ""), null);
    }

    /**
     * Shows the confirmation layout and hides the logo header and the terms layout.
     */
    private void showConfirmationLayout() {
        confirmationLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
        termsLayout.setVisibility(View.GONE);
    }

    /**
     * Acts only when returnResult is true, so the extra it puts is always true. When the flag is
     * false, the activity stays open.
     */
    private void finishWithResult() {
        if (returnResult) {
            Intent result = new Intent();
            result.putExtra(TextDecoder.decode("", 38), returnResult);

            setResult(RESULT_OK, result);

            finish();
        }
    }

    /**
     * Continues with startLoginRequest whatever the provisioning check returns; the check only
     * delays login.
     */
    private void provisionFingerprint() {
        ProvisioningStatusHelper.getInstance(ApiRequestSender.getInstance()).checkStatus(new ProvisioningStatusHelper.StatusCallback() {
            @Override
            public void onSuccess() {
                startLoginRequest();
            }

            @Override
            public void onFailure(CardAppError provError) {
                startLoginRequest();
            }
        });
    }

    /**
     * Joins the stored prefix and the path with no separator in between. For example, prefix P and
     * path "terms" give "Pterms". When nothing is stored, the app base URL is the default prefix.
     */
    protected String appendPrefixedValue(String url) {
        StringBuilder stringBuilder = new StringBuilder();

        String prefix = getSharedPreferences(StringDecoder.decode(39, ""), MODE_PRIVATE).getString(StringDecoder.decode(3, ""), OnDotAppUtils.getBaseUrl(this));
        stringBuilder.append(prefix);
        stringBuilder.append(url);

        return stringBuilder.toString();
    }

    /**
     * Looks the key up in the group configuration under the default group id.
     */
    public Object getGroupValue(String key) {
        return getGroupConfigValue(key, getApplicationContext().getString(R.string.app_default_group_id));
    }

    /**
     * Runs on the UI thread, so callers on any thread may use it. It reconfigures the WebView and
     * installs a new LoginWebViewClient on each call.
     */
    public void loadHtmlUrl(final String url) {
        runOnUiThread(() -> {
            webView = ViewUtils.getInstance().setupWebView(webView, getCacheDir().getAbsolutePath());
            webView.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);

            webView.setWebChromeClient(ViewUtils.getInstance().getWebChromeClient());

            webView.setWebViewClient(new LoginWebViewClient());

            // When online, cached content is used first and the network second. When offline, only
            // the cache is used, so a page never cached fails to load.
            if (OnDotAppUtils.isNetworkAvailable(this)) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            }

            // Both buttons stay hidden until the client's onPageFinished or error callback shows
            // them with the right labels.
            cancelButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

            // Notifies the instrumentation callback before the load starts.
            InstrumentationCallbacks.loadUrlCalled(webView);
            webView.loadUrl(url);
        });
    }

    @Override
    public void ensureRequestDispatcher() {

        if (activityLock == null) {
            activityLock = new McsActionResponseHandler(this, this);
        }
    }

    @Override
    public void startClickToCall() {

        HashMap<String, Object> params = new HashMap<>();
        activityLock.handleRequest(StringDecoder.decode(-55, ""), params);
    }

    /**
     * Outside SDK mode it can only set the flag to true, never back to false.
     * shouldOfferFingerprint may then recompute the flag in companion mode.
     */
    protected void checkFingerprintState() {
        if (!OnDotAppUtils.isSdkMode()) {
            String subscriber = MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials();
            String attemptedSub = MCSUserModel.getSharedInstance(this).getFingerPrintAttemptedSubscriberId();
            if (FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(TextDecoder.decode("", 100)) && getBiometricHelper().isBiometricAvailable() && (attemptedSub != null && !attemptedSub.equals(subscriber))) {
                shouldUseFingerprint = true;
            }
        }
        // The outcomes are checked in order: confirmation when the offer stands and prompting is
        // still allowed, then a result when one was requested, and otherwise onward navigation.
        if (shouldOfferFingerprint() && promptOnStart) {
            showConfirmationLayout();
        } else if (returnResult) {
            finishWithResult();
        } else {
            navigateNext();
        }
    }

    /**
     * Chooses the icon from the detected biometric type; any other type keeps the layout's default
     * drawable.
     */
    protected void updateBiometricIcon() {
        ImageView biometricIcon = (ImageView) findViewById(R.id.fingerprint_icon);

        OnDotAppUtils.Biometric biometricType = OnDotAppUtils.getBiometricType(this);

        if (biometricType == OnDotAppUtils.Biometric.FINGERPRINT)
            biometricIcon.setImageDrawable(getDrawable(R.drawable.ic_fingerprint_id));
        else if (biometricType == OnDotAppUtils.Biometric.FACE)
            biometricIcon.setImageDrawable(getDrawable(R.drawable.ic_face_id));
        else if (biometricType == OnDotAppUtils.Biometric.FACE_AND_FINGERPRINT)
            biometricIcon.setImageDrawable(getDrawable(R.drawable.ic_face_and_fingerprint_id));
    }

    /**
     * Skips loading when the catalog text is empty; when no bitmap is loaded, the default logo
     * stays.
     */
    protected void loadBankLogo() {
        String groupId = getApplicationContext().getString(R.string.app_default_group_id);
        String groupName = MessageCatalog.getInstance().getPrefixedText(this, this.getString(R.string.app_login_bankLogoImage_value), groupId);
        if (!groupName.equalsIgnoreCase("")) {
            String path = MessageCatalog.getInstance().getPrefixedText(this, this.getString(R.string.app_login_bankLogoImage_value), groupId);
            Bitmap logoImage = loadBitmap(path);

            if (logoImage != null) {
                ImageView biometricIcon = (ImageView) findViewById(R.id.logo);
                biometricIcon.setImageBitmap(logoImage);
            }
        }
    }

    /**
     * Code 106 leaves awaitingAuth set, so onWindowFocusChanged restarts the prompt when focus
     * returns. Code 105 also marks the prompt as cancelled, which blocks that restart. Every code
     * other than 106 stops prompting and goes to handleBiometricError.
     */
    @Override
    public void onBiometricError(int errorCode, CharSequence errString) {
        if (errorCode == 106) {
            awaitingAuth = true;
        } else {
            if (errorCode == 105) {
                authCancelled = true;
            }
            promptOnStart = false;
            awaitingAuth = false;

            handleBiometricError(errorCode);
        }
    }

    /**
     * Clears the prompt flags, marks the loading dialog as shown, and sends the enrollment
     * request. The reply arrives in onData.
     */
    @Override
    public void onBiometricSuccess() {
        awaitingAuth = false;
        promptOnStart = false;
        showLoadingDialog(this);
        loadingShown = true;
        disableFingerprintButtons();
    }

    @Override
    public void onClick(View v) {

        if (v == acceptButton) {
            // A device with only weak biometrics gets an explanatory dialog and no prompt.
            if (isBiometricHardwareOnly()) {
                showBiometricError();
            } else {
                startAuthentication();
            }
        } else if (v == skipFingerprintView) {
            // Marks the prompt as cancelled first, so a later focus change will not start it
            // again. The skip modes are checked in order: skipToLogin, then cancelOnly, then the
            // default of continuing login.
            authCancelled = true;
            if (skipToLogin) {
                clearFingerprintData();
                navigateNext();
            } else if (cancelOnly) {
                Intent result = new Intent();
                setResult(RESULT_CANCELED, result);

                finish();
            } else {
                // The default skip clears the stored fingerprint data and continues login without
                // enrolling.
                clearFingerprintData();
                showLoadingDialog(this);
                promptOnStart = false;
                if (CardQueries.hasCards()) {
                    startLoginRequest();
                } else {
                    provisionFingerprint();
                }
            }
        } else if (v == cancelButton) {
            // Result code 202 is set before finishing; in navigation mode the card app is also
            // exited.
            Intent result = new Intent();
            setResult(202, result);

            if (CardAppSDK.isNavigationSupported()) {
                CardAppExitHelper.exitCardApp(this);
            }
            finish();

        } else if (v == nextButton) {
            // nextButton acts as either Refresh or Accept, depending on the label
            // LoginWebViewClient last set. The label text therefore decides which action runs.
            Button cancelPressed = (Button) v;
            if (cancelPressed.getText().toString().equalsIgnoreCase(this.getString(R.string.app_registration_refresh_text))) {
                webView.reload();
            } else {
                // Accept sends lastReference and pageParams back, so both must reflect the page
                // being shown.
                HashMap<String, Object> params = new HashMap<>();
                params.put(TextDecoder.decode("", 1281), lastReference);
                params.put(TextDecoder.decode("", 621), pageParams);
                activityLock.handleRequest(TextDecoder.decode("", 2623), params);
            }
        }
    }

    /**
     * Each server reply lands here, and its message type picks the branch.
     */
    @Override
    public void onData(Map<String, Object> result) {
        // While the device has only weak biometrics and the prompt was not cancelled, the reply is
        // ignored and the error dialog is shown.
        if (isBiometricHardwareOnly() && !authCancelled) {
            showBiometricError();
            return;
        }
        // A null or empty reply changes nothing, including the state of the buttons.
        // fingerprintStatus starts at -1, so it counts as non-zero unless a status is read.
        if (result != null && result.size() != 0) {
            int fingerprintStatus = -1;
            String messageStateTransition = getMessageType(result);

            String messageStatus = "";
            if (messageStateTransition.equalsIgnoreCase(StringDecoder.decode(182, ""))) {
                // Returns early, so the buttons are not re-enabled by this reply.
                requestStartupCheck(false);
                return;
            } else if (messageStateTransition.equalsIgnoreCase(StringDecoder.decode(5, "")) && !AppIdentity.getIdentity(LoginFingerprint.this).equalsIgnoreCase("")) {
                if (ClickToCallManager.getInstance().hasPendingCall(this)) {
                    startClickToCall();
                } else {
                    checkFingerprintState();
                }
                requestSessionCheck();
            } else if (messageStateTransition.equalsIgnoreCase(StringDecoder.decode(3, ""))) {
                if (result.containsKey(StringDecoder.decode(5, ""))) {
                    Map<String, Object> status = (Map) result.get(StringDecoder.decode(68, ""));
                    if (status == null) {
                        return;
                    }
                    // Status and message are read from the nested map, the status through
                    // getIntValue.
                    fingerprintStatus = getIntValue(status);
                    messageStatus = extractFieldFromMap(status);
                }

                // Any non-zero status finishes with result code 101 and the message as an extra.
                // This includes -1 when the status key was absent, which gives code 101 with an
                // empty message.
                if (fingerprintStatus != 0) {
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(5, ""), messageStatus);
                    setResult(101, intent);
                    finish();
                    return;
                }

                if (hasNonNullKey(result, StringDecoder.decode(8, ""))) {
                    ArrayList<HashMap<String, Object>> pageList = (ArrayList<HashMap<String, Object>>) result.get(StringDecoder.decode(183, ""));
                    if (pageList == null) {
                        return;
                    }
                    // Items are handled in list order, so later items overwrite lastReference,
                    // pageParams and currentPageType.
                    for (HashMap<String, Object> pageListItem : pageList) {

                        if (pageListItem != null && pageListItem.size() > 0) {


                            if (pageListItem.get(StringDecoder.decode(5, "")) != null) {
                                lastReference = pageListItem.get(StringDecoder.decode(6, "")).toString();
                            }

                            if (pageListItem.containsKey(StringDecoder.decode(102, "")) && pageListItem.get(StringDecoder.decode(78, "")) != null) {
                                String data = pageListItem.get(StringDecoder.decode(6, "")).toString();
                                if (data.equalsIgnoreCase(StringDecoder.decode(6, ""))) {
                                    if (fingerprintStatus != 0) {
                                        showErrorMessage(messageStatus, false);
                                    } else {
                                        proceedWithAuth();
                                    }
                                    // continue skips the page-type handling below for this item.
                                    continue;
                                }
                            }


                            if (pageListItem.get(StringDecoder.decode(6, "")) != null) {
                                Object object = pageListItem.get(StringDecoder.decode(1007, ""));
                                // pageParams is replaced by the item's map. Each key's configured
                                // page type then picks a view, and with several keys the last one
                                // decides what stays visible.
                                pageParams = (HashMap<String, Object>) object;
                                Set<?> keySet = pageParams.entrySet();
                                Iterator<?> keys = keySet.iterator();

                                while (keys.hasNext()) {
                                    Map.Entry<String, Object> key = (Map.Entry<String, Object>) keys.next();
                                    String id = key.getKey();
                                    Object groupObj = getGroupValue(id);
                                    currentPageType = getNodeValue(groupObj, StringDecoder.decode(198, ""));
                                    if (currentPageType.equalsIgnoreCase(StringDecoder.decode(1035, ""))) {
                                        termsAccepted = true;
                                        showTermsPage(key.getKey());
                                        configureHeader(true, false, false, getResources().getString(R.string.app_terms_termsAndConditionTitle_text));
                                    } else if (currentPageType.equalsIgnoreCase(StringDecoder.decode(-42, ""))) {
                                        privacyAccepted = true;
                                        showTermsPage(key.getKey());
                                        configureHeader(true, false, false, getResources().getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
                                    } else if (currentPageType.equalsIgnoreCase(StringDecoder.decode(-11, ""))) {
                                        // Hands the whole reply to the state machine.
                                        processLoginResponse(result);
                                    } else if (currentPageType.equalsIgnoreCase(StringDecoder.decode(122, ""))) {
                                        confirmationLayout.setVisibility(View.VISIBLE);
                                        findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
                                        termsLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }

            } else if (messageStateTransition.equalsIgnoreCase(StringDecoder.decode(6, ""))) {
                // This branch handles the enrollment reply and reads its status from the nested
                // map when present.
                if (result.containsKey(StringDecoder.decode(64, ""))) {
                    Map<String, Object> fingerprintStatusDictionary = (Map<String, Object>) result.get(StringDecoder.decode(-42, ""));
                    if (fingerprintStatusDictionary != null && fingerprintStatusDictionary.get(StringDecoder.decode(429, "")) != null) {
                        fingerprintStatus = Integer.parseInt(fingerprintStatusDictionary.get(StringDecoder.decode(193, "")).toString());
                    }
                }

                // A missing list returns before the buttons are re-enabled at the end of the
                // method.
                ArrayList<HashMap<String, Object>> authArray = (ArrayList<HashMap<String, Object>>) result.get(StringDecoder.decode(4, ""));
                if (authArray == null) {
                    return;
                }
                // Only the last entry of the list is used
                HashMap<String, Object> authDictionary = null;
                Iterator<?> authIter = authArray.iterator();
                while (authIter.hasNext()) {
                    authDictionary = (HashMap<String, Object>) authIter.next();
                }

                // Status 0 turns the option on and stores the token and subscriber when present,
                // then persists the setting. Any other status turns the option off and clears both
                // values.
                if (fingerprintStatus == 0) {
                    MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(true);

                    if (authDictionary == null) {
                        return;
                    }
                    if (authDictionary.get(StringDecoder.decode(4, "")) != null) {
                        MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(authDictionary.get(StringDecoder.decode(135, "")).toString());
                    }
                    if (authDictionary.get(StringDecoder.decode(1419, "")) != null) {
                        MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(authDictionary.get(StringDecoder.decode(129, "")).toString());
                    }
                    persistFingerprintSetting();
                } else {
                    MCSUserModel.getSharedInstance(getApplicationContext()).shouldFingerprintOptionEnabled(false);
                    MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAuthToken(null);

                    MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintForSub(null);
                }
                // The offer flag is cleared whatever the outcome, so a later check will not show
                // the confirmation again on its strength.
                shouldUseFingerprint = false;

                // cancelOnly with a failed enrollment does not finish here. It falls through to
                // the skipToLogin check or to continuing login.
                if (cancelOnly && fingerprintStatus == 0) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (skipToLogin) {
                    navigateNext();
                } else {
                    if (CardQueries.hasCards()) {
                        startLoginRequest();
                    } else {
                        provisionFingerprint();
                    }
                }
            } else if (messageStateTransition.equalsIgnoreCase(StringDecoder.decode(4, ""))) {
                // This message type only reruns the fingerprint state check.
                checkFingerprintState();
            }
            // Re-enables the controls for every non-empty reply that did not return early.
            skipFingerprintView.setEnabled(true);
            acceptButton.setEnabled(true);
        }
    }

    @Override
    public void onError() {
        super.onError();
        acceptButton.setEnabled(true);
        skipFingerprintView.setEnabled(true);
        dismissDcsDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissDcsDialog();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Asks the base class to move accessibility focus after 1000 ms.
        super.scheduleAccessibilityFocus(1000L);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && !authCancelled && awaitingAuth) {
            startAuthentication();
        }
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * A null intent does nothing, which covers the navigation paths in navigateNext. Otherwise it
     * records the current subscriber as attempted, so shouldOfferFingerprint stops offering for
     * that subscriber. It then finishes and logs two events.
     */
    private void launchWithIntent(Intent intent) {
        if (intent != null) {
            startActivity(intent);
            MCSUserModel.getSharedInstance(getApplicationContext()).setFingerPrintAttemptedSubscriberId(MCSUserModel.getSharedInstance(this.getApplicationContext()).getUniqueSubscriberCredentials());

            finish();
            logEvent(StringDecoder.decode(455, ""));
            logEvent(StringDecoder.decode(3, ""));
        }
    }

    /**
     * The message format gets currentScreen twice, first lowercased and then as is.
     */
    private void showBiometricError() {

        String product = getString(R.string.app_appName_value);

        String msg = getString(R.string.app_global_noFingerprintAvailable_text);
        Object formatParams[] = new Object[2];
        formatParams[0] = currentScreen.toLowerCase();
        formatParams[1] = currentScreen;
        msg = String.format(msg, formatParams);


        this.showConfirmDialog(null, product, msg, getString(R.string.app_global_ok_text), null, null);
    }

    /**
     * awaitingAuth is set before the prompt opens, so onBiometricError and onWindowFocusChanged
     * see the prompt as active. The pause guard follows cancelOnly.
     */
    private void startAuthentication() {

        authCancelled = false;
        setPauseGuard(cancelOnly);
        awaitingAuth = true;
        getBiometricHelper().authenticate(this);

    }

    /**
     * Inflates the layout, reads the launch extras and chooses the first visible section.
     */
    @Override
    public void initView() {
        View view = ((LayoutInflater) getSystemService(StringDecoder.decode(4, ""))).inflate(R.layout.layout_login_fingerprint, null);
        setPageView(view);
        configureHeader(false, false, false, getResources().getString(R.string.app_fingerprint_text));
        preferences = getSharedPreferences(StringDecoder.decode(507, ""), MODE_PRIVATE);
        Intent launchIntent = getIntent();
        // The extra may be absent, leaving pageParams null; the null check further down covers
        // that case.
        pageParams = (HashMap<String, Object>) launchIntent.getSerializableExtra(StringDecoder.decode(142, ""));
        lastReference = launchIntent.getStringExtra(StringDecoder.decode(46, ""));
        launchKey = getIntent().getStringExtra(StringDecoder.decode(-85, ""));
        shouldUseFingerprint = getIntent().getBooleanExtra(StringDecoder.decode(49, ""), false);
        returnResult = getIntent().getBooleanExtra(StringDecoder.decode(18, ""), false);
        cancelOnly = getIntent().getBooleanExtra(StringDecoder.decode(11, ""), false);
        skipToLogin = getIntent().getBooleanExtra(StringDecoder.decode(117, ""), false);
        // biometricPending is true whenever the extras contain that key, whatever its value.
        boolean hasBiometricData = getIntent().getExtras() != null && getIntent().getExtras().containsKey(StringDecoder.decode(5, ""));
        biometricPending = hasBiometricData;

        skipFingerprintView = (view.findViewById(R.id.skip_finger_print));
        skipFingerprintView.setVisibility(View.VISIBLE);
        InstrumentationCallbacks.setOnClickListenerCalled(skipFingerprintView, this);
        acceptButton = view.findViewById(R.id.button_accept_fingerprint);
        InstrumentationCallbacks.setOnClickListenerCalled(acceptButton, this);
        // The cancel and next buttons are looked up on the activity, which setPageView has already
        // populated.
        cancelButton = (Button) findViewById(R.id.button_cancel);
        InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, this);

        nextButton = (Button) findViewById(R.id.button_login_next);
        InstrumentationCallbacks.setOnClickListenerCalled(nextButton, this);

        TextView description1 = (TextView) view.findViewById(R.id.text_fingerprint_login_description);

        String description1Text = String.format(this.getString(R.string.app_fingerprint_description_text1), this.currentScreen);

        description1.setText(description1Text);

        TextView loginTitle = (TextView) findViewById(R.id.fingerprint_login_title);
        loginTitle.setText(String.format(this.getString(R.string.app_fingerprint_loginTitle_text), this.currentScreen, this.getString(R.string.app_appName_value)));

        confirmationLayout = (RelativeLayout) findViewById(R.id.confirmation_layout);
        // The confirmation layout is visible by default, and the loop below may swap it for a
        // terms page.
        confirmationLayout.setVisibility(View.VISIBLE);

        termsLayout = (LinearLayout) findViewById(R.id.layout_terms_and_conditions);
        termsLayout.setVisibility(View.GONE);
        webView = findViewById(R.id.webview);
        findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
        updateBiometricIcon();

        loadBankLogo();

        // Each key's configuration picks privacy, terms or confirmation; when several keys match,
        // the last one decides the view.
        if (pageParams != null) {
            for (Object paramKey : pageParams.keySet()) {
                String key = (String) paramKey;
                Object linkedObject = getGroupValue(key);
                currentPageType = getNodeValue(linkedObject, StringDecoder.decode(2703, ""));
                String nodeText = getNodeValue(linkedObject, StringDecoder.decode(-111, ""));

                if (nodeText.equalsIgnoreCase(StringDecoder.decode(3591, ""))) {
                    showTermsPage(key);

                    configureHeader(true, false, false, getResources().getString(R.string.app_privacypolicy_privacyPolicyTitle_text));
                } else if (getNodeValue(linkedObject, StringDecoder.decode(78, "")).equalsIgnoreCase(StringDecoder.decode(1749, ""))) {
                    showTermsPage(key);

                    configureHeader(true, false, false, getResources().getString(R.string.app_terms_termsAndConditionTitle_text));
                } else if (getNodeValue(linkedObject, StringDecoder.decode(-57, "")).equalsIgnoreCase(StringDecoder.decode(83, ""))) {
                    showConfirmationLayout();
                }
            }
        } else if (shouldUseFingerprint) {
            showConfirmationLayout();
        }
    }

    /**
     * Sends the user to migration setup first when migration is required and not yet marked
     * complete for this subscriber. Otherwise the landing decision runs.
     */
    private void navigateNext() {

        // The completion flag is stored per subscriber, under a key made of a fixed prefix plus
        // the subscriber credentials.
        boolean isUpgradeComplete = getSharedPreferences(TextDecoder.decode("", 2205), MODE_PRIVATE).getBoolean(TextDecoder.decode("", 1505) + MCSUserModel.getSharedInstance(this).getUniqueSubscriberCredentials(), false);
        if (isMigrationRequired() && !isUpgradeComplete) {
            Intent userMigrationIntent = new Intent(this, UserMigrationSetup.class);
            launchWithIntent(userMigrationIntent);
        } else {
            // The landing decision is asynchronous; the callback gets the chosen page and builds
            // or navigates to the next screen.
            LandingPageDecider.getInstance(ApiRequestSender.getInstance()).decide(this, true, (page, isSuccess) -> {
                boolean isCompanionEnabled = getResources().getBoolean(R.bool.app_isCompanionApp_enabled);
                // The login-completed onboarding event is sent only when the app is not in
                // companion mode.
                if (!isCompanionEnabled) {
                    AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext()).onEvent(AppLocationOnBoardingHandler.AppOnBoardingEvents.LOGIN_COMPLETED);
                }

                boolean shouldShowOnBoarding = shouldShowLocationOnboarding();
                Intent intent = null;
                // Location onboarding comes first. With navigation support it navigates with
                // screen params type 3 and leaves the intent null.
                if (shouldShowOnBoarding) {
                    AppLocationOnBoardingHandler.getInstance(MCSApplicationInstance.getAppContext()).startOnBoarding();
                    if (CardAppSDK.isNavigationSupported()) {
                        LandingPageDecider.navigate(new CardAppScreenParams(3));
                    } else {
                        intent = new Intent(this, LocationOnBoardingFragmentActivity.class);
                    }
                } else if (OnDotAppUtils.shouldShowSdkLanding(this) && CardAppSDK.isNavigationSupported()) {
                    // The SDK landing passes two true flags, plus whether the chosen page is HOME.
                    CardAppScreenParams params = new CardAppScreenParams(1);
                    params.addParams(TextDecoder.decode("", -52), true);
                    params.addParams(TextDecoder.decode("", 147), true);
                    params.addParams(TextDecoder.decode("", 5), page == LandingPageDecider.NextPage.HOME);
                    LandingPageDecider.navigate(params);
                } else {
                    SharedPreferences sp = getSharedPreferences(TextDecoder.decode("", 34), MODE_PRIVATE);
                    // The personal-info bitmask defaults to -1 when it was never stored.
                    int personalInfo = sp.getInt(TextDecoder.decode("", 5), -1);

                    // The personal info screen opens only when both stored show flags are false,
                    // both feature flags are on, and at least one channel bit is set.
                    boolean isMobileNumberEnabled =
                            OnDotApiUtils.isBitSet(personalInfo, MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getAppContext()).getMobileNumberBit());
                    boolean isEmailEnabled =
                            OnDotApiUtils.isBitSet(personalInfo, MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getAppContext()).getEmailBit());
                    boolean showEmail = sp.getBoolean(TextDecoder.decode("", 357), true);
                    boolean showNumber = sp.getBoolean(TextDecoder.decode("", 6), true);
                    // The personal info screen is opened without the home screen extras and flags
                    if (!showNumber &&
                            FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(TextDecoder.decode("", 1989)) &&
                            FeatureFlagStore.getInstance(getApplicationContext()).isFeatureEnabled(TextDecoder.decode("", 605)) &&
                            (isMobileNumberEnabled || isEmailEnabled) && !showEmail) {
                        Intent personalIntent = new Intent(this, PersonalInfoScreen.class);
                        personalIntent.putExtra((TextDecoder.decode("", 6)), true);
                        intent = personalIntent;
                    } else {
                        // The home intent clears activities above an existing home instance and
                        // carries a HOME flag.
                        intent = OnDotAppUtils.getHomeIntent(this);
                        intent.putExtra(TextDecoder.decode("", 145), true);
                        intent.putExtra(TextDecoder.decode("", 79), true);
                        intent.putExtra(TextDecoder.decode("", -16), page == LandingPageDecider.NextPage.HOME);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                }
                // Only when navigation is unsupported does launchWithIntent start the screen and
                // finish this activity; with navigation support, finishing is left to other paths.
                if (!CardAppSDK.isNavigationSupported()) {
                    launchWithIntent(intent);
                }

                // In SDK mode without a navigation launcher, the card app is exited after routing.
                if(OnDotAppUtils.isSdkMode() && !isNavigationLauncher()) {
                    CardAppExitHelper.exitCardApp(this);
                }
            });
        }
    }

    /**
     * The key must be present in pageParams, because its value becomes the URL path. Callers pass
     * keys taken from that map.
     */
    private void showTermsPage(String key) {

        confirmationLayout.setVisibility(View.GONE);
        findViewById(R.id.layoutAppNameAndLogo).setVisibility(View.GONE);
        termsLayout.setVisibility(View.VISIBLE);
        loadHtmlUrl(appendPrefixedValue(pageParams.get(key).toString()));
    }

    /**
     * For a HashMap it returns the text of the key's value, and "null" when the key is absent. For
     * any other object it returns "". For example, a map holding type=terms queried with "type"
     * gives "terms".
     */
    public String getNodeValue(Object node, String key) {
        if (node instanceof HashMap) {
            node = (HashMap<String, Object>) node;
            StringBuilder sb = new StringBuilder();
            return sb.append("").append(((HashMap<String, Object>) node).get(key)).toString();
        }
        return "";
    }

    /**
     * Sets button visibility and labels from the page load results. A new instance per load means
     * retryCount starts at 0 for each load.
     */
    public class LoginWebViewClient extends WebViewClient {
        private int retryCount = 0;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the progress banner and hides the buttons while the page loads, resetting
            // their labels to Cancel and Refresh.
            showProgressBanner(View.GONE, View.VISIBLE, View.VISIBLE, null);
            cancelButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);

            cancelButton.setText(getString(R.string.app_global_cancel_text));
            nextButton.setText(getString(R.string.app_registration_refresh_text));
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
            String pageTitle = null;
            if (view != null && view.getTitle() != null) {
                pageTitle = view.getTitle().toLowerCase();
            }
            // Only the title is lowercased, so the resource strings must also be lowercase to
            // match.
            if (pageTitle != null && (pageTitle.contains(getString(R.string.privacy_policy)) || pageTitle.contains(getString(R.string.terms_conditions)))) {
                cancelButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                cancelButton.setText(getString(R.string.app_registration_decline_text));
                nextButton.setText(getString(R.string.register_button_accept));
            } else {
                cancelButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);

                cancelButton.setText(getString(R.string.app_global_cancel_text));
                nextButton.setText(getString(R.string.app_registration_refresh_text));

                showLoadError();
            }
            showProgressBanner(View.GONE, View.GONE, View.VISIBLE, null);
            super.onPageFinished(view, url);
        }

        /**
         * Hides the progress banner, shows the load error dialog and offers Cancel and Refresh.
         */
        private void showErrorState() {
            showProgressBanner(View.GONE, View.GONE, View.VISIBLE, null);
            showLoadError();
            cancelButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);

            cancelButton.setText(getString(R.string.app_global_cancel_text));
            nextButton.setText(getString(R.string.app_registration_refresh_text));
        }

        /**
         * The error message depends on currentPageType. The default is server unreachable, with
         * specific messages for the terms and privacy page types.
         */
        private void showLoadError() {
            String error = getString(R.string.app_global_serverUnreachable_text);

            if (currentPageType != null && currentPageType.equalsIgnoreCase(StringDecoder.decode(3, ""))) {
                error = getString(R.string.app_registration_failedToLoadTermsAndConditions_text);
            }
            if (currentPageType != null && currentPageType.equalsIgnoreCase(StringDecoder.decode(279, ""))) {
                error = getString(R.string.app_registration_failedToLoadPrivacyPolicy_text);
            }
            LoginFingerprint.this.showConfirmDialog(null, LoginFingerprint.this.getString(R.string.app_appName_value), error, getString(R.string.app_global_ok_text), null, null);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            showErrorState();
        }

        @Override
        public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
            // The expected host comes from the stored prefix alone, through
            // appendPrefixedValue(""). Credentials are given at most three times per load:
            // attempts 1 to 3 proceed, and the fourth request falls to the default handling.
            if (retryCount < 3 && host.equalsIgnoreCase(Uri.parse(appendPrefixedValue("")).getHost())) {
                retryCount++;

                // Both credential values are decrypted from app resources before they are handed
                // to the WebView.
                if (handler != null) {
                    handler.proceed(CryptoHelper.decryptSecondary(getString(R.string.app_authHeadersKey), getApplicationContext(), true), CryptoHelper.decryptSecondary(getString(R.string.app_authHeadersValue), getApplicationContext(), true));
                }
            } else {
                //Cancel the request to go to WebViewClient default behavior
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }
    }
}
