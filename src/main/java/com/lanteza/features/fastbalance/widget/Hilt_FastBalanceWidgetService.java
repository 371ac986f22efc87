/*
 * Fills the widget service's injected fields as the service is created. componentManager builds
 * one ServiceComponentManager on first use and then reuses it, generatedComponent asks that
 * manager for the component, and inject casts the component to the generated injector, which fills
 * the FastBalanceWidgetService fields. The injected flag makes any later inject call do nothing.
 */
package com.lanteza.features.fastbalance.widget;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link FastBalanceWidgetService}: injects the service when it is created.
 */
public abstract class Hilt_FastBalanceWidgetService extends RemoteViewsService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are already set when the base class does
    // its own creation work.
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
      ((FastBalanceWidgetService_GeneratedInjector) generatedComponent()).injectFastBalanceWidgetService(UnsafeCasts.<FastBalanceWidgetService>unsafeCast(this));
    }
  }
}
