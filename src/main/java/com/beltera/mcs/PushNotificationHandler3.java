/*
 * Turns a received Firebase RemoteMessage into either an in-app dialog or a system notification.
 * showPushDialog hands the message data, as JSON, to OnDotDialogUtils and logs any JSONException
 * through valueStore. showNotification picks a notification ID, fills or replaces the stored
 * intent depending on openCardApp and OnDotAppUtils.isCardApp, wraps it in a PendingIntent, and
 * posts a NotificationCompat notification whose text comes from the message data. The context,
 * message and intent are held from construction, and showNotification may overwrite the intent
 * field, so a later call sees the rebuilt intent.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationHandler3 extends NotificationChannelHelper {
    private Context context;
    private RemoteMessage remoteMessage;
    private Intent intent;

    /**
     * Used only to write log entries, each made of two strings.
     */
    private ErrorLogger valueStore = new ErrorLogger();

    public PushNotificationHandler3(Context context, RemoteMessage remoteMessage, Intent intent) {
        this.context = context;
        this.remoteMessage = remoteMessage;
        this.intent = intent;
    }

    //Shows the push notification dialog built from the message payload.
    public void showPushDialog(Activity parentActivity, PushNotificationDialogButtonListener listener) {

        // getData() returns the message's key-value map, and each entry becomes a string property
        // of the JSON object.
        JSONObject payload = new JSONObject(remoteMessage.getData());

        try {
            OnDotDialogUtils.showDialog(parentActivity, listener, payload, false);
        } catch (JSONException e) {
            valueStore.log(StringDecryptor.decrypt(297, ""), e.getMessage());
        }
    }

    /**
     * Supplies the title when openCardApp is true, and returns an empty string when the data map
     * is null or lacks the checked key, leaving the title empty.
     */
    private String getPayloadValue() {
        if (remoteMessage.getData() != null) {
            if (remoteMessage.getData().containsKey(XorStringDecoder.decodeString("", 825))) {
                return remoteMessage.getData().get(XorStringDecoder.decodeString("", -92));
            }
        }
        return "";
    }

    //Posts the push notification. When openCardApp is true the notification ID is 0 and the
    //title is taken from the message payload instead of the app name.
    public void showNotification(boolean openCardApp) {
        valueStore.log(XorStringDecoder.decodeString("", 4), XorStringDecoder.decodeString("", 173));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(XorStringDecoder.decodeString("", 37));

        // Without the system service nothing is posted and the method just returns.
        if (notificationManager == null) return;
        String appName = context.getString(R.string.app_appName_value);
        String channelId;
        //Notification ID
        int notificationId = 0;
        // With openCardApp the ID stays 0, so each such notification replaces the previous one
        // posted with ID 0. Otherwise the current time in milliseconds is cast to int, keeping
        // only its low 32 bits, so the ID can be negative but differs for messages posted at
        // different milliseconds.
        if (!openCardApp)
            notificationId = (int) Calendar.getInstance().getTimeInMillis();
        if (OnDotAppUtils.isCardApp()) {
            // Attaches the ID and the message as JSON to the intent, so the opened screen receives
            // the same ID the notification is posted under.
            CardAppNotificationData cardAppNotificationData = new CardAppNotificationData(notificationId, PushNotificationUtils.remoteMessageToJson(remoteMessage));
            intent.putExtra(XorStringDecoder.decodeString("", 5), cardAppNotificationData);
        }
        // The title is taken from the payload, and the boolean extra is added only when
        // AppStateHelper.readStoredFlag returns true.
        if (openCardApp) {
            appName = getPayloadValue();
            if (AppStateHelper.readStoredFlag(context))
                intent.putExtra(XorStringDecoder.decodeString("", 4), true);
        } else {
            // Replaces the intent field with one built from the message and ID, while card apps
            // keep the intent they were given, with the data attached above.
            if (!OnDotAppUtils.isCardApp()) {
                //Rebuild the intent from the received message
                intent = new PushIntentFactory().buildIntentFromMessage(context, notificationId, remoteMessage, true);
            }
        }
        valueStore.log(XorStringDecoder.decodeString("", 3), (new StringBuilder()).append(XorStringDecoder.decodeString("", 6)).
                append(PushNotificationUtils.remoteMessageToJson(remoteMessage)).toString());

        // The ID is also the request code, so with FLAG_UPDATE_CURRENT a pending intent already
        // held under the same code gets this intent's extras, which matters for the shared ID 0.
        // FLAG_IMMUTABLE keeps receivers from changing the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //Get the notification channel ID
        channelId = getOrCreateChannelId(context, notificationManager);
        //Get the notification message
        String message = getExtraValue();

        valueStore.log(XorStringDecoder.decodeString("", 1003), (new StringBuilder()).append(XorStringDecoder.decodeString("", 79)).append(message).toString());

        Resources res = context.getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res, PushNotificationUtils.getAppIconResId(), context.getTheme());
        Bitmap bitmap = null;
        // If the icon resource cannot be loaded, the bitmap stays null and the large icon is set
        // to null.
        if (drawable != null) {
            bitmap = PushNotificationUtils.drawableToBitmap(drawable);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        if (OnDotAppUtils.isCardApp()) {
            builder.setSmallIcon(R.drawable.app_notification_lollipop_icon)
                    .setContentTitle(appName)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigTextStyle());

        } else {
            // Non-card apps also alert only once when a notification with the same ID is updated,
            // and copy the intent's extras onto the notification.
            builder.setSmallIcon(R.drawable.app_notification_lollipop_icon)
                    .setContentTitle(appName)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .setOnlyAlertOnce(true)
                    .addExtras(intent.getExtras());
        }

        Notification notification = builder.build();
        // These fields are set after build(); on Android 8.0 and later the channel's settings
        // govern importance, sound and vibration instead.
        notification.priority = Notification.PRIORITY_HIGH;
        notification.defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;

        //Show the notification
        notificationManager.notify(notificationId, notification);
    }

    /**
     * Supplies the notification body, which is empty when the data map is null or lacks the
     * checked key.
     */
    private String getExtraValue() {
        if (remoteMessage.getData() != null) {
            if (remoteMessage.getData().containsKey(XorStringDecoder.decodeString("", 5))) {
                return remoteMessage.getData().get(XorStringDecoder.decodeString("", 315));
            }
        }
        return "";
    }
}
