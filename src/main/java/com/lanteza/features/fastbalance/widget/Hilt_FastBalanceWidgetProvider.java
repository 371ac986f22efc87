/*
 * Hilt base class for the fast-balance app widget receiver. It injects the provider's fields on
 * the first broadcast, before AppWidgetProvider dispatches that broadcast to the widget callbacks.
 */
package com.lanteza.features.fastbalance.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FastBalanceWidgetProvider extends AppWidgetProvider  {
  /**
   * Volatile so a thread that skips the lock still sees the value written inside it.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection must come first because super.onReceive routes the intent to callbacks such as
    // onUpdate, which read the injected fields.
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((FastBalanceWidgetProvider_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectFastBalanceWidgetProvider(UnsafeCasts.<FastBalanceWidgetProvider>unsafeCast(this));
          // The flag is set only after injection finishes, so a thread that sees true never finds
          // the fields half-filled.
          injected = true;
        }
      }
    }
  }
}
