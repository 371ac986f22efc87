package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.text.TextUtils;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.beltera.mcs.DeviceIdProvider;
import com.beltera.mcs.DynamicLinkListener;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.ListLoadListener;
import com.beltera.mcs.Logger;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.JsInterfaceWebView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;

/**
 * Encapsulates dynamic link state: query handling, payload construction,
 * link action execution, callback dispatch, and JS interaction.
 *
 * Use {@link #getInstance()} to access the singleton.
 */
public class DynamicLinkLoader {

    private static final String EMPTY = "";


    private EventReporter database;

    private String appToken = EMPTY;
    private String fiToken = EMPTY;
    private DynamicLinkListener listener;

    private String deepLink;
    private boolean handled = false;
    private RemoteMessage remoteMessage;
    private Map<String, String> linkParams;
    private Object data;


    private DynamicLink dynamicLink;
    // ── Callback management ──────────────────────────────────────────────────
    private ListLoadListener callback;
    private ListLoadListener resultCallback;
    private ListLoadListener linkCallback;
    private ListLoadListener errorCallback;
    private ListLoadListener linkCallback2;

    private String pendingUrl = null;
    private String lastUrl = null;
    boolean debugMode = false;


    private boolean cardLoaded = false;

    public void parseLinkData(String json) {

        if (json == null || json.isEmpty())
            return;
        String linkAction = null;
        String linkUrl = null;
        String linkUrlType = null;
        String linkIos = null;
        String access = null;
        String linkActionUrl = null;
        String linkSecondary1 = null;
        String linkSecondary2 = null;
        String linkResult = null;

        try {
            ArrayList<Map<String, Object>> actions1;

            actions1 = (ArrayList<Map<String, Object>>) JsonUtils.toList(
                    new JSONArray(json));

            Map<String, Object> actionddd = actions1 != null && !actions1.isEmpty() ? actions1.get(0) : null;

            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(81, EMPTY)) && actionddd.get(StringDecryptor.decrypt(5, EMPTY)) != null) {                 
                linkAction = actionddd.get(StringDecryptor.decrypt(188, EMPTY)).toString();
            }
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(-9, EMPTY)) && actionddd.get(StringDecryptor.decrypt(297, EMPTY)) != null) {                 
                linkUrlType = actionddd.get(StringDecryptor.decrypt(1269, EMPTY)).toString();
            }
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(399, EMPTY)) && actionddd.get(StringDecryptor.decrypt(82, EMPTY)) != null) {                 
                linkUrl = actionddd.get(StringDecryptor.decrypt(3, EMPTY)).toString();
            }
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(1449, EMPTY)) && actionddd.get(StringDecryptor.decrypt(95, EMPTY)) != null) {                 
                linkIos = actionddd.get(StringDecryptor.decrypt(1681, EMPTY)).toString();
            }
            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(-19, EMPTY)) && actionddd.get(StringDecryptor.decrypt(48, EMPTY)) != null) {                 
                access = actionddd.get(StringDecryptor.decrypt(45, EMPTY)).toString();
            }

            if (actionddd != null && actionddd.containsKey(StringDecryptor.decrypt(165, EMPTY)) && actionddd.get(StringDecryptor.decrypt(64, EMPTY)) != null) {                 
                List<Object> linkActionsList = (List<Object>) actionddd.get(StringDecryptor.decrypt(3, EMPTY));
                for (Object action : linkActionsList) {
                    if (action instanceof Map) {
                        HashMap<String, Object> params = (HashMap<String, Object>) action;
                        if (params.containsKey(StringDecryptor.decrypt(3, EMPTY))) {                             
                            if (params.get(StringDecryptor.decrypt(137, EMPTY)) != null) {                                 
                                linkResult = DynamicLinkLoader.getInstance().getStoredValue(getApplicationContext(), (String) params.get(StringDecryptor.decrypt(4, EMPTY)));
                            }
                        } else if (params.containsKey(StringDecryptor.decrypt(52, EMPTY))) {                             
                            if (params.get(StringDecryptor.decrypt(195, EMPTY)) != null) {                                 
                                linkActionUrl = DynamicLinkLoader.getInstance().getStoredValue(getApplicationContext(), (String) params.get(StringDecryptor.decrypt(4, EMPTY)));
                            }
                        } else if (params.containsKey(StringDecryptor.decrypt(28, EMPTY))) {                             
                            if (params.get(StringDecryptor.decrypt(21, EMPTY)) != null) {                                 
                                linkSecondary1 = DynamicLinkLoader.getInstance().getStoredValue(getApplicationContext(), (String) params.get(StringDecryptor.decrypt(29, EMPTY)));
                            }
                        } else if (params.containsKey(StringDecryptor.decrypt(2205, EMPTY)) && params.get(StringDecryptor.decrypt(92, EMPTY)) != null) {                             
                            linkSecondary2 = DynamicLinkLoader.getInstance().getStoredValue(getApplicationContext(), (String) params.get(StringDecryptor.decrypt(109, EMPTY)));
                        }
                    }
                }
            }


        } catch (Exception e) {
            e.getMessage();
            // values read from the nested actions, apart from linkResult, are dropped on failure
            linkActionUrl = null;
            linkSecondary1 = null;
            linkSecondary2 = null;
        }

        updateLinkRecord(linkAction, linkUrlType, linkUrl, linkIos, linkResult, linkActionUrl, linkSecondary1, linkSecondary2, access);
    }

    public boolean isSuccessResponse(String jsonString) {
        Map<String,Object> myMap = parseLinkMap(jsonString);
        if (null != myMap) {
            Map<String,Object> linkResultMap = (Map<String, Object>) myMap.get(StringDecryptor.decrypt(192, EMPTY));
            if (null != linkResultMap && linkResultMap.containsKey(StringDecryptor.decrypt(29, EMPTY))) {
                Object myMapValue = linkResultMap.get(StringDecryptor.decrypt(-58, EMPTY));

                if (myMapValue.toString().equalsIgnoreCase(StringDecryptor.decrypt(118 + 83, EMPTY))) {
                   return true;
                }
            }
            StringDecryptor.decrypt(85, EMPTY);
        } else {
            StringDecryptor.decrypt(5, EMPTY);
        }

        return false;
    }

    public DynamicLinkListener getListener() {
        return listener;
    }

    public void setLastUrl(String url) {
        StringBuilder sb = new StringBuilder();

        sb.append(XorStringDecoder.decodeString(EMPTY, 47 * 51));

        sb.append(url);

        Logger.log(sb.toString());
        lastUrl = url;
    }


    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }


    private void dispatchJavascript() {
        long delay = 0L;

        Logger.log(StringDecryptor.decrypt(-91, EMPTY));
        createMainHandler().postDelayed(() -> {
            getMainWebView()
                    .evaluateJavascript(StringDecryptor.decrypt(1071, EMPTY), null);

        }, delay);
    }

    private Context getApplicationContext() {
        return MCSApplicationInstance.getAppContext();
    }

    private static String escapeForScript(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == 0x2028 || c == 0x2029) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private String getDeviceId() {
        String value = null;
        try {
            DeviceIdProvider dox = new DeviceIdProvider(getApplicationContext());             
            value = dox.getDeviceUuid().toString();
        } catch (DynamicLinkManager.ParseException ignored) {
        }
        return value;
    }

    public void handleLink(String url, String jsonData, ListLoadListener callback) {
        String js = EMPTY;


        Logger.log(XorStringDecoder.decodeString(EMPTY, 483));

        StringBuilder sb2 = new StringBuilder();
        sb2.append(XorStringDecoder.decodeString(EMPTY, 15 * 47));


        sb2.append(escapeForScript(url));

        sb2.append(XorStringDecoder.decodeString(EMPTY, -50 - 42));


        js = sb2.toString();

        linkCallback2 = callback;
        evaluateScript(js, url, jsonData, callback);
    }

    public boolean isSuccessResult(String jsonString) {
        Map<String, Object> myMap = parseLinkMap(jsonString);

        if (null != myMap) {


            Map<String, Object> linkResultMap = (Map<String, Object>)
                    myMap.get(XorStringDecoder.decodeString(EMPTY, -7));
            if (null != linkResultMap && linkResultMap.containsKey(XorStringDecoder.decodeString(EMPTY, 90))) {

                Object myMapValue = linkResultMap.get(XorStringDecoder.decodeString(EMPTY, 1333));

                if (myMapValue.toString().equalsIgnoreCase(
                        XorStringDecoder.decodeString(EMPTY, 61 + 26))) {
                    return true;
                }
            }
            XorStringDecoder.decodeString(EMPTY, 68 + 1843);
        } else {
            XorStringDecoder.decodeString(EMPTY, 28 + 16);

        }

        return false;
    }


    public DynamicLink getDynamicLink() {
        return dynamicLink;
    }

    public Object getData2() {
        return data;
    }


    public void setUrl(String url) {
        try {

            deepLink = url;

        } catch (DynamicLinkManager.ParseException ignored) {
        }

    }

    public void handleLinkAction(DynamicLink dynamicLink) {


        if (!TextUtils.isEmpty(getMapJson())
                && null != dynamicLink &&
                dynamicLink.getLinkAction().equalsIgnoreCase(
                        XorStringDecoder.decodeString(EMPTY, 23 + 37))
                &&
                !TextUtils.isEmpty(dynamicLink.getLinkUrlType()) &&
                dynamicLink.getLinkUrlType().equalsIgnoreCase(XorStringDecoder.decodeString(EMPTY,
                        49 * 17))) {

            ((JsInterfaceWebView) getLinkWebView()).getJavaScriptInterface().setMapJson(getMapJson());


        }
    }

    public void processLink(String js, String payload, ListLoadListener callback) {


        Logger.log(XorStringDecoder.decodeString(EMPTY, 6));

        String deepLinkId = this.queryLinkColumn(payload);
        if (!TextUtils.isEmpty(deepLinkId)) {
            StringBuilder stringBuilder = new StringBuilder();

            stringBuilder.append(XorStringDecoder.decodeString(EMPTY, -64 - 30));

            stringBuilder.append(escapeForScript(js));

            stringBuilder.append(XorStringDecoder.decodeString(EMPTY, 3 + 36));

            stringBuilder.append(this.encodeParam(deepLinkId));

            stringBuilder.append(XorStringDecoder.decodeString(EMPTY, -40 - 54));

            stringBuilder.append(true);

            stringBuilder.append(XorStringDecoder.decodeString(EMPTY, 4 + 50));

            String script = stringBuilder.toString();

            errorCallback = callback;
            evaluateScript(script, js, payload, callback);
        }
    }

    private String buildPayload() {
        try {
            String payload = EMPTY;

            if (handled && null != linkParams && !linkParams.isEmpty()) {
                Gson gson = new Gson();

                payload = gson.toJson(linkParams);

                handled = false;
                linkParams.clear();

            } else if (getRemoteMessage() != null) {
                Gson gson = new Gson();            
                payload = gson.toJson(getRemoteMessage().getData());
            }

            if (!TextUtils.isEmpty(payload)) {    
                payload = encodeParam(payload);
            }

            return payload;
        } catch (DynamicLinkManager.ParseException ignored) {
        }
        return null;
    }

}
