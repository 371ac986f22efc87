/*
 * Routes incoming Firebase RemoteMessage pushes through a singleton. processMessage logs, hands
 * the message to DynamicLinkLoader and stores the context, then picks a path from the data
 * payload. Messages whose data holds a marker key and are not flagged silent go to
 * PushMessageRouter. Others are posted as a notification when the app is in the background, or
 * shown as a dialog on the current activity's UI thread when it is in the foreground. On both of
 * those paths, a check for a data key picks PushNotificationHandler over PushNotificationHandler3.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.push.PushNotificationDialogButtonListener;
import com.beltera.mcs.push.PushNotificationManager;
import com.beltera.mcs.sdk.CardAppNotificationResult;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLoader;

import java.util.Map;

public class PushMessageHandler {
    private Context context;

    /**
     * Created lazily in getInstance; the synchronized method makes concurrent first calls share
     * one instance.
     */
    private static PushMessageHandler instance;

    private PushMessageHandler() {
    }

    public static synchronized PushMessageHandler getInstance() {
        if(instance == null) {
            instance = new PushMessageHandler();
        }

        return instance;
    }

    /**
     * Needs the marker key present and isSilent false, so a message without that key is never
     * routed to PushMessageRouter.
     */
    public static boolean isHandledMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if(data.containsKey(XorStringDecoder.decodeString("", 315/50)) && !isSilent(remoteMessage)) {
            return true;
        } else {
            return false;
        }
    }

    private StringCallback notificationHandler;

    private ErrorLogger logger = new ErrorLogger();

    public StringCallback getNotificationHandler() {
        return notificationHandler;
    }

    public CardAppNotificationResult processMessage(final Context context, Intent data, RemoteMessage remoteMessage, PushNotificationDialogButtonListener listener) {
        logger.log(StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(16, ""));
        // Stored on the singleton, so each call replaces the context kept from earlier calls.
        this.context = context;
        // Runs before any check, so even messages with empty data reach the loader.
        DynamicLinkLoader.getInstance().setPushMessage(remoteMessage);

        // Only a null or empty data map gives a false result; every other path here returns true.
        if (remoteMessage.getData() != null && !remoteMessage.getData().isEmpty()) {
            if (isHandledMessage(remoteMessage)) {
                logger.log(StringDecryptor.decrypt(182, ""), StringDecryptor.decrypt(1025, ""));
                new PushMessageRouter().dispatch(context, remoteMessage);
                return CardAppNotificationResult.create(true);
            } else {
                logger.log(StringDecryptor.decrypt(1887, ""), StringDecryptor.decrypt(-31, ""));
                return handleMessageInApp(context, remoteMessage, data, listener);
            }
        } else {
            logger.log(StringDecryptor.decrypt(43, ""), StringDecryptor.decrypt(65, ""));
            return CardAppNotificationResult.create(false);
        }
    }

    private CardAppNotificationResult handleMessageInApp(final Context context, RemoteMessage remoteMessage, Intent data, PushNotificationDialogButtonListener listener) {
        // Background state decides between posting a notification and showing an in-app dialog.
        boolean isInBackground = MCSApplicationInstance.isInBackground();

        if (isInBackground) {
            logger.log(StringDecryptor.decrypt(625, ""), StringDecryptor.decrypt(100, ""));
            handleDataMessage(context, remoteMessage, data);
            return CardAppNotificationResult.create(true);
        } else {
            logger.log(StringDecryptor.decrypt(4, ""), StringDecryptor.decrypt(4, ""));
            // In the foreground the current activity is used as the context instead of the
            // caller's context.
            return showDialog(MCSApplicationInstance.getCurrentActivity(), remoteMessage, data, listener);
        }
    }

    private CardAppNotificationResult showDialog(final Context context, RemoteMessage remoteMessage, Intent data, PushNotificationDialogButtonListener listener) {
        // Whichever handler is chosen, nothing is shown when there is no current activity, yet
        // true is still returned.
        if (remoteMessage.getData().containsKey(XorStringDecoder.decodeString("", 37 * 27))) {
            logger.log(XorStringDecoder.decodeString("", 9 + 95), XorStringDecoder.decodeString("", -38 + 24));
            PushNotificationHandler pushNotificationHandler = new PushNotificationHandler(context, remoteMessage, data);
            showDialogOnUiThread(pushNotificationHandler, listener);
        } else {
            logger.log(XorStringDecoder.decodeString("", 627 / 146), XorStringDecoder.decodeString("", -20 + 9));
            PushNotificationHandler3 pushNotificationHandler3 = new PushNotificationHandler3(context, remoteMessage, data);
            final Activity activity = MCSApplicationInstance.getCurrentActivity();
            if (activity != null) {
                // A final local lets the anonymous Runnable capture the handler.
                final PushNotificationHandler3 pushNotificationHandler3Copy = pushNotificationHandler3;
                // The dialog call is posted to the activity's UI thread rather than run on the
                // calling thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A PushNotificationManager.Exception raised while showing is
                            // swallowed, so the caller still gets true.
                            pushNotificationHandler3Copy.showPushDialog(activity, listener);
                        } catch (PushNotificationManager.Exception e) {
                        }
                    }
                });
            }
        }
        return CardAppNotificationResult.create(true);

    }

    /**
     * Looks up the current activity again when called and does nothing if none is available.
     */
    private void showDialogOnUiThread(final PushNotificationHandler pushNotificationHandler, final PushNotificationDialogButtonListener listener) {
        final Activity activity = MCSApplicationInstance.getCurrentActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        pushNotificationHandler.showDialogNotification(activity, listener);
                    } catch (PushNotificationManager.Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Background path: a notification is posted directly, with no dialog and no activity needed.
     */
    private void handleDataMessage(final Context context, RemoteMessage remoteMessage, Intent data) {
        if (remoteMessage.getData().containsKey(XorStringDecoder.decodeString("", 9 * 11))) {
            logger.log(XorStringDecoder.decodeString("", 846 / 162), XorStringDecoder.decodeString("", 120 - 67));
            PushNotificationHandler pushNotificationHandler = new PushNotificationHandler(context, remoteMessage, data);
            pushNotificationHandler.showNotification();
        } else {
            logger.log(XorStringDecoder.decodeString("", 69 + 11), XorStringDecoder.decodeString("", 284 / 93));
            PushNotificationHandler3 pushNotificationHandler3 = new PushNotificationHandler3(context, remoteMessage, data);
            pushNotificationHandler3.showNotification(false);
        }
    }

    /**
     * Compares the flag value case-insensitively with a fixed string. A missing key gives null,
     * which equalsIgnoreCase treats as unequal, so a message without the flag is not silent.
     */
    private static boolean isSilent(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String flagKey = XorStringDecoder.decodeString("", 62 - 22);
        String flagValue = data.get(flagKey);
        return XorStringDecoder.decodeString("", -9).equalsIgnoreCase(flagValue);
    }
}
