/*
 * Supplies a java.util.Timer from the shared ApplicationModule instance with no inputs;
 * Preconditions throws NullPointerException if that method returns null.
 */
package com.lanteza.di;

import dagger.internal.Preconditions;

import java.util.Timer;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTimerFactory implements Provider<Timer> {
  @Override
  public Timer get() {
    return provideTimer();
  }

  public static ApplicationModule_ProvideTimerFactory create() {
    return new ApplicationModule_ProvideTimerFactory();
  }

  public static Timer provideTimer() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideTimer());
  }
}
