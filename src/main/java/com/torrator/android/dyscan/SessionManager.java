package com.torrator.android.dyscan;

public final class SessionManager {
    public static SessionManager instance;

    public SessionManager() {
        Session2.initialize();
    }

    public static SessionManager getInstance() {
        return instance;
    }

    public static void reset() {
        instance = new SessionManager();
    }

    public static String validate(String value) {
        Session2.instance.getClass();
        return value;
    }
}
