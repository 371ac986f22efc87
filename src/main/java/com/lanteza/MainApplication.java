package com.lanteza;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;

import com.bristolcountysavings.imobile.R;
import com.pridalia.coremodule.common.ApplicationHandler;

import java.util.UUID;

/**
 * The application's base: the session URL and page addresses, this install's device ids, the
 * activity in the foreground, and the state that the check-capture screens share.
 */
public class MainApplication extends Application implements ApplicationHandler, Application.ActivityLifecycleCallbacks {

    /** How this start relates to the last one: first start, first after an update, or a normal one. */
    public enum runType { NEW, UPDATE, NORMAL }

    static final String PREFERENCES = "MainApplication";
    static final String DECLARED_DEVICE_ID = "DeclaredDeviceId";
    static final String FAST_BALANCES_ID = "FastBalancesId";
    static final String USERNAME_TOKEN = "UsernameToken";
    static final String VERSION_CODE = "VersionCode";

    public static runType RUN_TYPE = runType.NORMAL;

    // State shared by the check-capture screens
    public static boolean HasCamera;
    public static float screenDensity = 1f;
    public static final Rect rectGrid = new Rect();
    public static final RectF rectGridF = new RectF(0.05f, 0.2f, 0.95f, 0.8f);
    public static Camera.Size sizePreview;
    public static Camera.Size sizeRawImage;
    public static byte[] rawImage;
    public static String encodeImage;
    public static String encodeImage2nd;

    private static MainApplication sInstance;
    private static String sSessionUrl;

    private Activity mForegroundActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(this);
        screenDensity = getResources().getDisplayMetrics().density;
        HasCamera = getPackageManager().hasSystemFeature("android.hardware.camera.any");
        RUN_TYPE = readRunType();
    }

    private runType readRunType() {
        long versionCode;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            versionCode = 0;
        }
        SharedPreferences preferences = preferences();
        long previous = preferences.getLong(VERSION_CODE, -1);
        preferences.edit().putLong(VERSION_CODE, versionCode).apply();
        return previous == -1 ? runType.NEW : previous != versionCode ? runType.UPDATE : runType.NORMAL;
    }

    public static Context getContext() {
        return sInstance;
    }

    private static SharedPreferences preferences() {
        return sInstance.getSharedPreferences(PREFERENCES, MODE_PRIVATE);
    }

    /**
     * The address of the bank's site: the one the portal last reported, else the session_url resource.
     */
    public static String getSessionUrl() {
        return sSessionUrl != null ? sSessionUrl : sInstance.getString(R.string.session_url);
    }

    public static void setSessionUrl(String sessionUrl) {
        sSessionUrl = sessionUrl;
    }

    /**
     * A page path resolved against the session URL; a full address is kept as it is.
     */
    public static String getPageUrl(String page) {
        if (page.contains("://")) {
            return page;
        }
        String base = getSessionUrl();
        if (base.endsWith("/") && page.startsWith("/")) {
            return base + page.substring(1);
        }
        return base.endsWith("/") || page.startsWith("/") ? base + page : base + "/" + page;
    }

    /**
     * This install's device id, made once and kept.
     */
    public static synchronized String getDeclaredDeviceId() {
        String id = preferences().getString(DECLARED_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences().edit().putString(DECLARED_DEVICE_ID, id).apply();
        }
        return id;
    }

    /**
     * Registers this device for balances before login under a new id, and returns that id.
     */
    public static String registerFastBalances() {
        String id = UUID.randomUUID().toString();
        preferences().edit().putString(FAST_BALANCES_ID, id).apply();
        return id;
    }

    public static void deregisterFastBalances() {
        preferences().edit().remove(FAST_BALANCES_ID).apply();
    }

    public static boolean isRegisteredForFastBalances() {
        return preferences().getString(FAST_BALANCES_ID, null) != null;
    }

    /**
     * The id the device signs in with: its fast-balances id while registered, else its declared id.
     */
    public static String getAuthenticationDeviceId() {
        String id = preferences().getString(FAST_BALANCES_ID, null);
        return id != null ? id : getDeclaredDeviceId();
    }

    /**
     * The remembered user's token, or null.
     */
    public static String getUsernameToken() {
        return preferences().getString(USERNAME_TOKEN, null);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public Activity getForegroundActivity() {
        return mForegroundActivity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mForegroundActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (mForegroundActivity == activity) {
            mForegroundActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
