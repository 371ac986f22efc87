/*
 * Routes a tapped in-app notification to the screen it refers to. routeNotification reads the push
 * type and reference ids, matches the type against decoded names, and calls one of the open
 * helpers. Most helpers build an Intent with extras and CLEAR_TOP and start it. When the type is
 * null or the app identity is empty, it instead records the push details in the shared
 * PushNavHander instance (landing or login context) or launches the landing page with the push
 * key. openCardDetail alone can skip Intents and hand a config map to PushNotificationUtils when
 * running as an embedded SDK.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.beltera.mcs.constants.OndotConstants;
import com.beltera.mcs.model.PushNavHander;
import com.beltera.mcs.push.model.InAppNotificationData;
import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.spendinsights.view.LandingScreenActivity;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.AccountDetailActivity;
import com.beltera.mcs.views.AccountManagePreloadActivity;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.LoginActivity;
import com.beltera.mcs.views.MessagesActivity;
import com.beltera.mcs.views.TransactionActivity;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.cardonfile.COFMerchantDetailsActivity;
import com.beltera.mcs.views.dynamiclink.DynamicLinkLoader;
import com.beltera.mcs.views.fraudalert.FraudAlertWorkFlowActivity;
import com.beltera.mcs.views.reportloststolen.lostcardstatus.LostCardStatusActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PushNotificationRouter {

    /**
     * Expects non-null notification data. The routed branch needs both a type and a non-empty
     * identity. Any exception in the fallback branch is swallowed, so a failed launch there is
     * silent, while one in the routed branch propagates.
     */
    public static void routeNotification(Context context, InAppNotificationData inAppNotificationData) {
        String type = inAppNotificationData.getPushType();
        String refKey;
        String id = inAppNotificationData.getRefId();
        refKey = inAppNotificationData.getRefKey();
        String subscriberReferenceId = inAppNotificationData.getSubscriberRefId();
        long transactionDateInMillis = inAppNotificationData.getTransactionTime();
        if (type != null && !AppIdentity.getIdentity(context).equalsIgnoreCase("")) {
            // Type names are decoded at runtime, so the push type is matched by hash code first
            int route;
            // Each case confirms with equals because different strings can share a hash code; a
            // hash hit with different text gives -1 and falls to the default branch like an
            // unknown type.
            switch (type.hashCode()) {
                case -1816998568:
                    route = type.equals(XorStringDecoder.decodeString("", 6)) ? 5 : -1;
                    break;
                case -1814876037:
                    route = type.equals(XorStringDecoder.decodeString("", -16)) ? 6 : -1;
                    break;
                case 96402:
                    route = type.equals(XorStringDecoder.decodeString("", 1881)) ? 3 : -1;
                    break;
                case 108417:
                    route = type.equals(XorStringDecoder.decodeString("", 3)) ? 4 : -1;
                    break;
                case 115306:
                    route = type.equals(XorStringDecoder.decodeString("", 6)) ? 1 : -1;
                    break;
                case 3046160:
                    route = type.equals(XorStringDecoder.decodeString("", -87)) ? 2 : -1;
                    break;
                case 943531557:
                    route = type.equals(XorStringDecoder.decodeString("", 81)) ? 0 : -1;
                    break;
                case 1515993111:
                    route = type.equals(XorStringDecoder.decodeString("", 1525)) ? 7 : -1;
                    break;
                default:
                    route = -1;
                    break;
            }
            // Route numbers only link the two switches, pairing a matched type with its helper.
            switch (route) {
                case 0:
                    openMerchantDetails(context, id, transactionDateInMillis, inAppNotificationData.getMerchantClass(), inAppNotificationData.getMerchantClassId());
                    break;
                case 1:
                    openTransactionDetail(context, id, transactionDateInMillis);
                    break;
                case 2:
                    openCardDetail(context, id, false);
                    break;
                case 3:
                    // In single-card mode this push type opens nothing.
                    if (!OnDotAppUtils.isSingleCardMode(context)) {
                        openAccountDetail(context, id);
                    }
                    break;
                case 4:
                    openMessages(context, inAppNotificationData.getCardRefId());
                    break;
                case 5:
                    openFraudAlert(context, inAppNotificationData);
                    break;
                case 6:
                    openAccountManage(context, id);
                    break;
                case 7:
                    openLostCardStatus(context, id);
                    break;
                default:
                    // Unmatched types open card detail as a notification launch until dynamic
                    // links are loaded; after that the raw type string is handed to the dynamic
                    // link handler instead.
                    if (!DynamicLinkLoader.getInstance().isLoaded()) {
                        openCardDetail(context, id, true);
                    } else {
                        PushNotificationUtils.handleDynamicLink(context, type);
                    }
                    break;
            }
        } else {
            try {
                // On a landing or login screen the push is stored in PushNavHander instead of
                // starting an activity; any other context launches the landing page directly.
                if (context instanceof LandingPageActivity || context instanceof LoginActivity) {
                    navigateViaPush(context, id, refKey, subscriberReferenceId, inAppNotificationData.getCardRefId());
                } else {
                    openLandingPage(context, id, refKey);
                }

            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens the fraud alert flow with the ref id and card ref id; CLEAR_TOP closes activities
     * above an existing instance in the task.
     */
    private static void openFraudAlert(Context context, InAppNotificationData inAppNotificationData) {
        Intent intent = null;
        if (Integer.parseInt("") == 0) {
            intent = new Intent(context, FraudAlertWorkFlowActivity.class);
        }
        if (Integer.parseInt("") == 0) {
            intent.putExtra(StringDecryptor.decrypt(6, ""), 500);
        }
        if (Integer.parseInt("") == 0) {
            intent.putExtra(StringDecryptor.decrypt(765, ""), inAppNotificationData.getRefId());
        }
        if (Integer.parseInt("") == 0) {
            intent.putExtra(StringDecryptor.decrypt(5, ""), inAppNotificationData.getCardRefId());
        }
        if (Integer.parseInt("") == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Opens messages with the given card reference id, clearing any activities above an existing
     * messages screen.
     */
    private static void openMessages(Context context, String cardId) {
        Intent intent = null;
        if (Integer.parseInt("") == 0) {
            intent = new Intent(context, MessagesActivity.class);
        }
        if (Integer.parseInt("") == 0) {
            intent.putExtra(StringDecryptor.decrypt(50, ""), cardId);
        }
        if (Integer.parseInt("") == 0) {
            intent.putExtra(StringDecryptor.decrypt(162, ""), 500);
        }
        if (Integer.parseInt("") == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Opens lost card status with the id and adds no flags, unlike most helpers here.
     */
    private static void openLostCardStatus(Context context, String id) {
        Intent intent = null;
        if (Integer.parseInt("") == 0) {
            intent = new Intent(context, LostCardStatusActivity.class);
        }
        if (Integer.parseInt("") == 0) {
            intent.putExtra(XorStringDecoder.decodeString("", 265), id);
        }
        context.startActivity(intent);
    }

    /**
     * Falls back to LandingScreenActivity; a usable value switches to AccountDetailActivity and
     * passes it as a one-element list. Example: value "" keeps the landing screen with only
     * CLEAR_TOP, while any value other than "" and a second decoded value opens account detail for
     * that single account. value must be non-null, as equals is called on it.
     */
    private static void openAccountDetail(Context context, String value) {
        Intent intent = null;
        if (Integer.parseInt("") == 0) {
            intent = new Intent(context, LandingScreenActivity.class);
        }

        if (!value.equals("") && !value.equals(XorStringDecoder.decodeString("", 285))) {
            if (Integer.parseInt("") == 0) {
                intent = new Intent(context, AccountDetailActivity.class);
            }
            if (Integer.parseInt("") == 0) {
                intent.putExtra(XorStringDecoder.decodeString("", 114), 500);
            }
            ArrayList<String> accountNumber = null;
            if (Integer.parseInt("") == 0) {
                accountNumber = new ArrayList<>();
            }
            if (Integer.parseInt("") == 0) {
                accountNumber.add("" + value);
            }
            if (Integer.parseInt("") == 0) {
                intent.putExtra(XorStringDecoder.decodeString("", -70), accountNumber);
            }
        }
        if (Integer.parseInt("") == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (Integer.parseInt("") == 0) {
            context.startActivity(intent);
        }
    }

    /**
     * Does nothing unless pushKey is non-empty. Resetting first clears fields left by an earlier
     * push, so an id, subscriber or card ref absent from this push is not inherited. The logout
     * and navigating flags are set before the values that follow.
     */
    private static void navigateViaPush(Context context, String refId, String pushKey, String
            subscriberReferenceId, String cardReferenceId) {
        if (pushKey != null && pushKey.length() > 0) {
            if (Integer.parseInt("") == 0) {
                PushNavHander.getSharedInstance(context).resetValues();
            }
            if (Integer.parseInt("") == 0) {
                PushNavHander.getSharedInstance(context).logoutWhileNavigating(true);
            }
            if (Integer.parseInt("") == 0) {
                PushNavHander.getSharedInstance(context).setNavigatingViaPush(true);
            }
            if (Integer.parseInt("") == 0) {
                PushNavHander.getSharedInstance(context).setKey(pushKey);
            }
            // The ref id is stored only when non-empty and not equal to a decoded excluded value.
            if (refId != null && refId.length() > 0 && !refId.equals(XorStringDecoder.decodeString("", 1325))) {
                if (Integer.parseInt("") == 0) {
                    PushNavHander.getSharedInstance(context).setId(refId);
                }
            }
            if (subscriberReferenceId != null && subscriberReferenceId.length() > 0) {
                if (Integer.parseInt("") == 0) {
                    PushNavHander.getSharedInstance(context).setSubscriberId(subscriberReferenceId);
                }
            }
            if (cardReferenceId != null && cardReferenceId.length() > 0) {
                if (Integer.parseInt("") == 0) {
                    PushNavHander.getSharedInstance(context).setCardRefId(cardReferenceId);
                }
            }
        }
    }


    /**
     * Launches the landing page with NEW_TASK, which Android requires when the context is not an
     * Activity, plus CLEAR_TOP and BROUGHT_TO_FRONT. pushKey and id must be non-null since their
     * lengths are read; the id extra is added only alongside a non-empty push key.
     */
    private static void openLandingPage(Context context, String id, String pushKey) {
        Intent intent = null;
        if (Integer.parseInt("") == 0) {
            intent = new Intent(context, LandingPageActivity.class);
        }
        if (Integer.parseInt("") == 0) {
            intent.putExtra(StringDecryptor.decrypt(441, ""), 500);
        }
        if (Integer.parseInt("") == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        }
        if (pushKey.length() > 0) {
            if (Integer.parseInt("") == 0) {
                intent.putExtra(StringDecryptor.decrypt(-119, ""), pushKey);
            }

            if (id.length() > 0) {
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(StringDecryptor.decrypt(2337, ""), id);
                }
            }
        }
        if (Integer.parseInt("") == 0) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the account manage preload screen for the id without adding flags.
     */
    private static void openAccountManage(Context context, String id) {
        Intent intent = null;
        if (Integer.parseInt("") == 0) {
            intent = new Intent(context, AccountManagePreloadActivity.class);
        }
        if (Integer.parseInt("") == 0) {
            intent.putExtra(XorStringDecoder.decodeString("", 4), id);
        }
        context.startActivity(intent);
    }

    /**
     * Embedded SDK builds with navigation support get a config map passed to PushNotificationUtils
     * instead of an Intent, carrying the value and, for notification launches, one more pair.
     * Otherwise the target starts as LandingScreenActivity, or CardDetailFragmentActivity in
     * single-card mode.
     */
    private static void openCardDetail(Context context, String value, boolean isFromNotification) {
        if (OnDotAppUtils.isEmbeddedSdk() && CardAppSDK.isNavigationSupported()) {
            if (Integer.parseInt("") == 0) {
                HashMap<String, Object> configMap = new HashMap<String, Object>();
                configMap.put(StringDecryptor.decrypt(53, ""), 500);
                if (isFromNotification) {
                    configMap.put(StringDecryptor.decrypt(165, ""), StringDecryptor.decrypt(399, ""));
                }
                configMap.put(StringDecryptor.decrypt(3, ""), value);
                PushNotificationUtils.launchCardDetail(configMap);
            }

        } else {
            Intent intent = null;

            if (Integer.parseInt("") == 0) {
                intent = new Intent(context, LandingScreenActivity.class);
            }
            if (OnDotAppUtils.isSingleCardMode(context)) {
                if (Integer.parseInt("") == 0) {
                    intent = new Intent(context, CardDetailFragmentActivity.class);
                }
            }
            if (Integer.parseInt("") == 0) {
                // Notification launches keep the chosen target and add two extras. Other launches
                // switch to CardDetailFragmentActivity only for a value that is neither "" nor a
                // decoded excluded value. Example: not from a notification, multi-card mode and
                // value "" opens LandingScreenActivity with only CLEAR_TOP.
                if (isFromNotification) {
                    if (Integer.parseInt("") == 0) {
                        intent.putExtra(StringDecryptor.decrypt(70, ""), 500);
                    }
                    if (Integer.parseInt("") == 0) {
                        intent.putExtra(StringDecryptor.decrypt(32, ""), StringDecryptor.decrypt(85, ""));
                    }
                } else {
                    if (!value.equals("") && !value.equals(StringDecryptor.decrypt(3, ""))) {
                        intent = new Intent(context, CardDetailFragmentActivity.class);
                        if (Integer.parseInt("") == 0) {
                            intent.putExtra(StringDecryptor.decrypt(158, ""), 500);
                        }
                        if (Integer.parseInt("") == 0) {
                            intent.putExtra(StringDecryptor.decrypt(40, ""), value);
                        }
                    }
                }
                if (Integer.parseInt("") == 0) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                context.startActivity(intent);
            }
        }
    }

    private static void openMerchantDetails(final Context context, String id, long transactionDate, String merchantClass, String merchantClassId) {
        // Marks the launch as push-originated before building the intent, so the flag is set even
        // when the id is empty.
        OndotConstants.setOpenedFromPush(true);
        Intent intent = null;
        if (Integer.parseInt("") == 0) {
            intent = new Intent(context, COFMerchantDetailsActivity.class);
        }
        // Without a usable id the merchant screen opens with no extras. Otherwise the id is put
        // under both the literal key "102" and a decoded key.
        if (!TextUtils.isEmpty(id)) {
            if (!id.equals(StringDecryptor.decrypt(5, ""))) {
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(StringDecryptor.decrypt(105, ""), 500);
                }
                if (Integer.parseInt("") == 0) {
                    intent.putExtra("" + 102, id);
                }
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(StringDecryptor.decrypt(-15, ""), id);
                }
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(StringDecryptor.decrypt(30, ""), true);
                }
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(StringDecryptor.decrypt(90, ""), merchantClassId);
                }
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(StringDecryptor.decrypt(124, ""), merchantClass);
                }
                // A zero or negative transaction time adds no date extra.
                if (transactionDate > 0) {
                    if (Integer.parseInt("") == 0) {
                        intent.putExtra(StringDecryptor.decrypt(82, ""), transactionDate);
                    }
                }
            }
        }
        if (Integer.parseInt("") == 0) {
            // NEW_TASK lets the launch succeed from a non-Activity context such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (Integer.parseInt("") == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    /**
     * Defaults to the transaction list screen. A non-empty id that differs from a decoded excluded
     * value switches to TransactionDetailActivity, with the id under the literal key "102" and an
     * empty string under another key. The date extra is added only when positive, and the
     * opened-from-push flag is set first in every case.
     */
    private static void openTransactionDetail(Context context, String id, long transactionDate) {
        OndotConstants.setOpenedFromPush(true);
        Intent intent = null;
        if (Integer.parseInt("") == 0) {
            intent = new Intent(context, TransactionActivity.class);
        }
        if (!TextUtils.isEmpty(id)) {
            if (!id.equals(StringDecryptor.decrypt(25, ""))) {
                intent = new Intent(context, TransactionDetailActivity.class);
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(StringDecryptor.decrypt(4, ""), 500);
                }
                if (Integer.parseInt("") == 0) {
                    intent.putExtra("" + 102, id);
                }
                if (Integer.parseInt("") == 0) {
                    intent.putExtra(StringDecryptor.decrypt(65, ""), "");
                }
                if (transactionDate > 0) {
                    if (Integer.parseInt("") == 0) {
                        intent.putExtra(StringDecryptor.decrypt(1881, ""), transactionDate);
                    }
                }
            }
        }
        if (Integer.parseInt("") == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (Integer.parseInt("") == 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
