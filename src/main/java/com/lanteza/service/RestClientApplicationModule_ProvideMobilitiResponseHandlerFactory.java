/*
 * Supplies a MobilitiResponseHandler built by RestClientApplicationModule from an Otto Bus,
 * fetched from its provider each time get is called.
 */
package com.lanteza.service;

import com.pridalia.coremodule.mobilitirestclient.MobilitiResponseHandler;
import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestClientApplicationModule_ProvideMobilitiResponseHandlerFactory implements Provider<MobilitiResponseHandler> {
  private final Provider<Bus> busProvider;

  public RestClientApplicationModule_ProvideMobilitiResponseHandlerFactory(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public MobilitiResponseHandler get() {
    return provideMobilitiResponseHandler(busProvider.get());
  }

  /**
   * Rejects a null module result with a NullPointerException through checkNotNullFromProvides, so
   * no null handler leaves this factory.
   */
  public static MobilitiResponseHandler provideMobilitiResponseHandler(Bus iBus) {
    return Preconditions.checkNotNullFromProvides(RestClientApplicationModule.INSTANCE.provideMobilitiResponseHandler(iBus));
  }
}
