/*
 * Contract between a presenter and a view for push-notification registration. The presenter checks
 * whether a device is registered, registers it, or updates its token or device id. Each request
 * has a matching callback that receives the server's response event. The view reports each outcome
 * through success and failure methods, several with an overload carrying an error message. It also
 * shows prompts and reports whether the device allows notifications. onCreate hands the presenter
 * the view it will drive.
 */
package com.lanteza.features.pushnotification.firebase;

import android.content.Context;

import com.pridalia.coremodule.BaseContract;
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseRegister;
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseRegistrationCheck;
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseUpdateDeviceID;
import com.lanteza.features.pushnotification.firebase.services.events.OnFirebaseUpdateToken;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;

public interface FirebaseContract {

    String FIREBASE_TOKEN = "FirebaseToken";
    String IBANKING_TOKEN = "RegisteredFirebaseToken";

    interface Presenter {
        void onCreate(View view);

        void firebaseRegistrationCheck(String deviceId);

        /**
         * Each on... callback takes the response event for the request declared just above it, so
         * requests and callbacks come in pairs.
         */
        void onFirebaseRegistrationChecked(OnFirebaseRegistrationCheck event);

        void registerFirebase(RegistrationData registrationData);

        void onFirebaseRegistered(OnFirebaseRegister event);

        void updateFirebaseToken(RegistrationData registrationData);

        void onFirebaseUpdateToken(OnFirebaseUpdateToken event);

        void updateFirebaseDeviceID(RegistrationData registrationData);

        void onFirebaseDeviceIdUpdated(OnFirebaseUpdateDeviceID event);

        void onStart();

        void onStop();
    }

    interface View extends BaseContract.BaseView {
        Context getContext();

        void showFirebaseRegistrationCheckSuccess();

        void showFirebaseRegistrationCheckFailure();

        void showFirebaseRegistrationCheckFailure(String errorMessage);

        void showFirebaseRegistrationSuccess();

        void showFirebaseRegistrationFailure();

        void showFirebaseRegistrationFailure(String errorMessage);

        void handleFirebaseTokenUpdateSuccess();

        void showFirebaseDeviceIdUpdateSuccess();

        void showFirebaseDeviceIdUpdateFailure();

        void showFirebaseDeviceIdUpdateFailure(String errorMessage);

        void showFirebaseGeneralError();

        void showFirebaseRegistrationPrompt();

        void showDeviceEnableNotificationsPrompt();

        boolean areDeviceNotificationsEnabled();
    }
}
