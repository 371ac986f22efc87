/*
 * Builds a MobilitiDataAdapter2 by pulling a Context and an EncrypterAdapter from its two
 * providers and passing both to ServiceModule.INSTANCE; the static method accepts ready values
 * directly.
 */
package com.lanteza;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import nz.co.lorvario.toolkit.core.MobilitiDataAdapter2;
import nz.co.lorvario.toolkit.core.interfaces.EncrypterAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceModule_ProvideMobilitiDataAdapter2Factory implements Provider<MobilitiDataAdapter2> {
  private final Provider<Context> contextProvider;

  private final Provider<EncrypterAdapter> encrypterAdapterProvider;

  public ServiceModule_ProvideMobilitiDataAdapter2Factory(Provider<Context> contextProvider,
      Provider<EncrypterAdapter> encrypterAdapterProvider) {
    this.contextProvider = contextProvider;
    this.encrypterAdapterProvider = encrypterAdapterProvider;
  }

  @Override
  public MobilitiDataAdapter2 get() {
    // Both providers are read on every get and nothing is cached here, so whether callers share
    // one adapter depends on the providers and the binding's scope.
    return provideMobilitiDataAdapter2(contextProvider.get(), encrypterAdapterProvider.get());
  }

  public static MobilitiDataAdapter2 provideMobilitiDataAdapter2(Context context,
      EncrypterAdapter encrypterAdapter) {
    // A null from the module throws here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMobilitiDataAdapter2(context, encrypterAdapter));
  }
}
