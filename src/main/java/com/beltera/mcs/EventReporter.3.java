package com.beltera.mcs;

import android.app.Activity;
import java.util.Map;

public class EventReporter {

    private static EventReporter instance = null;

    private ErrorLogger helper = new ErrorLogger();

    // Lazily created shared instance
    public static EventReporter getInstance() {
        if(instance == null) {
            instance = new EventReporter();
        }
        return instance;
    }


    public void logBanner(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ApiRequest payload = createRequest(StringDecryptor.decrypt(188, ""), StringDecryptor.decrypt(99, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(1833, ""));
        builder.append(StringDecryptor.decrypt(3, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(3591, ""));
    }

    public void logTap(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ApiRequest payload = createRequest(StringDecryptor.decrypt(-18, ""), StringDecryptor.decrypt(3, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(3, ""));
        builder.append(StringDecryptor.decrypt(6, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(135, ""));
    }

    public void logDone(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ApiRequest payload = createRequest(StringDecryptor.decrypt(589, ""), StringDecryptor.decrypt(5, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(81, ""));
        builder.append(StringDecryptor.decrypt(5, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(4, ""));
    }

    public void logDismiss(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ApiRequest payload = createRequest(StringDecryptor.decrypt(175, ""), StringDecryptor.decrypt(29, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(6, ""));
        builder.append(StringDecryptor.decrypt(665, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(625, ""));
    }

    public void logEvent(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ApiRequest payload = createRequest(StringDecryptor.decrypt(91, ""), StringDecryptor.decrypt(55, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(135, ""));
        builder.append(StringDecryptor.decrypt(-34, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(2583, ""));
    }

    public void logResume(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ApiRequest payload = createRequest(StringDecryptor.decrypt(32, ""), StringDecryptor.decrypt(133, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(4, ""));
        builder.append(StringDecryptor.decrypt(1813, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(3, ""));
    }

    public void logPause(String event, Activity activity, ResponseListener listener, Map<String, Object> params) {
        ApiRequest payload = createRequest(StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(29, ""), event, params, activity);
        StringBuilder builder = new StringBuilder();
        builder.append(buildUrl(activity));
        builder.append(StringDecryptor.decrypt(123, ""));
        builder.append(StringDecryptor.decrypt(39, ""));
        dispatch(payload, builder.toString(), activity, listener, StringDecryptor.decrypt(6, ""));
    }

}
