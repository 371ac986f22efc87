package com.beltera.mcs;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;
import java.util.Map;

/**
 * Who the card app is to the server: its app id, the device id, the subscriber identity the server
 * gave, the session token, and the session cookies.
 */
public final class AppIdentity {

    private static final String PREFS = "app_identity";
    private static final String KEY_IDENTITY = "identity";
    private static final String KEY_SESSION = "session";
    private static AppIdentity instance;

    private AppIdentity() {
    }

    public static synchronized AppIdentity getInstance() {
        if (instance == null) {
            instance = new AppIdentity();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceId(Context context) {
        return new DeviceIdProvider(context).getDeviceUuid().toString();
    }

    public static void storeIdentity(String identity, Context context) {
        prefs(context).edit().putString(KEY_IDENTITY, identity).apply();
    }

    /** @return the subscriber identity the server gave, or "" */
    public static String getIdentity(Context context) {
        return prefs(context).getString(KEY_IDENTITY, "");
    }

    public static void setSessionId(String sessionId, Context context) {
        prefs(context).edit().putString(KEY_SESSION, sessionId).apply();
    }

    /** @return the session token, or "" */
    public static String getToken(Context context) {
        return prefs(context).getString(KEY_SESSION, "");
    }

    public String resolveValue(Context context) {
        return getToken(context);
    }

    /** Keeps the cookies that the server sets in a response's headers. */
    public void storeResponseHeaders(Map<String, String> headers, Context context) {
        if (headers == null) return;
        CookieStore store = getCookieStore();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                try {
                    for (HttpCookie cookie : HttpCookie.parse(header.getValue())) store.add(null, cookie);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
    }

    /** @return the cookies of the app's cookie store */
    public List<HttpCookie> getCookies() {
        return getCookieStore().getCookies();
    }

    private CookieStore getCookieStore() {
        if (!(CookieHandler.getDefault() instanceof CookieManager)) {
            CookieHandler.setDefault(new CookieManager());
        }
        return ((CookieManager) CookieHandler.getDefault()).getCookieStore();
    }
}
