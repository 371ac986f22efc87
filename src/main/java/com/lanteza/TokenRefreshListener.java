/*
 * Handles a refreshed Firebase token for the owning MainActivity and contacts the presenter only
 * when the token has changed. A failed task returns with no effect. On success it compares the new
 * token with the one stored under IBANKING_REGISTERED. If they differ, it saves the new token
 * under FIREBASE_REGISTERED and sends a RegistrationData of declared device id, token and friendly
 * device name to updateFirebaseToken.
 */
package com.lanteza;

import androidx.core.view.WindowInsetsControllerCompat$1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.lanteza.features.pushnotification.firebase.services.FirebaseService;
import com.lanteza.features.pushnotification.firebase.services.models.RegistrationData;

import kotlinx.coroutines.AwaitKt$1;

class TokenRefreshListener implements OnCompleteListener<String> {

    final MainActivity mainActivity;

    TokenRefreshListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            int key = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(6, key * 4 % key != 0 ? AwaitKt$1.substring("", 10) : "");
            task.getException();
            return;
        } else {
            int key = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(193, key * 3 % key != 0 ? WindowInsetsControllerCompat$1.split(87, "") : "");
            String firebaseToken = task.getResult();
            // The comparison reads the IBANKING_REGISTERED entry while the save below writes
            // FIREBASE_REGISTERED, so saving here does not by itself change what the next
            // comparison reads.
            String oldToken = FirebaseService.getFirebaseToken(mainActivity.getContext(), FirebaseService.tokenType.IBANKING_REGISTERED);
            key = WindowInsetsControllerCompat$1.split();
            WindowInsetsControllerCompat$1.split(-1, key * 4 % key != 0 ? AwaitKt$1.substring("", 101) : "");
            // A stored null means send; stored "abc" with new "abc" skips both save and call;
            // stored "abc" with new "xyz" saves and sends. equals runs on oldToken, so a null new
            // token against a stored value counts as changed.
            if (oldToken == null || !oldToken.equals(firebaseToken)) {
                key = WindowInsetsControllerCompat$1.split();
                WindowInsetsControllerCompat$1.split(-78, key * 4 % key != 0 ? AwaitKt$1.substring("", 70) : "");
                // save new firebase token for later retrieval
                FirebaseService.saveFirebaseToken(mainActivity.getContext(), firebaseToken, FirebaseService.tokenType.FIREBASE_REGISTERED);
                // update Firebase token
                key = WindowInsetsControllerCompat$1.split();
                RegistrationData registrationData = new RegistrationData(MainApplication.getDeclaredDeviceId(), WindowInsetsControllerCompat$1.split(3, key * 3 % key != 0 ? AwaitKt$1.substring("", 42) : ""), firebaseToken, mainActivity.getDeviceFriendlyName());
                mainActivity.mFirebasePresenter.updateFirebaseToken(registrationData);
            }
        }
    }
}
