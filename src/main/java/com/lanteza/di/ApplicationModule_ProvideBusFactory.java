/*
 * Supplies the otto Bus from the shared ApplicationModule instance with no inputs; a null result
 * makes Preconditions throw NullPointerException instead of reaching callers.
 */
package com.lanteza.di;

import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBusFactory implements Provider<Bus> {
  @Override
  public Bus get() {
    return provideBus();
  }

  public static ApplicationModule_ProvideBusFactory create() {
    return new ApplicationModule_ProvideBusFactory();
  }

  public static Bus provideBus() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideBus());
  }
}
