package com.lanteza.features.cardhub

import android.content.Intent

import com.pridalia.cardhub.CardHubMessagingService
import com.pridalia.cardhub.CardHubNotifications
import com.pridalia.coremodule.Session
import com.google.firebase.messaging.RemoteMessage

/**
 * Helper class used to queue the CardHub notification action and execute it once the [Session] has
 * authenticated.
 */
internal class HandleCardHubNotification(
    private val handler: HandleCardHubRequest,
    private val service: CardHubMessagingService,
    private val notifications: CardHubNotifications
) {
    /**
     * Holds at most one Intent or RemoteMessage; a newer queued action replaces an older one.
     */
    private var pendingAction: Any? = null

    /**
     * Executes the action for the given CardHub Intent if the [Session] has authenticated,
     * otherwise queues it.
     */
    fun evaluate(action: Intent) {
        // Invalid intents are dropped outright and never queued.
        if (!notifications.validate(action)) return

        if (Session.isAuthenticated)
            handler(action)
        else pendingAction = action
    }

    /**
     * Queues the action for the given CardHub message if it is valid.
     */
    fun queue(action: RemoteMessage) {
        // Messages are always queued, even when the session is already authenticated.
        if (notifications.validate(action))
            pendingAction = action
    }

    /**
     * @return Whether or not there is a pending action waiting to be executed.
     */
    fun hasPendingAction(): Boolean {
        return pendingAction != null
    }

    /**
     * Executes the queued action if one exists and clears it afterwards.
     */
    fun executePendingAction() {
        when (pendingAction) {
            is Intent -> handler(pendingAction as Intent)
            is RemoteMessage -> service.onMessageReceived(pendingAction as RemoteMessage)
        }
        // Cleared after dispatch, so each queued action runs at most once.
        pendingAction = null
    }
}
