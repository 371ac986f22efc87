package com.lanteza;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.pridalia.cardhub.R;
import com.pridalia.coremodule.ui.AlertDialogManager;
import com.pridalia.coremodule.utils.DynatraceEventConstants;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanteza.features.fingerprint.FingerprintContract;
import com.lanteza.features.payrailz.PayrailzWebViewConnect;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;
import com.lanteza.features.rdc.ImageCaptureCompleteListener;

import kotlinx.coroutines.AwaitKt$1;

public class MainActivity extends Hilt_MainActivity implements ImageCaptureCompleteListener, FingerprintContract.View,
        ProviderInstaller.ProviderInstallListener, FirebaseContract.View, PayrailzWebViewConnect.Listener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    private WebView mMainWebView;

    private boolean mEnrollFingerprint;

    private boolean mActionableRedirect = false;
    private String mActionableURL;
    AlertDialogManager mAlertDialogManager;

    FirebaseContract.Presenter mFirebasePresenter;

    private void setActionableUrl(final String actionableURL) {
        if (actionableURL != null) {
            StringBuilder urlBinder = new StringBuilder();
            urlBinder.append(AwaitKt$1.substring("", 1045)).append(actionableURL);
            mActionableRedirect = true;
        }

        mActionableURL = actionableURL;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void setDeviceIdAndPublicKey(final String deviceId, final String fingerPrintEncodedPublicKey) {

        mMainWebView.evaluateJavascript(String.format(AwaitKt$1.substring("", 106), deviceId,
                removeNewLineCharacters(fingerPrintEncodedPublicKey)), null);
    }

    @Override
    public void showUnenrollSuccess(boolean isRemoteUnEnroll) {
        if (isRemoteUnEnroll) {
            mAlertDialogManager.createDialogWithOneBtn(this,
                    getString(com.bristolcountysavings.imobile.R.string.fingerprint_title_fingerprint_authentication_failure),
                    getString(com.bristolcountysavings.imobile.R.string.fingerprint_message_fingerprint_authentication_failure),
                    getString(R.string.shared_btn_dismiss),
                    (dialog, id) -> dialog.dismiss(),
                    DynatraceEventConstants.FINGERPRINT_UNENROLL_SUCCESS);
        }

        mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 2585), null);
    }

    @Override
    public void showSensorNotAvailableError() {
        mAlertDialogManager.createDialogWithOneBtn(this,
                "",
                getString(com.bristolcountysavings.imobile.R.string.fingerprint_message_hardware_not_support),
                getString(R.string.shared_btn_ok),
                (dialog, id) -> dialog.dismiss(),
                DynatraceEventConstants.FINGERPRINT_SENSOR_NOT_AVAILABLE);
    }

    @Override
    public void showNoEnrolledFingerprintError() {
        if (mEnrollFingerprint) {
            mAlertDialogManager.createDialogWithTwoBtns(this,
                    "",
                    getString(com.bristolcountysavings.imobile.R.string.fingerprint_message_setup_fingerprint),
                    getString(R.string.shared_btn_ok),
                    getString(R.string.shared_btn_cancel),
                    (dialog, id) -> {
                        dialog.dismiss();
                        startActivityForResult(new Intent(WindowInsetsControllerCompat$1.split(58, "")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 1002);
                    },
                    (dialog, id) -> {
                        //user declines to set up a fingerprint
                        mEnrollFingerprint = false;
                        dialog.dismiss();
                    },
                    DynatraceEventConstants.FINGERPRINT_NOT_ENROLLED_ERROR
            );
        }
    }

    public static String getDeviceFriendlyName(Context context) {
        String deviceName = Settings.Global.getString(context.getContentResolver(), AwaitKt$1.substring("", 4));
        if (deviceName == null) {
            deviceName = Settings.Secure.getString(context.getContentResolver(), AwaitKt$1.substring("", 2257));
            if (deviceName == null) {
                deviceName = Build.MODEL;
            }
        }
        return deviceName;
    }

    public String getDeviceFriendlyName(){
        return getDeviceFriendlyName(getContext());
    }

    public void updatePushDeviceID() {
        //update firebase device token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }

                //Store down on device
                String token = task.getResult();
                FirebaseService.saveFirebaseToken(getApplicationContext(), token, FirebaseService.tokenType.IBANKING_REGISTERED);
            }
        });
    }

    public void registerDeviceForPush() {
        String token = FirebaseService.getFirebaseToken(getApplication(), FirebaseService.tokenType.FIREBASE_REGISTERED);
        //Check for token
        if (token == null) {

            //If no token exists then ask Firebase for a push registration token
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful())
                        return;

                    //Got Token
                    String token = task.getResult();

                    //Update RegistrationData and present to Firebase Presenter
                    RegistrationData data = new RegistrationData(MainApplication.getDeclaredDeviceId(), AwaitKt$1.substring("", 106), token, getDeviceFriendlyName());

                    //Register for a new token
                    mFirebasePresenter.registerFirebase(data);
                }
            });
        } else {
            //Token found. Will attempt to re-register
            RegistrationData data = new RegistrationData(MainApplication.getDeclaredDeviceId(), AwaitKt$1.substring("", 106), token, getDeviceFriendlyName());

            //Register for updates with existing token
            mFirebasePresenter.registerFirebase(data);
        }
    }

    @Override
    public void showFirebaseRegistrationPrompt() {
        mAlertDialogManager.createDialogWithTwoBtns(this,
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Prompt_Title),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Prompt_Message),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Prompt_Positive),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Prompt_Negative),
                (dialog, id) -> {
                    dialog.dismiss();
                    registerDeviceForPush();
                },
                (dialog, id) -> dialog.dismiss(),
                DynatraceEventConstants.FIREBASE_REGISTRATION_PROMPT);
    }

    @Override
    public void showFirebaseRegistrationSuccess() {
        //Store the Firebase token as the iBanking-registered one
        String firebaseToken = FirebaseService.getFirebaseToken(this, FirebaseService.tokenType.FIREBASE_REGISTERED);
        FirebaseService.saveFirebaseToken(getContext(), firebaseToken, FirebaseService.tokenType.IBANKING_REGISTERED);

        mMainWebView.evaluateJavascript(AwaitKt$1.substring("", 5) + MainApplication.getDeclaredDeviceId() + AwaitKt$1.substring("", 45), null);
        Toast.makeText(this, getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Successful), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFirebaseDeviceIdUpdateSuccess() {
        //Store the Firebase token as the iBanking-registered one
        String firebaseToken = FirebaseService.getFirebaseToken(this, FirebaseService.tokenType.FIREBASE_REGISTERED);
        FirebaseService.saveFirebaseToken(getContext(), firebaseToken, FirebaseService.tokenType.IBANKING_REGISTERED);
    }

    @Override
    public void showFirebaseDeviceIdUpdateFailure() {
        showFirebaseRegistrationFailure(null);
    }
    
    @Override
    public void showFirebaseRegistrationFailure() {
        showFirebaseRegistrationFailure(null);
    }

    @Override
    public void showFirebaseRegistrationFailure(String message) {
        Toast.makeText(this, getString(com.bristolcountysavings.imobile.R.string.Notifications_Registration_Failed), Toast.LENGTH_LONG).show();
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showFirebaseRegistrationCheckFailure() {
        showFirebaseRegistrationCheckFailure(null);
    }

    @Override
    public void showFirebaseRegistrationCheckFailure(String message) {
        Toast.makeText(this, getString(com.bristolcountysavings.imobile.R.string.Notifications_RegistrationCheck_Failed), Toast.LENGTH_LONG).show();
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showDeviceEnableNotificationsPrompt() {
        mAlertDialogManager.createDialogWithTwoBtns(this,
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Enabled_Prompt_Title),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Enabled_Prompt_Message),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Enabled_Prompt_Positive),
                getString(com.bristolcountysavings.imobile.R.string.Notifications_Enabled_Prompt_Negative),
                (dialog, id) -> _lambda$showDeviceEnableNotificationsPrompt$7(dialog, id),
                (dialog, id) -> dialog.dismiss(),
                DynatraceEventConstants.FIREBASE_ENABLE_NOTIFICATIONS_PROMPT);
    }

}
