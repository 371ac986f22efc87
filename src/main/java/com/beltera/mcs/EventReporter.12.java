package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.actions.ActionablePushReceiver;
import com.beltera.mcs.sdk.SdkTracker;
import com.beltera.mcs.sdk.internal.CardAppSDKAPIManager;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventReporter {
    private static EventReporter instance;

    private ErrorLogger helper = new ErrorLogger();

    private void handleResponse(Map<String, Object> requestObj,
                                Map<String, Object> response,
                                ResponseListener destination,
                                Context context) {

        if (response == null) {
            return;
        }

        Object header = response.get(StringDecoder.decode(84, ""));
        if (!(header instanceof Map)) {
            return;
        }

        Map<String, Object> headerMap = (Map<String, Object>) header;
        int responseCode;
        try {
            responseCode = Integer.parseInt(headerMap
                    .get(StringDecoder.decode(66, "")).toString());
        } catch (ClassCastException ce) {
            responseCode = ((Integer) headerMap.get(StringDecoder.decode(5, "")));
        }

        if (!(response.size() > 0 && response.containsKey(StringDecoder.decode(107, "")))) {
            return;
        }

        String action = (String) response.get(StringDecoder.decode(1645, ""));

        // Overriding the error codes so that we are not regressing to old behaviour
        if (destination instanceof PassthroughCallback) {
            destination.onResponse(response);
            return;
        }

        switch (responseCode) {
            case 0:
            case 4:
                if (OnDotAppUtils.isTrackingEnabled()) {
                    CardAppTracker.getInstance().refresh();
                }
                break;
            case 1: {
                String alertMessageKey = null;
                if (headerMap.containsKey(StringDecoder.decode(24, "")) && headerMap.get(StringDecoder.decode(68, "")) != null) {
                    alertMessageKey = headerMap.get(StringDecoder.decode(-45, "")).toString();
                }
                String template = MessageCatalog.getInstance().getFormattedText(context, alertMessageKey, context.getString(R.string.app_default_group_id));
                String alertMessage = null;
                if (template != null)
                    alertMessage = MessageCatalog.fillTemplate(template, headerMap.get(StringDecoder.decode(45, "")));

                if (StringDecoder.decode(-11, "").equalsIgnoreCase(alertMessageKey) || StringDecoder.decode(-8, "").equalsIgnoreCase(alertMessageKey) ||
                        StringDecoder.decode(158, "").equalsIgnoreCase(alertMessageKey) || StringDecoder.decode(899, "").equalsIgnoreCase(alertMessageKey)) {
                    handleLocalMessage(context, alertMessage);
                    destination.onResponse(response);
                    return;
                }

                sendLocalBroadcast(context, alertMessage);
                break;
            }
            case 2: {
                String fiAuthToken = null;
                if (headerMap.containsKey(StringDecoder.decode(26, "")) && headerMap.get(StringDecoder.decode(3, "")) != null) {
                    fiAuthToken = headerMap.get(StringDecoder.decode(1519, "")).toString();
                }

                if (fiAuthToken != null && (fiAuthToken.equalsIgnoreCase(StringDecoder.decode(91, ""))
                        || fiAuthToken.equalsIgnoreCase(StringDecoder.decode(5, ""))
                        || fiAuthToken.equalsIgnoreCase(StringDecoder.decode(65, "")))) {
                    // The current credentials are no longer valid: fall back to the configured FI token
                    MCSUserModel model = MCSUserModel.getSharedInstance(context);
                    model.setFiToken(DeploymentConfigHolder.getInstance().getConfiguration().getFiToken());
                    FeatureFlagStore flagStore = FeatureFlagStore.getInstance(context);

                    if (flagStore.isEnabled(StringDecoder.decode(92, ""))) {
                        MCSUserModel.getSharedInstance(context).setFingerPrintAuthToken(null);
                    }

                    if (!StringDecoder.decode(54, "").equals(action)) {
                        String template = MessageCatalog.getInstance().getFormattedText(context, fiAuthToken, null);
                        sendLocalBroadcast(context,
                                template != null && template.length() > 0
                                        && headerMap.containsKey(StringDecoder.decode(14, ""))
                                        && template.contains(StringDecoder.decode(101, ""))
                                        ? MessageCatalog.fillTemplate(template, headerMap.get(StringDecoder.decode(6, "")))
                                        : template);
                    }
                }
                break;
            }
            case 3:
                break;
            case 50:
            case 51:
            case 52:
            case 53:
                destination.onError(-1, "");
                sendDeprecatedApiNotice(responseCode, context);
                break;
            default:
                if (destination != null) {
                    destination.onResponse(response);
                }
                return;
        }

        if (StringDecoder.decode(5, "").equals(action)) {
            if (responseCode == 0) {
                Object subCredentialObj = null;
                Map<String, Object> subscriber = null;

                ArrayList<HashMap<String, Object>> bucket = (ArrayList<HashMap<String, Object>>) response
                        .get(StringDecoder.decode(235, ""));

                for (final HashMap<String, Object> map : bucket) {
                    subscriber = map;
                }

                if (subscriber != null) {
                    MCSUserModel.getSharedInstance(context)
                            .setFiToken(
                                    (String) subscriber
                                            .get(StringDecoder.decode(627, "")));

                    final Object initialLoginObj = subscriber
                            .get(StringDecoder.decode(126, ""));

                    if (initialLoginObj instanceof Boolean) {
                        MCSUserModel.getSharedInstance(context)
                                .setInitialLogin(
                                        Boolean.valueOf(initialLoginObj
                                                .toString()));
                    }

                    subCredentialObj = subscriber.get(StringDecoder
                            .decode(63, ""));

                    if (subCredentialObj != null) {
                        final MCSUserModel userModel = MCSUserModel
                                .getSharedInstance(context);

                        userModel.setUniqueSubscriberCredentials(subCredentialObj
                                .toString());

                        SharedPreferences storage = context
                                .getSharedPreferences(StringDecoder.decode(55, ""),
                                        Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = storage.edit();

                        // The credentials are stored encoded in shared-preferences.
                        editor.putString(
                                StringDecoder.decode(1665, ""),
                                CryptoHelper.encode(subCredentialObj.toString(), context))
                                .commit();
                    }
                }

                ContentValues values = new ContentValues();

                if (subCredentialObj != null) {
                    values.put(StringDecoder.decode(-4, ""),
                            subCredentialObj.toString());
                }

                if (subscriber != null
                        && subscriber
                        .get(StringDecoder.decode(5, "")) != null) {
                    values.put(StringDecoder.decode(32, ""),
                            (String) subscriber
                                    .get(StringDecoder.decode(-19, "")));
                }

                context.getContentResolver().insert(
                        SubscriberProvider.CONTENT_URI, values);
            }

            if (destination != null) {
                destination.onResponse(response);
            }

            return;
        } else if (StringDecoder.decode(5, "").equals(action)) {
            if (responseCode == 0) {
                Object credObj = null;
                Map<String, Object> subscriber = null;

                ArrayList<HashMap<String, Object>> bucket = (ArrayList<HashMap<String, Object>>) response
                        .get(StringDecoder.decode(93, ""));

                for (final HashMap<String, Object> map : bucket) {
                    subscriber = map;
                }

                if (subscriber != null
                        && subscriber
                        .get(StringDecoder.decode(969, "")) != null
                        && subscriber
                        .get(StringDecoder.decode(184, ""))
                        .toString().length() > 0) {
                    String fiAuthToken = (String) subscriber
                            .get(StringDecoder.decode(106, ""));
                    if (!fiAuthToken.equalsIgnoreCase(MCSUserModel.getSharedInstance(context).getFiToken())) {
                        MCSUserModel.getSharedInstance(context).systemMessageAlreadyDisplayed(false);
                        // the messaging centre has to be set up again
                        response.put(StringDecoder.decode(2, ""), Boolean.TRUE);
                    }
                    MCSUserModel.getSharedInstance(context).setFiToken(
                            fiAuthToken);
                }

                if (subscriber != null) {
                    credObj = subscriber
                            .get(StringDecoder.decode(110, ""));
                }

                if (credObj != null) {
                    final MCSUserModel userModel = MCSUserModel
                            .getSharedInstance(context);

                    userModel.setUniqueSubscriberCredentials(credObj.toString());

                    SharedPreferences storage = context
                            .getSharedPreferences(StringDecoder.decode(33, ""),
                                    Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = storage.edit();
                    // The credentials are stored encoded in shared-preferences.
                    editor.putString(
                            StringDecoder.decode(3, ""),
                            CryptoHelper.encode(credObj.toString(), context)).commit();
                }

                if (subscriber != null
                        && subscriber
                        .get(StringDecoder.decode(1479, "")) != null
                        && subscriber
                        .get(StringDecoder.decode(-18, ""))
                        .toString().length() > 0) {
                    final MCSUserModel userModel = MCSUserModel
                            .getSharedInstance(context);
                    userModel.setFingerPrintAuthToken((String) subscriber
                            .get(StringDecoder.decode(1887, "")));
                    MCSUserModel.getSharedInstance(context).setFingerPrintForSub(MCSUserModel
                            .getSharedInstance(context)
                            .getUniqueSubscriberCredentials());
                    MCSUserModel.getSharedInstance(context).shouldFingerprintOptionEnabled(true);
                }

                ContentValues values = new ContentValues();

                if (credObj != null) {
                    values.put(StringDecoder.decode(-8, ""),
                            credObj.toString());
                }

                if (subscriber != null
                        && subscriber
                        .get(StringDecoder.decode(3, "")) != null) {
                    values.put(StringDecoder.decode(-41, ""),
                            (String) subscriber
                                    .get(StringDecoder.decode(69, "")));
                }

                if (values.size() > 0) {
                    context.getContentResolver().insert(SubscriberProvider.CONTENT_URI, values);
                }
            }

            dispatchResponse(destination, response);
            return;
        }

        // Actions that are only forwarded to the destination
        if (StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(1269, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(2183, "").equals(action)
                || StringDecoder.decode(-70, "").equals(action)
                || StringDecoder.decode(1539, "").equals(action)
                || StringDecoder.decode(124, "").equals(action)
                || StringDecoder.decode(3213, "").equals(action)
                || StringDecoder.decode(41, "").equals(action)
                || StringDecoder.decode(1225, "").equals(action)
                || StringDecoder.decode(35, "").equals(action)
                || StringDecoder.decode(-2, "").equals(action)
                || StringDecoder.decode(174, "").equals(action)
                || StringDecoder.decode(1769, "").equals(action)
                || StringDecoder.decode(186, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(-11, "").equals(action)
                || StringDecoder.decode(34, "").equals(action)
                || StringDecoder.decode(17, "").equals(action)
                || StringDecoder.decode(50, "").equals(action)
                || StringDecoder.decode(143, "").equals(action)
                || StringDecoder.decode(5, "").equals(action)
                || StringDecoder.decode(2209, "").equals(action)
                || StringDecoder.decode(885, "").equals(action)
                || StringDecoder.decode(76, "").equals(action)
                || StringDecoder.decode(5, "").equals(action)
                || StringDecoder.decode(3843, "").equals(action)
                || StringDecoder.decode(675, "").equals(action)) {
            dispatchResponse(destination, response);
            return;
        }

        if ((StringDecoder.decode(22, "")).equals(action)) {
            if (responseCode == 0) {
                Map<String, Object> requestPoints = null;
                ArrayList<HashMap<String, Object>> genericPoints;
                genericPoints = (ArrayList<HashMap<String, Object>>) response
                        .get(StringDecoder.decode(275, ""));
                for (final HashMap<String, Object> map : genericPoints) {
                    requestPoints = map;
                }
                if (requestPoints != null) {
                    SdkTracker.getInstance().track(requestPoints);
                }
            }
            dispatchResponse(destination, response);
            return;
        }

        if (StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(363, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(33, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(49, "").equals(action)
                || StringDecoder.decode(71, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(135, "").equals(action)
                || StringDecoder.decode(32, "").equals(action)
                || StringDecoder.decode(138, "").equals(action)
                || StringDecoder.decode(539, "").equals(action)
                || StringDecoder.decode(1989, "").equals(action)
                || StringDecoder.decode(1833, "").equals(action)
                || destination instanceof ActionablePushReceiver
                || StringDecoder.decode(901, "").equals(action)
                || StringDecoder.decode(3087, "").equals(action)
                || StringDecoder.decode(1947, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(301, "").equals(action)
                || StringDecoder.decode(44, "").equals(action)
                || StringDecoder.decode(55, "").equals(action)
                || StringDecoder.decode(315, "").equals(action)
                || StringDecoder.decode(10, "").equals(action)
                || StringDecoder.decode(-51, "").equals(action)
                || StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(34, "").equals(action)
                || StringDecoder.decode(-73, "").equals(action)
                || StringDecoder.decode(174, "").equals(action)
                || StringDecoder.decode(40, "").equals(action)
                || StringDecoder.decode(1121, "").equals(action)
                || StringDecoder.decode(80, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(-75, "").equals(action)
                || StringDecoder.decode(17, "").equals(action)
                || StringDecoder.decode(168, "").equals(action)
                || StringDecoder.decode(9, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(114, "").equals(action)
                || StringDecoder.decode(18, "").equals(action)
                || StringDecoder.decode(1305, "").equals(action)
                || StringDecoder.decode(91, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(136, "").equals(action)
                || StringDecoder.decode(259, "").equals(action)
                || StringDecoder.decode(68, "").equals(action)
                || StringDecoder.decode(113, "").equals(action)
                || StringDecoder.decode(51, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(87, "").equals(action)
                || StringDecoder.decode(60, "").equals(action)
                || StringDecoder.decode(165, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(539, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(153, "").equals(action)
                || StringDecoder.decode(5, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(2301, "").equals(action)
                || StringDecoder.decode(21, "").equals(action)
                || StringDecoder.decode(375, "").equals(action)
                || StringDecoder.decode(106, "").equals(action)
                || StringDecoder.decode(1121, "").equals(action)
                || StringDecoder.decode(1247, "").equals(action)
                || StringDecoder.decode(102, "").equals(action)
                || StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(-68, "").equals(action)
                || StringDecoder.decode(875, "").equals(action)
                || StringDecoder.decode(3, "").equals(action)
                || StringDecoder.decode(92, "").equals(action)) {
            SharedPreferences storage = context
                    .getSharedPreferences(StringDecoder.decode(52, ""),
                            Context.MODE_PRIVATE);

            if (StringDecoder.decode(6, "").equals(action) && destination instanceof CardActionHandler) {
                destination.onResponse(response);
            } else if (StringDecoder.decode(6, "").equals(action)) {
                ArrayList<?> data = (ArrayList<?>) response.get(StringDecoder.decode(18, ""));
                SharedPreferences.Editor editor = storage.edit();

                editor.putString(StringDecoder.decode(885, ""), (new Gson()).toJson(response)).apply();
                dispatchResponse(destination, response);
            } else if ((StringDecoder.decode(139, "")).equals(action)) {
                // Collect device info
                DeviceInfoCollector.getInstance().collect(context, response);

                dispatchResponse(destination, response);
            } else {
                dispatchResponse(destination, response);
            }
        } else if ((StringDecoder.decode(31, "")).equals(action)) {
            if (responseCode != 0 && responseCode != 4) {
                SharedPreferences preferences = context
                        .getSharedPreferences(StringDecoder.decode(5, ""),
                                Context.MODE_PRIVATE);
                preferences.edit().clear().apply();
                MCSUserModel.getSharedInstance(context).setOndotSessionId(null);
            }

            dispatchResponse(destination, response);
            return;
        } else if ((StringDecoder.decode(83, "")).equals(action)) {
            if (responseCode != 0) {
                if (!(destination instanceof ApiRequestHandler)
                        && !(destination instanceof CardAppSDKAPIManager.SdkResponseHandler)) {
                    return;
                }
            } else {
                SessionStatus.setActive(false);
            }
            dispatchResponse(destination, response);
            return;
        } else if (StringDecoder.decode(46, "").equalsIgnoreCase(action)
                || StringDecoder.decode(1829, "").equals(action)
                && ((destination instanceof CardAppSDKAPIManager.SdkResponseHandler)
                || (destination instanceof LandingPageDecider)
                || (destination instanceof ApiRequestHandler))) {
            destination.onResponse(response);
        } else if ((StringDecoder.decode(6, "").equals(action))
                && (destination instanceof CardActionHandler || destination instanceof RequestHandler)) {
            destination.onResponse(response);
        } else if (responseCode == 4
                && (StringDecoder.decode(27, "").equals(action)
                || StringDecoder.decode(6, "").equals(action)
                || StringDecoder.decode(72, "").equals(action)
                || StringDecoder.decode(4, "").equals(action)
                || StringDecoder.decode(851, "").equals(action))) {
            dispatchResponse(destination, response);
        }

        if ((StringDecoder.decode(42, "")).equals(action)) {
            CardDataHelper.store(response);
        }

        if (requestObj == null) {
            return;
        }

        // Follow-up request built from the original request and this response
        executeRequest(buildRequest(action, requestObj, response, null), null, context, destination, StringDecoder.decode(3, ""));
    }
}
