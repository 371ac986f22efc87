package com.pridalia.cardhub

import android.content.Intent
import com.beltera.mcs.sdk.CardAppNotificationData
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject

/**
 * Tells the card app's notifications apart from the host's.
 */
class CardHubNotifications @Inject constructor() {

    /**
     * An intent is the card hub's when it carries a card app notification.
     */
    fun validate(intent: Intent): Boolean =
        intent.extras?.let { extras -> extras.keySet().any { extras.get(it) is CardAppNotificationData } } ?: false

    /**
     * A message is the card hub's when it carries data for the card app.
     */
    fun validate(message: RemoteMessage): Boolean = message.data.isNotEmpty()

    companion object {
        const val EXTRA_NOTIFICATION = "com.pridalia.cardhub.NOTIFICATION"
    }
}
