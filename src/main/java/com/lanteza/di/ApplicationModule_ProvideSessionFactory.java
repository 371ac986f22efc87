/*
 * Supplies the Session from the shared ApplicationModule instance with no inputs; whether each get
 * call yields the same Session depends on that module method, and a null result throws
 * NullPointerException.
 */
package com.lanteza.di;

import com.pridalia.coremodule.Session;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSessionFactory implements Provider<Session> {
  @Override
  public Session get() {
    return provideSession();
  }

  public static ApplicationModule_ProvideSessionFactory create() {
    return new ApplicationModule_ProvideSessionFactory();
  }

  public static Session provideSession() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSession());
  }
}
