/*
 * Turns a Firebase RemoteMessage into either an in-app dialog or a system notification. The
 * constructor keeps the context, the message and a caller-supplied intent, and it builds a
 * PushNotificationHandler2 over the same context and message. That helper supplies the
 * notification id, the HTML body, the image, whether an action is selected and the default tap
 * intent. showDialogNotification chooses between a generic push dialog and a denied-transaction
 * alert. showNotification fills the custom collapsed and expanded layouts, picks the tap intent by
 * card-app mode and posts the notification under the helper's id.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.sdk.CardAppNotificationData;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.OnDotDialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationHandler extends NotificationChannelHelper {

    private Context context;
    private RemoteMessage message;
    private Intent intent;
    private PushNotificationHandler2 pushHelper;
    private ErrorLogger logger = new ErrorLogger();

    public PushNotificationHandler(Context context, RemoteMessage message, Intent intent) {
        this.context = context;
        this.message = message;
        this.intent = intent;
        this.pushHelper = new PushNotificationHandler2(context, message);
    }


    public void showDialogNotification(Activity activity, PushNotificationDialogButtonListener pushNotificationDialogButtonListener) {

        // The message's data map is wrapped as JSON because the dialog utility reads its fields
        // from a JSONObject.
        JSONObject remoteMessageAsJSON = new JSONObject(message.getData());

        try {
            // With no action selected, the generic dialog is shown; with an action selected, the
            // denied-transaction alert appears only outside the card app, so a card app with a
            // selected action shows nothing. The cast requires the helper's model to be a
            // DeniedTransactionAlertModel in that case.
            if (!pushHelper.isActionSelected()) {
                OnDotDialogUtils.showPushDialog(activity, pushNotificationDialogButtonListener, remoteMessageAsJSON, false);
            }
            else if (!OnDotAppUtils.isCardApp()) {
                OnDotDialogUtils.showDeniedTransactionAlert(context, (DeniedTransactionAlertModel) pushHelper.getPushModel());
            }

        } catch (JSONException ex) {
            // JSON errors from the dialog utilities are only logged, so the caller gets no signal
            // that nothing was shown.
            logger.log(StringDecoder.decode("", 315), ex.getMessage());
        }

    }   // END showDialogNotification


    public void showNotification() {

        logger.log(StringDecoder.decode("", 4), StringDecoder.decode("", -69));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("", 75));

        // Without a NotificationManager, the method returns before building anything and nothing
        // is posted.
        if (notificationManager == null) { return; }

        // The same id serves as the PendingIntent request code and the notify id, so a later
        // message with an equal id replaces both this notification and its pending intent.
        int notificationID = pushHelper.getNotificationId();

        String channelId = this.getOrCreateChannelId(context, notificationManager);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);

        String expandedContent = pushHelper.getMessageHtml();
        Bitmap imageBitmap = pushHelper.loadImage(context);

        // The collapsed layout receives the text and the image, and the expanded layout receives
        // the same Spanned under text_html together with the same bitmap.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_push);
        RemoteViews bigView = new RemoteViews(context.getPackageName(), R.layout.custom_push_big);

        // Bind Data and Image
        Spanned contentSpanned = OnDotApiUtils.htmlToSpanned(expandedContent);

        contentView.setTextViewText(R.id.text, contentSpanned);
        contentView.setImageViewBitmap(R.id.image, imageBitmap);
        bigView.setImageViewBitmap(R.id.image, imageBitmap);
        bigView.setTextViewText(R.id.text_html, contentSpanned);

        // Action buttons go on the builder only when the helper reports a selected action, and
        // before build() is called.
        if (pushHelper.isActionSelected()) {
            pushHelper.addNotificationActions(context, notificationBuilder);
        }

        Intent notificationIntent;
        // In the card app, the caller's own intent is reused and modified in place: it carries a
        // CardAppNotificationData with the id and the message as JSON. Outside the card app, the
        // helper creates a fresh intent.
        if (OnDotAppUtils.isCardApp()) {
            CardAppNotificationData cardAppNotificationData = new CardAppNotificationData(
                    notificationID,
                    PushNotificationUtils.remoteMessageToJson(message)
            );
            logger.log(StringDecoder.decode("", 116), new StringBuilder().append(StringDecoder.decode("", 5)).append(PushNotificationUtils.remoteMessageToJson(message)).toString());
            intent.putExtra(StringDecoder.decode("", 82), cardAppNotificationData);
            notificationIntent = intent;
        }
        else {
            notificationIntent = pushHelper.createIntent();
        }

        Drawable appIcon = ResourcesCompat.getDrawable(context.getResources(), PushNotificationUtils.getAppIconResId(), context.getTheme());
        // If the icon drawable can't be resolved, null is passed to setLargeIcon and the
        // notification shows no large icon.
        Bitmap appUatIcon = appIcon != null ? PushNotificationUtils.drawableToBitmap(appIcon) : null;

        PendingIntent pendingIntent;

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, and Android 12 and later require an explicit mutability flag such as
        // FLAG_IMMUTABLE.
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE;

        // The two branches differ only in that the non-card branch sets setOnlyAlertOnce and
        // copies the intent's extras into the notification's extras.
        if (OnDotAppUtils.isCardApp()) {
            pendingIntent = PendingIntent.getActivity(context, notificationID, notificationIntent, pendingIntentFlag);
            notificationBuilder
                    .setSmallIcon(R.drawable.app_notification_lollipop_icon)
                    .setContent(contentView)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setCustomHeadsUpContentView(contentView)
                    .setLargeIcon(appUatIcon)
                    .setCustomBigContentView(bigView)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        else {
            pendingIntent = PendingIntent.getActivity(context, notificationID, notificationIntent, pendingIntentFlag);
            notificationBuilder
                    .setSmallIcon(R.drawable.app_notification_lollipop_icon)
                    .setContent(contentView)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setCustomHeadsUpContentView(contentView)
                    .setLargeIcon(appUatIcon)
                    .setCustomBigContentView(bigView)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setOnlyAlertOnce(true);
                    notificationBuilder.addExtras(notificationIntent.getExtras());
        }

        Notification notification = notificationBuilder.build();
        // priority and defaults are set on the built Notification; on Android 8 and later, the
        // channel's importance and settings govern instead.
        notification.priority = Notification.PRIORITY_HIGH;
        notification.defaults = NotificationCompat.DEFAULT_VIBRATE|NotificationCompat.DEFAULT_SOUND;

        notificationManager.notify(notificationID, notification);

   }   // END showNotification

}   // END PushNotificationHandler
