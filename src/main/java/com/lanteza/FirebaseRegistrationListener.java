/*
 * Handles the result of the first Firebase token request for the owning MainActivity. A failed
 * task makes the listener call the activity's showFirebaseRegistrationFailure and stop there. A
 * successful one stores the token under the FIREBASE_REGISTERED type. It then hands a
 * RegistrationData of declared device id, token and friendly device name to the presenter's
 * registerFirebase.
 */
package com.lanteza;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;

import kotlinx.coroutines.AwaitKt$1;

class FirebaseRegistrationListener implements OnCompleteListener<String> {

    final MainActivity mainActivity;

    FirebaseRegistrationListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            int key = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(945, key * 2 % key != 0 ? AwaitKt$1.substring("", 90) : "");
            task.getException();
            mainActivity.showFirebaseRegistrationFailure();
            return;
        }
        String token = task.getResult();
        // save firebase device id for later retrieval
        FirebaseService.saveFirebaseToken(mainActivity.getContext(), token, FirebaseService.tokenType.FIREBASE_REGISTERED);
        // Register the firebase device id
        int key = WindowInsetsControllerCompat$1.split();
        RegistrationData registrationData = new RegistrationData(MainApplication.getDeclaredDeviceId(), WindowInsetsControllerCompat$1.split(589, key * 4 % key == 0 ? "" : WindowInsetsControllerCompat$1.split(124, "")), token, mainActivity.getDeviceFriendlyName());
        // DeviceIdUpdateListener builds its RegistrationData the same way but calls
        // updateFirebaseDeviceID; this path calls registerFirebase, and in both cases the token is
        // already saved locally before the presenter is called.
        mainActivity.mFirebasePresenter.registerFirebase(registrationData);
    }
}
