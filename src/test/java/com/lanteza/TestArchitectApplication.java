package com.lanteza;

import androidx.startup.InitializationProvider;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;

/**
 * The application Robolectric creates in place of ArchitectApplication. On a device Firebase's init provider
 * creates the default FirebaseApp, and androidx.startup's provider runs its initializers (WorkManager's), before
 * Application.onCreate; Robolectric creates manifest providers after it, or only when one is asked for, so this
 * keeps the device's order. The Android key store the start reads is the host's in-memory one.
 */
public class TestArchitectApplication extends ArchitectApplication {
    @Override
    public void onCreate() {
        HostKeyStore.install();
        FirebaseApp.initializeApp(this);
        Robolectric.setupContentProvider(InitializationProvider.class, getPackageName() + ".androidx-startup");
        super.onCreate();
    }
}
