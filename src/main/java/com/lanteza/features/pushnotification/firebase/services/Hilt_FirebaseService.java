/*
 * Fills the messaging service's injected fields before FirebaseMessagingService's own onCreate
 * runs. One component manager is made on first use and reused; generatedComponent returns its
 * component, which inject casts to the generated injector to fill FirebaseService. The injected
 * flag keeps a repeat inject call from injecting twice.
 */
package com.lanteza.features.pushnotification.firebase.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link FirebaseService}: injects the service when it is created.
 */
public abstract class Hilt_FirebaseService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private boolean injected = false;

  @Override
  public void onCreate() {
    // The card-hub fields are set before super.onCreate, ahead of any message or token callback.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new ServiceComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((FirebaseService_GeneratedInjector) generatedComponent()).injectFirebaseService(UnsafeCasts.<FirebaseService>unsafeCast(this));
    }
  }
}
