package com.lanteza.features.pushnotification.firebase.services;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;
import com.pridalia.cardhub.CardHubMessagingService;
import com.pridalia.cardhub.CardHubNotifications;
import com.pridalia.coremodule.Session;
import com.lanteza.features.cardhub.HandleCardHubNotification;
import com.lanteza.features.pushnotification.firebase.FirebaseContract;

import javax.inject.Inject;

/**
 * The app's push messaging service: keeps the current push token, and hands card-hub messages to
 * the card hub (queued until the user has signed in).
 */
public class FirebaseService extends Hilt_FirebaseService {

    /** Which token: the one Firebase handed out, or the one the bank has registered. */
    public enum tokenType { FIREBASE_REGISTERED, IBANKING_REGISTERED }

    @Inject
    CardHubMessagingService cardHubMessagingService;
    @Inject
    CardHubNotifications cardHubNotifications;
    @Inject
    HandleCardHubNotification handleCardHubNotification;

    private static String key(tokenType type) {
        return type == tokenType.FIREBASE_REGISTERED ? FirebaseContract.FIREBASE_TOKEN : FirebaseContract.IBANKING_TOKEN;
    }

    public static String getFirebaseToken(Context context, tokenType type) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key(type), null);
    }

    public static void saveFirebaseToken(Context context, String token, tokenType type) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key(type), token).apply();
    }

    @Override
    public void onNewToken(String token) {
        saveFirebaseToken(this, token, tokenType.FIREBASE_REGISTERED);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        if (!cardHubNotifications.validate(message)) {
            return;
        }
        if (Session.Companion.isAuthenticated()) {
            cardHubMessagingService.onMessageReceived(message);
        } else {
            handleCardHubNotification.queue(message);
        }
    }
}
