/*
 * Builds the app-wide dependency component lazily and injects the application into it once, before
 * the base class starts up. The component manager holds a supplier that runs only when the
 * component is first requested. That component wraps this same application as its context.
 * onCreate makes that first request through hiltInternalInject, and the injected flag stops a
 * second call from injecting again.
 */
package com.lanteza;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The application's Hilt base: it builds the singleton component on first use and injects the
 * application before its own onCreate runs.
 */
public abstract class Hilt_ArchitectApplication extends MainApplication implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerArchitectApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ArchitectApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so injected fields are already set when
    // MainApplication's start-up runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((ArchitectApplication_GeneratedInjector) generatedComponent()).injectArchitectApplication(UnsafeCasts.<ArchitectApplication>unsafeCast(this));
    }
  }
}
