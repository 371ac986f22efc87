/*
 * Static helpers for push notifications. They pick the app icon, turn a drawable into a bitmap and
 * serialize a Firebase RemoteMessage's data map to JSON. They also record preference entries keyed
 * by a value, forward a dynamic link found in a pending message, open card details through the
 * SDK, and re-post active notifications so that tapping them opens the landing page. None of the
 * methods calls another. handleDynamicLink depends on the DynamicLinkLoader singleton already
 * holding the pending RemoteMessage. Preference names, keys and log text come from StringDecryptor
 * and XorStringDecoder, using numeric arguments computed inline.
 */
package com.beltera.mcs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.beltera.mcs.push.utils.PushUtility$IOException;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLoader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PushNotificationUtils {
    /**
     * In SDK mode the icon comes from the host's device configuration; otherwise the app's own
     * mipmap icon is used. If the caught exception occurs, the result is 0.
     */
    public static final int getAppIconResId() {
        try {
            return OnDotAppUtils.isSdkMode() ?
                    DeviceConfigHolder.getInstance().getConfiguration().getAppIcon()
                    : R.mipmap.app_icon;
        } catch (PushUtility$IOException ignored) {
            return 0;
        }
    }


    public static  Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable already holds a bitmap, so that bitmap is returned directly without
        // drawing anything.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        String guard = "";
        int flag = Integer.parseInt("");
        Canvas canvas = null;
        int step;
        String nextGuard;
        int intrinsicHeight;
        Bitmap.Config config;
        if (flag != 0) {
            step = 15;
            nextGuard = "";
            intrinsicHeight = 1;
            config = null;
        } else {
            // On the branch where flag is zero, the bitmap takes the drawable's intrinsic width
            // and height in ARGB_8888, at 4 bytes per pixel; for example, a 48 by 48 drawable
            // gives a 48 by 48 bitmap of 9216 bytes.
            intrinsicHeight = drawable.getIntrinsicHeight();
            config = Bitmap.Config.ARGB_8888;
            nextGuard = "";
            step = 7;
        }
        Bitmap bitmap;
        Canvas bitmapCanvas;
        if (step != 0) {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, config);
            bitmapCanvas = new Canvas(bitmap);
        } else {
            bitmap = null;
            bitmapCanvas = null;
            guard = nextGuard;
        }
        if (Integer.parseInt(guard) == 0) {
            // The bounds are set to the whole canvas so that draw() fills the full bitmap and does
            // not use whatever bounds the drawable had before.
            drawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
            canvas = bitmapCanvas;
        }
        // The canvas wraps the new bitmap, so drawing into it leaves the rendered pixels in the
        // bitmap that is returned.
        drawable.draw(canvas);
        return bitmap;
    }

    public static  String remoteMessageToJson(RemoteMessage remoteMessage) {
        try {
            // A null message gives an empty string. Otherwise only the data payload map is turned
            // into a JSON object. If the caught exception occurs, the result is null, so callers
            // can receive either an empty string or null.
            return remoteMessage != null ? new JSONObject(remoteMessage.getData()).toString() : "";
        } catch (PushUtility$IOException ignored) {
            return null;
        }
    }

    /**
     * Writes two entries derived from value. The first is a string entry: its key is one decrypted
     * prefix followed by value, and it stores value itself. The second is an int entry: its key is
     * another decrypted prefix followed by value, and it stores intValue. Calling again with the
     * same value overwrites both entries.
     */
    public static  void savePushPreference(Context context, String value, int intValue) {
        String prefsName = StringDecryptor.decrypt(111, "");
        int intKeyStep = 0;
        // The preference file name is decrypt(111), opened in mode 0, which is
        // Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
        String finalGuard = "";
        int flag = Integer.parseInt("");
        String savedGuard = "";
        String intKeyPrefix = null;
        int step;
        SharedPreferences.Editor editor;
        String guard;
        if (flag != 0) {
            guard = "";
            step = 7;
            sharedPreferences = null;
            editor = null;
        } else {
            editor = sharedPreferences.edit();
            step = 10;
            guard = "";
        }
        StringBuilder stringKeyBuilder;
        if (step != 0) {
            stringKeyBuilder = new StringBuilder();
            guard = "";
            step = 0;
        } else {
            step += 13;
            stringKeyBuilder = null;
        }
        int flag2 = Integer.parseInt(guard);
        int intKeyId = 1;
        int stringKeyId;
        if (flag2 != 0) {
            step += 11;
            stringKeyId = 1;
        } else {
            step += 6;
            guard = "";
            stringKeyId = 4;
        }
        String stringKeyPrefix;
        int step2;
        if (step != 0) {
            // On this path stringKeyId was set to 4, so the string key is decrypt(4) followed by
            // value.
            stringKeyPrefix = StringDecryptor.decrypt(stringKeyId, "");
            guard = "";
            step2 = 0;
        } else {
            step2 = step + 4;
            stringKeyPrefix = null;
        }
        if (Integer.parseInt(guard) != 0) {
            step2 += 9;
        } else {
            stringKeyBuilder.append(stringKeyPrefix);
            stringKeyBuilder.append(value);
            step2 += 7;
            guard = "";
        }
        if (step2 != 0) {
            editor = editor.putString(stringKeyBuilder.toString(), value);
            guard = "";
            step2 = 0;
        } else {
            step2 += 12;
        }
        if (Integer.parseInt(guard) != 0) {
            step2 += 4;
        } else {
            // The string entry is applied before a fresh editor is taken for the int entry, so the
            // two writes are committed separately rather than as one batch.
            editor.apply();
            editor = sharedPreferences.edit();
            step2 += 6;
            guard = "";
        }
        StringBuilder intKeyBuilder;
        if (step2 != 0) {
            intKeyBuilder = new StringBuilder();
            guard = "";
        } else {
            intKeyStep = step2 + 13;
            intKeyBuilder = null;
        }
        if (Integer.parseInt(guard) != 0) {
            intKeyStep += 14;
            savedGuard = guard;
        } else {
            intKeyStep += 15;
            intKeyId = 50;
        }
        if (intKeyStep != 0) {
            // intKeyId was set to 50 on this path, so the int key is decrypt(50) followed by
            // value.
            intKeyPrefix = StringDecryptor.decrypt(intKeyId, "");
        } else {
            finalGuard = savedGuard;
        }
        if (Integer.parseInt(finalGuard) == 0) {
            intKeyBuilder.append(intKeyPrefix);
            intKeyBuilder.append(value);
        }
        editor.putInt(intKeyBuilder.toString(), intValue).apply();
    }

    /**
     * Sends a local broadcast and hands a link found in the pending push message to the dynamic link loader.
     */
    public static  void handleDynamicLink(final Context context, String url) {
        // A local broadcast with the action decrypted from 78 is sent before any link is examined,
        // so it goes out whether or not a link is found. Only receivers registered in this process
        // through LocalBroadcastManager get it.
        Intent intent = new Intent(StringDecryptor.decrypt(78, ""));
        int flag = Integer.parseInt("");
        int keyFactor = 13;
        int keyStep = 12;
        String missingKey = null;
        int step;
        LocalBroadcastManager broadcastManager;
        if (flag != 0) {
            step = 13;
            intent = null;
            broadcastManager = null;
        } else {
            broadcastManager = LocalBroadcastManager.getInstance(context);
            step = 12;
        }
        if (step != 0) {
            broadcastManager.sendBroadcast(intent);
        }
        String dynamicUrl;
        // The link is read from the RemoteMessage stored on the DynamicLinkLoader singleton; when
        // none is stored, dynamicUrl stays empty and nothing is forwarded.
        if (DynamicLinkLoader.getInstance().getRemoteMessage() != null) {
            RemoteMessage message = DynamicLinkLoader.getInstance().getRemoteMessage();
            int flag2 = Integer.parseInt("");
            int keyOffset = 0;
            Map<String, String> data;
            int keyBase;
            int keyDelta;
            if (flag2 != 0) {
                data = null;
                keyBase = 0;
                keyDelta = 0;
            } else {
                data = message.getData();
                keyBase = 119;
                keyDelta = -5;
            }
            // First gate: the message data must contain the key decrypted from 119 + (-5) = 114.
            if (data.containsKey(StringDecryptor.decrypt(keyBase + keyDelta, ""))) {
                RemoteMessage linkMessage = DynamicLinkLoader.getInstance().getRemoteMessage();
                Map<String, String> linkData;
                int keyMultiplier;
                if (Integer.parseInt("") != 0) {
                    linkData = null;
                    keyMultiplier = 0;
                    keyFactor = 0;
                } else {
                    linkData = linkMessage.getData();
                    keyMultiplier = 59;
                    keyStep = 4;
                }
                // Second gate: the value under the key decrypted from 59 * 13 = 767 must be
                // non-empty. keyFactor keeps its starting value of 13 on this path, and keyStep
                // becomes 4, so the ternary decrypts a key instead of passing null.
                if (!TextUtils.isEmpty(linkData.get(keyStep != 0 ? StringDecryptor.decrypt(keyMultiplier * keyFactor, "") : null))) {
                    RemoteMessage urlMessage = DynamicLinkLoader.getInstance().getRemoteMessage();
                    int urlStep;
                    int urlKeyId;
                    Map<String, String> urlData;
                    if (Integer.parseInt("") != 0) {
                        urlStep = 8;
                        urlKeyId = 1;
                        urlData = null;
                    } else {
                        urlData = urlMessage.getData();
                        keyOffset = -36;
                        urlStep = 15;
                        urlKeyId = 2;
                    }
                    // The URL itself is read under the key decrypted from 2 - (-36) = 38, which
                    // differs from both gate keys; if that key is absent the URL is null.
                    dynamicUrl = urlData.get(urlStep != 0 ? StringDecryptor.decrypt(urlKeyId - keyOffset, "") : missingKey);
                } else {
                    dynamicUrl = "";
                }
            } else {
                dynamicUrl = "";
            }
        } else {
            dynamicUrl = "";
        }
        // A null or empty URL is skipped. Otherwise the loader stores the URL and is asked to
        // notify later with the given context.
        if (!TextUtils.isEmpty(dynamicUrl)) {
            DynamicLinkLoader.getInstance().setUrl(dynamicUrl);
            DynamicLinkLoader.getInstance().notifyLater(context);
        }
    }


    public static  void launchCardDetail(HashMap<String, Object> map) {
        try {
            CardAppSDK.getInstance().launchCardDetailFragmentOnParentActivity(map);
        } catch (CardAppNotInitializedException e) {
            // When the SDK is not initialized, the failure is logged through ErrorLogger with a
            // decrypted tag and the exception message, and the caller gets no exception.
            new ErrorLogger().log(StringDecryptor.decrypt(Integer.parseInt("") != 0 ? 1 : 205, ""), e.getMessage());
        }
    }

    /**
     * Re-posts the active notifications so that tapping them opens the landing page.
     */
    public static  void relaunchActiveNotifications(Context context) {
        // In SDK mode the method only logs a decoded message and returns without touching
        // notifications. Both branches leave logStep non-zero, at 7 or 12, so the decoding key is
        // 51.
        boolean sdkMode = OnDotAppUtils.isSdkMode();
        int logStep = 7;
        String tag = "";
        int fallbackId = 1;
        if (sdkMode) {
            ErrorLogger errorLogger = new ErrorLogger();
            String encoded;
            if (Integer.parseInt("") != 0) {
                logStep = 12;
                tag = null;
                encoded = null;
            } else {
                encoded = "";
            }
            errorLogger.log(tag, XorStringDecoder.decodeString(encoded, logStep != 0 ? 51 : fallbackId));
            return;
        }
        // The system service looked up by the decoded name is cast to NotificationManager, and
        // every later step uses it.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(XorStringDecoder.decodeString("", 3));
        StatusBarNotification[] activeNotifications = null;
        try {
            // If getActiveNotifications throws, the array stays null and the rest of the method is
            // skipped.
            activeNotifications = notificationManager.getActiveNotifications();
        } catch (Exception ignored) {
        }
        if (activeNotifications != null) {
            ErrorLogger errorLogger = new ErrorLogger();
            StringBuilder countMessage;
            String countTag;
            int step;
            String guard;
            if (Integer.parseInt("") != 0) {
                step = 13;
                guard = "";
                countMessage = null;
                countTag = null;
            } else {
                countMessage = new StringBuilder();
                countTag = "";
                step = 10;
                guard = "";
            }
            String countPrefix;
            int dividend;
            int divisor;
            if (step != 0) {
                countPrefix = "";
                dividend = 1260;
                divisor = 211;
                step = 0;
                guard = "";
            } else {
                step += 11;
                dividend = 256;
                divisor = 256;
                countPrefix = null;
            }
            if (Integer.parseInt(guard) != 0) {
                step += 8;
            } else {
                // The prefix key is the integer quotient 1260 / 211 = 5.
                countPrefix = XorStringDecoder.decodeString(countPrefix, dividend / divisor);
                step += 4;
                guard = "";
            }
            int count;
            int step2;
            if (step != 0) {
                countMessage.append(countPrefix);
                // The count log is the decoded prefix, then the number of active notifications,
                // then the decoded suffix; with 3 notifications, the number 3 sits between them.
                count = activeNotifications.length;
                guard = "";
                step2 = 0;
            } else {
                step2 = step + 7;
                count = 1;
            }
            String countSuffix;
            int suffixFactor;
            if (Integer.parseInt(guard) != 0) {
                step2 += 15;
                countSuffix = null;
                suffixFactor = 0;
            } else {
                countMessage.append(count);
                step2 += 10;
                countSuffix = "";
                suffixFactor = 35;
                guard = "";
            }
            if (step2 != 0) {
                // The suffix key is 35 * 45 = 1575.
                countSuffix = XorStringDecoder.decodeString(countSuffix, suffixFactor * 45);
                guard = "";
            }
            errorLogger.log(countTag, Integer.parseInt(guard) != 0 ? null : countMessage.append(countSuffix).toString());
            int notificationCount = activeNotifications.length;
            for (int index = 0; index < notificationCount; index++) {
                StatusBarNotification statusBarNotification = activeNotifications[index];
                // Entries whose getNotification() returns null are skipped and are neither
                // re-posted nor logged.
                if (statusBarNotification.getNotification() != null) {
                    // Each notification gets an explicit intent to LandingPageActivity carrying
                    // two boolean extras and one int extra, and then all of the original
                    // notification's extras. putExtras runs last, so an original extra with the
                    // same name replaces the one set here.
                    Intent intent = new Intent(context, LandingPageActivity.class);
                    String loopGuard;
                    int loopStep;
                    if (Integer.parseInt("") != 0) {
                        loopGuard = "";
                        loopStep = 8;
                        intent = null;
                    } else {
                        intent.putExtra(XorStringDecoder.decodeString("", 297), true);
                        loopStep = 7;
                        loopGuard = "";
                    }
                    if (loopStep != 0) {
                        intent.putExtra(XorStringDecoder.decodeString("", 4), true);
                        loopGuard = "";
                        loopStep = 0;
                    } else {
                        loopStep += 15;
                    }
                    if (Integer.parseInt(loopGuard) != 0) {
                        loopStep += 6;
                    } else {
                        intent.putExtra(XorStringDecoder.decodeString("", 2499), 500);
                        loopStep += 11;
                        loopGuard = "";
                    }
                    if (loopStep != 0) {
                        intent.putExtras(statusBarNotification.getNotification().extras);
                        loopGuard = "";
                        loopStep = 0;
                    } else {
                        loopStep += 10;
                    }
                    Notification notification;
                    if (Integer.parseInt(loopGuard) != 0) {
                        loopStep += 11;
                        notification = null;
                    } else {
                        notification = statusBarNotification.getNotification();
                        loopStep += 14;
                        loopGuard = "";
                    }
                    PendingIntent contentIntent;
                    if (loopStep != 0) {
                        // The notification id is also the request code, so each notification gets
                        // its own PendingIntent instead of one shared between notifications.
                        contentIntent = PendingIntent.getActivity(context, statusBarNotification.getId(), intent, 201326592);
                        loopGuard = "";
                        loopStep = 0;
                    } else {
                        loopStep += 8;
                        contentIntent = null;
                    }
                    if (Integer.parseInt(loopGuard) != 0) {
                        loopStep += 8;
                    } else {
                        // The content intent is set on the notification object from this
                        // StatusBarNotification, which is then posted again under the same id.
                        // This replaces the shown notification in place with the new tap target.
                        notification.contentIntent = contentIntent;
                        notificationManager.notify(statusBarNotification.getId(), statusBarNotification.getNotification());
                        loopStep += 4;
                        loopGuard = "";
                    }
                    ErrorLogger notifyLogger;
                    if (loopStep != 0) {
                        notifyLogger = new ErrorLogger();
                        loopGuard = "";
                        loopStep = 0;
                    } else {
                        loopStep += 4;
                        notifyLogger = null;
                    }
                    String notifyTag;
                    StringBuilder notifyMessage;
                    if (Integer.parseInt(loopGuard) != 0) {
                        loopStep += 6;
                        notifyTag = null;
                        notifyMessage = null;
                    } else {
                        notifyMessage = new StringBuilder();
                        loopStep += 9;
                        notifyTag = "";
                        loopGuard = "";
                    }
                    String notifyPrefix;
                    int prefixFactor;
                    int prefixMultiplier;
                    if (loopStep != 0) {
                        notifyPrefix = "";
                        prefixFactor = 39;
                        prefixMultiplier = 57;
                        loopGuard = "";
                    } else {
                        notifyPrefix = null;
                        prefixMultiplier = 0;
                        prefixFactor = 0;
                    }
                    if (Integer.parseInt(loopGuard) == 0) {
                        // The per-notification log uses the prefix key 57 * 39 = 2223, followed by
                        // the notification id.
                        notifyPrefix = XorStringDecoder.decodeString(notifyPrefix, prefixMultiplier * prefixFactor);
                    }
                    notifyLogger.log(notifyTag, notifyMessage.append(notifyPrefix).append(statusBarNotification.getId()).toString());
                }
            }
        }
    }

}
