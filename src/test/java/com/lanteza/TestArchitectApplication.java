package com.lanteza;

import com.google.firebase.FirebaseApp;

/**
 * The application Robolectric creates in place of ArchitectApplication. On a device Firebase's init provider
 * creates the default FirebaseApp before Application.onCreate; Robolectric creates manifest providers after it,
 * so this keeps the device's order. The Android key store the start reads is the host's in-memory one.
 */
public class TestArchitectApplication extends ArchitectApplication {
    @Override
    public void onCreate() {
        HostKeyStore.install();
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
