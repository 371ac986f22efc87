package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

/**
 * Builds requests and sends them to URLs formed from the caller's base URL.
 */
public class ApiRequestSender {
    private ErrorLogger helper = new ErrorLogger();

    public void reportEvent(String eventName, final Context context, final EventConfig eventConfig, Map<String, Object> params) {
        ApiRequest request = createRequest(StringObfuscator.decode(425, ""), StringObfuscator.decode(95, ""), eventName, params, context);

        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(context));
        targetURLString.append(StringObfuscator.decode(54, ""));
        targetURLString.append(StringObfuscator.decode(945, ""));

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, context, eventConfig, StringObfuscator.decode(30, ""));

    }

    public void sendForActivity(String eventName, Activity activity, EventConfig eventConfig, Map<String, Object> params) {
        ApiRequest request = createRequest(StringObfuscator.decode(220, ""), StringObfuscator.decode(40, ""), eventName, params, activity);

        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(activity));
        targetURLString.append(StringObfuscator.decode(55, ""));
        targetURLString.append(StringObfuscator.decode(4, ""));

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, activity, eventConfig, StringObfuscator.decode(475, ""));

    }

    public void reportScreen(String viewTag, Context context, EventConfig eventConfig, Map<String, Object> params) {
        ApiRequest request = createRequest(StringCipher.decode("", 6), StringCipher.decode("", -58), viewTag, params, context);


        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(context));
        targetURLString.append(StringCipher.decode("", 19));
        targetURLString.append(StringCipher.decode("", 5));


        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, context, eventConfig, StringCipher.decode("", 153));

    }

    public void reportUser(String userId, Context context, EventConfig eventConfig, Map<String, Object> params) {
        ApiRequest request = createRequest(StringCipher.decode("", 36), StringCipher.decode("", 5), userId, params, context);


        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(context));
        targetURLString.append(StringCipher.decode("", 99));
        targetURLString.append(StringCipher.decode("", 162));


        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, context, eventConfig, StringCipher.decode("", -39));

    }

    public void reportActivityScreen(String viewTag, Activity activity, EventConfig eventConfig, Map<String, Object> params) {
        ApiRequest request = createRequest(StringObfuscator.decode(111, ""), StringObfuscator.decode(-3, ""), viewTag, params, activity);

        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(activity));
        targetURLString.append(StringObfuscator.decode(-18, ""));
        targetURLString.append(StringObfuscator.decode(-34, ""));

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, activity, eventConfig, StringObfuscator.decode(-37, ""));

    }

    public void reportPurchase(String purchaseName, final Context context, EventConfig eventConfig, Map<String, Object> params) {
        ApiRequest request = createRequest(StringObfuscator.decode(-29, ""), StringObfuscator.decode(32, ""), purchaseName, params, context);
        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(context));
        targetURLString.append(StringObfuscator.decode(897, ""));
        targetURLString.append(StringObfuscator.decode(98, ""));

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, context, eventConfig, StringObfuscator.decode(76 + 2, ""));

    }

    /**
     * Posts a request whose type is given by the second argument, which also ends the URL.
     */
    public void reportWithTitle(String titleName, String eventName, Activity activity, EventConfig eventConfig, Map<String, Object> params) {
        ApiRequest request = createRequest(eventName, eventName, titleName, params, activity);

        StringBuilder targetURLString = new StringBuilder();
        targetURLString.append(buildUrl(activity));
        targetURLString.append(StringObfuscator.decode(689, ""));
        targetURLString.append(eventName);

        String jsonString = targetURLString.toString();
        dispatch(request, jsonString, activity, eventConfig, StringObfuscator.decode(76, ""));

    }
}
