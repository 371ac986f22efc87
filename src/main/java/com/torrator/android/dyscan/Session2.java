package com.torrator.android.dyscan;

public final class Session2 {
    public static Session2 instance;

    public static void initialize() {
        instance = new Session2();
    }
}
