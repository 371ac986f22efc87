/*
 * Reacts to the end of an asynchronous task that yields a Firebase token for the owning
 * MainActivity. If the task failed, it returns at once, so nothing is stored and no request is
 * made. If it succeeded, it stores the token under the FIREBASE_REGISTERED type and passes a
 * RegistrationData to the presenter's updateFirebaseDeviceID. That RegistrationData holds the
 * declared device id, the token and the activity's friendly device name.
 */
package com.lanteza;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;

import kotlinx.coroutines.AwaitKt$1;

class DeviceIdUpdateListener implements OnCompleteListener<String> {

    final MainActivity mainActivity;

    DeviceIdUpdateListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            int key = AwaitKt$1.substring();
            AwaitKt$1.substring(key * 5 % key != 0 ? AwaitKt$1.substring("", 29) : "", 127);
            task.getException();
            return;
        }
        // Reached only on success, where getResult returns the token instead of throwing.
        String token = task.getResult();
        // save the new firebase device id for later retrieval
        FirebaseService.saveFirebaseToken(mainActivity.getContext(), token, FirebaseService.tokenType.FIREBASE_REGISTERED);
        // Register the new firebase device id
        int key = AwaitKt$1.substring();
        RegistrationData registrationData = new RegistrationData(MainApplication.getDeclaredDeviceId(), AwaitKt$1.substring(key * 4 % key == 0 ? "" : AwaitKt$1.substring("", 77), 26), token, mainActivity.getDeviceFriendlyName());
        mainActivity.mFirebasePresenter.updateFirebaseDeviceID(registrationData);
    }
}
