/*
 * Supplies EncrypterAdapter instances from ServiceModule.INSTANCE with no dependencies; each get
 * call asks the module again, and a null result makes checkNotNullFromProvides throw instead of
 * being returned.
 */
package com.lanteza;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideEncrypterAdapterFactory implements Provider<EncrypterAdapter> {
  @Override
  public EncrypterAdapter get() {
    return provideEncrypterAdapter();
  }

  public static EncrypterAdapter provideEncrypterAdapter() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideEncrypterAdapter());
  }
}
