/*
 * Drives fingerprint login, enrolment and unenrolment through the fingerprint and challenge
 * service APIs. Results come back as bus events, received only between onStartSubscribe and
 * onStopSubscribe. Login runs in steps: a scan decrypts the stored token into mSignature, the view
 * generates device info, that info is sent to a challenge endpoint, and the event for that send
 * triggers the login itself. Unenrolment records in mUnenrollLocal whether the removed key is this
 * device's, and the result handler uses that flag to decide on local cleanup.
 */
package com.lanteza.features.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;

import com.bristolcountysavings.imobile.R;
import com.pridalia.biometrics.FingerprintAuthHandler;
import com.pridalia.biometrics.ui.BaseFingerprintPresenter;
import com.pridalia.coremodule.Session;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientCallback;
import com.pridalia.coremodule.mobilitirestclient.MobilitiRestClientResponseEvent;
import com.pridalia.encryption.RsaEncrypter;
import com.lanteza.MainApplication;
import com.lanteza.features.authentication.NavigationMenuController;
import com.lanteza.features.authentication.services.TokenManager;
import com.lanteza.features.authentication.services.models.LoginResponse;
import com.lanteza.features.challenge.ChallengePresenter;
import com.lanteza.features.challenge.services.api.ChallengeServiceApi;
import com.lanteza.features.challenge.services.events.OnRsaDeviceInfoSent;
import com.lanteza.features.challenge.services.events.OnSecureNowDeviceInfoSent;
import com.lanteza.features.challenge.services.models.DeviceInfo;
import com.lanteza.features.fingerprint.services.api.FingerprintServiceApi;
import com.lanteza.features.fingerprint.services.events.OnFingerprintLogin;
import com.lanteza.features.fingerprint.services.events.OnUnenrollFingerprint;
import com.lanteza.features.fingerprint.services.models.FingerprintCredentials;
import com.lanteza.features.fingerprint.services.models.FingerprintData;
import com.lanteza.features.preemptive.Preemptive;
import com.lanteza.utils.PrefsUtils;
import com.squareup.otto.Subscribe;

import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * Biometric login, enrolment and unenrolment. Enrolling makes a key pair whose public key the bank
 * keeps; the bank's token, encrypted with it, is stored on the device. A fingerprint unlocks the
 * private key, which decrypts the token, and the token signs the login.
 */
public class FingerprintPresenter extends BaseFingerprintPresenter implements FingerprintContract.Presenter {

    public static final String KEY_ALIAS = "fingerprintLogin";
    /**
     * An empty value here counts as not enrolled in isEnrolled, and deleteOnDeviceAuthToken writes
     * the empty string back.
     */
    public static final String PREF_TOKEN = "fingerprintToken";

    private final FingerprintContract.View mView;
    private final FingerprintServiceApi mServiceApi;
    private final MobilitiRestClientCallback mCallback;
    private final ChallengeServiceApi mChallengeServiceApi;
    private final ChallengePresenter mChallengePresenter;
    private final NavigationMenuController mNavigationMenuController;
    private final RsaEncrypter mCrypto = new RsaEncrypter(KEY_ALIAS);

    /**
     * The token decrypted by the last successful scan, held until the next device-info result is
     * handled; while it is null, device-info results start no login.
     */
    private String mSignature;
    /**
     * True when the key named in the unenrol request is this device's own, so the success handler
     * also deletes the local token and key pair.
     */
    private boolean mUnenrollLocal;

    public FingerprintPresenter(FingerprintContract.View view, FingerprintServiceApi serviceApi,
                                MobilitiRestClientCallback callback, TokenManager tokenManager,
                                ChallengeServiceApi challengeServiceApi, ChallengePresenter challengePresenter,
                                Session session, NavigationMenuController navigationMenuController,
                                Preemptive preemptive) {
        super(view, new FingerprintAuthHandler(view.getContext()));
        mView = view;
        mServiceApi = serviceApi;
        mCallback = callback;
        mChallengeServiceApi = challengeServiceApi;
        mChallengePresenter = challengePresenter;
        mNavigationMenuController = navigationMenuController;
    }

    @Override
    public RsaEncrypter getCrypto() {
        return mCrypto;
    }

    @Override
    public FingerprintManager.CryptoObject create() throws InvalidKeyException {
        return createCryptoObject();
    }

    private String storedToken() {
        return PrefsUtils.getPreferenceSetting(mView.getContext(), PREF_TOKEN, "");
    }

    @Override
    protected void deleteOnDeviceAuthToken() {
        PrefsUtils.setPreferenceSetting(mView.getContext(), PREF_TOKEN, "");
        mCrypto.deleteKeyPair();
    }

    @Override
    public boolean isEnrolled() {
        // Both are required: a stored token can't be read without its key pair, and a key pair
        // alone has nothing to decrypt.
        return !TextUtils.isEmpty(storedToken()) && mCrypto.hasKeyPair();
    }

    @Override
    public boolean isDeviceSupported() {
        // Only the no-hardware capability counts as unsupported; every other value reports the
        // device as supported.
        return mAuthHandler.getCapability() != FingerprintAuthHandler.Capability.ErrorNoHardware;
    }

    @Override
    public String getPublicKey() {
        return mCrypto.getPublicKey();
    }

    @Override
    public void onStartSubscribe() {
        mCallback.subscribe(this);
    }

    @Override
    public void onStopSubscribe() {
        mCallback.unsubscribe(this);
    }

    @Override
    public void onFingerprintEnrollmentStart() {
        try {
            mCrypto.generateKeyPair();
            mView.setDeviceIdAndPublicKey(MainApplication.getDeclaredDeviceId(), getPublicKey());
        } catch (GeneralSecurityException e) {
            // If generating the key pair fails, the view shows a general error and gets no device
            // id or public key.
            mView.showGeneralError();
        }
    }

    @Override
    public void onFingerprintButtonClick() {
        // Not enrolled leads to the tutorial; enrolled but not ready does nothing, without any
        // message.
        if (!isEnrolled()) {
            mView.showFingerprintEnrollmentTutorial();
        } else if (isReady()) {
            mView.startFingerprintValidation();
            mAuthHandler.authenticate(this, this);
        }
    }

    @Override
    public void onAuthenticationSucceeded(Object result) {
        mView.stopFingerprintValidation();
        try {
            // The cipher comes from the scan's CryptoObject, so only the fingerprint-unlocked
            // cipher decrypts the stored token; the plain text becomes the login signature.
            mSignature = RsaEncrypter.decrypt(((FingerprintManager.AuthenticationResult) result).getCryptoObject().getCipher(), storedToken());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // Either exception from decryption is treated as a security risk, and the method stops
            // before showing loading.
            onSecurityRiskFound();
            return;
        }
        mView.showLoading();
        // The login itself waits until the device info has been sent; see loginAfterDeviceInfo,
        // reached from either send's result event.
        mView.generateDeviceInfo(true);
    }

    @Override
    public void onDeviceInfoGenerated(String deviceInfo) {
        // This overload sends the info to the RSA endpoint; the two-argument overload below sends
        // it to the SecureNow endpoint and does not use useCase.
        mChallengeServiceApi.sendRsaDeviceInfo(new DeviceInfo(deviceInfo));
    }

    @Override
    public void onDeviceInfoGenerated(String deviceInfo, String useCase) {
        mChallengeServiceApi.sendSecureNowDeviceInfo(new DeviceInfo(deviceInfo));
    }

    @Override
    @Subscribe
    public void onRsaDeviceInfoSent(OnRsaDeviceInfoSent event) {
        loginAfterDeviceInfo(event);
    }

    @Override
    @Subscribe
    public void onSecureNowDeviceInfoSent(OnSecureNowDeviceInfoSent event) {
        loginAfterDeviceInfo(event);
    }

    private void loginAfterDeviceInfo(MobilitiRestClientResponseEvent<?> event) {
        // Without a pending signature this event belongs to no fingerprint login and is ignored.
        if (mSignature == null) {
            return;
        }
        if (event.isSuccessful()) {
            mServiceApi.login(FingerprintCredentials.getInstance(
                    new FingerprintData(MainApplication.getDeclaredDeviceId(), getPublicKey()), mSignature));
        } else {
            mView.hideLoading();
            mView.showGeneralError();
        }
        // Cleared after success and failure alike, so a later device-info event cannot send a
        // second login with the same signature.
        mSignature = null;
    }

    @Override
    @Subscribe
    public void onFingerprintLogin(OnFingerprintLogin event) {
        mView.hideLoading();
        LoginResponse response = event.getResult();
        if (event.isSuccessful() && response != null) {
            // Minutes to milliseconds: a 15-minute timeout becomes 15 × 60 × 1000 = 900000 ms.
            Session.Companion.setSessionTimeoutInMillis(response.getSessionTimeoutInMinutes() * 60 * 1000);
            // Only a non-empty challenge list sends the user into a challenge; a null challenge,
            // null list or empty list authenticates the session and loads the menu.
            if (response.getChallenge() != null && response.getChallenge().getChallenges() != null
                    && !response.getChallenge().getChallenges().isEmpty()) {
                mChallengePresenter.startChallenge(mView, response.getChallenge());
            } else {
                Session.Companion.setAuthenticated(true);
                mNavigationMenuController.getNavigationMenu();
            }
        } else if (event.getRawHttpResponse() != null
                && event.getRawHttpResponse().code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // The bank no longer knows this enrolment: forget it on the device as well.
            deleteOnDeviceAuthToken();
            mView.showLoginFailure(mView.getContext().getString(R.string.fingerprint_title_fingerprint_authentication_failure),
                    mView.getContext().getString(R.string.fingerprint_message_fingerprint_authentication_failure));
        } else {
            // Anything else, including a success with no response body or a missing raw response,
            // shows the general error.
            mView.showGeneralError();
        }
    }

    @Override
    public void onUnenrollFingerprintAuthentication(String publicKey) {
        String ownKey = getPublicKey();
        // Newlines are stripped before comparing, so 'AB\nCD' against 'ABCD' gives true; a null
        // key on either side also counts as this device's.
        mUnenrollLocal = publicKey == null || ownKey == null || ownKey.replace("\n", "").equals(publicKey.replace("\n", ""));
        // The server call names this device's id whatever the comparison gave; mUnenrollLocal only
        // decides whether local data is deleted afterwards.
        mServiceApi.unenroll(MainApplication.getDeclaredDeviceId());
    }

    @Subscribe
    public void onUnenrollFingerprint(OnUnenrollFingerprint event) {
        if (event.isSuccessful()) {
            if (mUnenrollLocal) {
                deleteOnDeviceAuthToken();
            }
            // The view gets true when the removed enrolment was not this device's, false when the
            // local data was deleted.
            mView.showUnenrollSuccess(!mUnenrollLocal);
        } else {
            mView.showGeneralError();
        }
    }
}
