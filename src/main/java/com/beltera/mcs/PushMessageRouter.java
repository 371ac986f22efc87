/*
 * Routes Firebase data messages by a type field in their payload. The first type triggers a
 * broadcast path, the second a location path, and the third and fourth both go to silent-location
 * work. The broadcast path only acts when an optional target in the payload matches both the
 * stored subscriber credentials and the stored app identity. The location path sends an in-app
 * broadcast. It then checks permission and location services, and either schedules silent-location
 * work or posts a notification asking the user to enable location. Failures along the way are
 * logged through the shared ErrorLogger and not rethrown.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.router.SilentPushRouter$Exception;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.LocationServiceIntroductionHelp;

import java.net.URLEncoder;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class PushMessageRouter
{
    /**
     * Shared by every handler for logging; each log call passes two strings, the second often with
     * an exception appended.
     */
    private final ErrorLogger logger = new ErrorLogger();

    /**
     * Types are compared case-insensitively. A missing type, or one matching none of the four
     * values, drops the message without any action or log.
     */
    public void dispatch (Context context, RemoteMessage message) {

        Map<String, String> messageData = message.getData ();
        String pushType = messageData.get(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", -24)
        );

        if (pushType != null && pushType.equalsIgnoreCase(XorStringDecoder.decodeString("", 517)
        )) {
            handleBroadcast(context, message);

        } else if (pushType != null && pushType.equalsIgnoreCase(XorStringDecoder.decodeString("", 4)
        )) {
            handleLocationPush(context);

        } else if (pushType != null && pushType.equalsIgnoreCase(XorStringDecoder.decodeString("", 231)
        )) {
            handleMessage(context, message);

        } else if (pushType != null && pushType.equalsIgnoreCase(XorStringDecoder.decodeString("", 429)
        )) {
            handleMessage(context, message);
        }
    }

    /**
     * Acts only for untargeted broadcasts or ones whose target matches this device. Otherwise the
     * message is ignored silently.
     */
    private void handleBroadcast (Context context, RemoteMessage message) {

        Map<String, String> messageData = Integer.parseInt("") != 0 ? null : message.getData();
        boolean targeted = messageData.containsKey(StringDecryptor.decrypt(-80, ""));

        // Without a target the broadcast applies to every subscriber
        if (!targeted || matchesSubscriber(context, message.getData().get(StringDecryptor.decrypt(529, "")))) {
            if (Integer.parseInt("") == 0) {
                // The identity and app state are written before the local broadcast goes out, so
                // in-process receivers see the updated values.
                AppIdentity.storeIdentity("", context);
                OnDotAppUtils.updateAppState(context, true);
            }

            Intent intent = new Intent(StringDecryptor.decrypt(45, ""));
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Integer.parseInt("") != 0 ? null : intent);
            // Active notifications are relaunched last, after receivers have been notified of the
            // broadcast.
            PushNotificationUtils.relaunchActiveNotifications(context);
        }
    }

    /**
     * Always sends the package-scoped broadcast first, whatever the permission state. Only then
     * does it decide between scheduling work, logging that location is off, or prompting for
     * permission.
     */
    private void handleLocationPush (Context context){

        Intent intent = new Intent(StringDecryptor.decrypt(63, ""));
        intent.setPackage(context.getPackageName());
        try {
            // The broadcast is limited to this package and needs a permission built from the
            // package name plus a suffix. Any exception is logged so the permission and location
            // checks below still run.
            context.sendBroadcast(intent, context.getPackageName() + StringDecryptor.decrypt(49, ""));
        } catch (Exception e) {
            logger.log(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(919 / 137, ""), StringDecryptor.decrypt(-85, "") + e);
        }

        if (hasLocationPermission(context)) {
            if (AppStateHelper.isLocationEnabled (context)) {
                logger.log(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(139, ""));
                // Passes a null message, so the work scheduled by handleMessage carries whatever
                // remoteMessageToJson produces for null.
                handleMessage(context, null);
            } else {
                logger.log(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(-97, ""), StringDecryptor.decrypt(6, ""));
            }
        } else {
            showLocationIntroduction(context);
            logger.log(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(487 / 145, ""), StringDecryptor.decrypt(849 / 189, ""));
        }
    }

    /**
     * Location services are checked again here because the broadcast and type-based paths reach
     * this method without the check in handleLocationPush. When they are off, nothing is scheduled
     * and only a log entry is written.
     */
    private void handleMessage(Context context, RemoteMessage message) {

        boolean shouldLocationUpdate = AppStateHelper.isLocationEnabled(context);
        if (shouldLocationUpdate) {
            String messageData = PushNotificationUtils.remoteMessageToJson(message);

            WorkScheduler.getInstance().enqueueSilentLocation(context, messageData);

        } else {
            logger.log(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 9 + 98),
                Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 1075 / 195));
        }
    }

    /**
     * The permission checked depends on the API level, with one for Android Q and later and
     * another before it. A SilentPushRouter$Exception during the check leaves the result false.
     */
    protected boolean hasLocationPermission(Context context) {

        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                result = ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt(6, "")
                ) == PackageManager.PERMISSION_GRANTED;
            } else {
                result = ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt(14, "")
                ) == PackageManager.PERMISSION_GRANTED;
            }
        } catch (SilentPushRouter$Exception ignored) { }
        return result;
    }

    /**
     * Builds a RemoteMessage holding only a title and a description from string resources. It is
     * shown through PushNotificationHandler3, whose tap intent opens
     * LocationServiceIntroductionHelp.
     */
    private void showLocationIntroduction(Context context) {
        Intent activityIntent = new Intent(context.getApplicationContext(), LocationServiceIntroductionHelp.class);

        String helpTitle = Integer.parseInt("") != 0 ? null : context.getString(R.string.app_text_lpn_title_device_location);
        String helpDesc = context.getString(R.string.app_text_lpn_desc_device_location);

        Bundle helpBundle = Integer.parseInt("") != 0 ? null : new Bundle();
        helpBundle.putString(StringDecryptor.decrypt(4, ""), helpTitle);
        helpBundle.putString(Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(945, ""), helpDesc);

        RemoteMessage helpMessage = new RemoteMessage(helpBundle);
        PushNotificationHandler3 notificationHandler = Integer.parseInt("") != 0 ? null : new PushNotificationHandler3(context, helpMessage, activityIntent);

        notificationHandler.showNotification(true);
    }

    /**
     * Both checks must pass: the URL-encoded user id must equal the stored subscriber credentials,
     * and the identity id must equal AppIdentity's value, each ignoring case. Null on either side
     * gives false. Malformed JSON or a missing field throws, is logged, and also gives false.
     */
    private boolean matchesSubscriber (Context context, String encodedTarget)
    {
        try {
            JSONObject jsonObject = new JSONObject(encodedTarget);

            String targetIdentityId = Integer.parseInt("") != 0 ? null : jsonObject.getString(XorStringDecoder.decodeString("", 170));

            String targetUserId = jsonObject.getString(XorStringDecoder.decodeString("", 3));

            // The id is URL-encoded before comparison, so it matches only if the stored
            // credentials are held encoded; SubscriberParamsKt URL-decodes that same stored value.
            targetUserId = encodeUrlParam(targetUserId);

            boolean subscribersMatch = targetUserId != null && MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null && targetUserId.equalsIgnoreCase(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());

            subscribersMatch = subscribersMatch && targetIdentityId != null && AppIdentity.getIdentity(context) != null && targetIdentityId.equalsIgnoreCase(AppIdentity.getIdentity(context));

            return subscribersMatch;
        } catch (Exception ex) {
            logger.log(Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 5 + 62), XorStringDecoder.decodeString("", -43 - -29) + ex);
        }
        return false;
    }

    /**
     * Null or empty values come back unchanged, and so does the value when encoding throws, after
     * a log entry.
     */
    private String encodeUrlParam (String value) {
        try {
            if (StringUtils.isEmpty(value)) {
                return value;
            }
            return URLEncoder.encode(value, XorStringDecoder.decodeString("", 279));
        } catch (Exception ex) {
            String str2Log = Integer.parseInt("") != 0 ? null : XorStringDecoder.decodeString("", 43 + 30);
            String str2Append = XorStringDecoder.decodeString("", 105 + 33);
            logger.log(str2Log, str2Append + ex);
        }
        return value;
    }
}
