/*
 * Turns an incoming push message into a notification whose tap starts the host app with the
 * message attached as the card app notification extra. The message is dropped when the card hub is
 * off or the app has no launch intent. No notification is posted here when the card app SDK's push
 * handler reports that it handled the message.
 */
package com.pridalia.cardhub

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.beltera.mcs.PushMessageHandler
import com.beltera.mcs.sdk.CardAppNotificationData
import com.google.firebase.messaging.RemoteMessage
import com.pridalia.cardhub.internal.CardHubConfigs
import com.pridalia.cardhub.internal.CardHubDelegate
import org.json.JSONObject

/**
 * Shows a card app push message as a notification whose tap opens the host with the message, so
 * that the host hands it to the card hub once its user has signed in.
 */
class CardHubMessagingService(
    private val context: Context,
    private val configs: CardHubConfigs,
    private val delegate: CardHubDelegate
) {
    fun onMessageReceived(message: RemoteMessage) {
        if (!configs.isEnabled) return
        // One id serves as the card app notification's id, the pending intent's request code and
        // the notification id. A message without an id falls back to its data's hash, so two such
        // messages with equal data replace each other.
        val id = message.messageId?.hashCode() ?: message.data.hashCode()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.putExtra(CardHubNotifications.EXTRA_NOTIFICATION, CardAppNotificationData(id, JSONObject(message.data as Map<*, *>).toString()))
        if (PushMessageHandler.getInstance().processMessage(context, intent, message, null).isHandled) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // Re-creating an existing channel changes nothing, so this runs on every message.
            manager.createNotificationChannel(NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT))
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(message.notification?.title)
            .setContentText(message.notification?.body)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        manager.notify(id, notification)
    }

    private companion object {
        const val CHANNEL = "cardhub"
    }
}
