/*
 * Builds CardHubMessagingService instances from three injected providers, taking a context,
 * configs and a delegate from them on each get call. create wraps the providers in a new factory,
 * and newInstance calls the service constructor. Both return null instead of throwing when
 * CardHubMessagingServiceFactoryException is raised.
 */
package com.pridalia.cardhub;

import android.content.Context;

import com.pridalia.cardhub.internal.CardHubConfigs;
import com.pridalia.cardhub.internal.CardHubDelegate;

import javax.inject.Provider;

public final class CardHubMessagingService_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<CardHubConfigs> configsProvider;

  private final Provider<CardHubDelegate> delegateProvider;

  public CardHubMessagingService_Factory(Provider<Context> contextProvider,
      Provider<CardHubConfigs> configsProvider, Provider<CardHubDelegate> delegateProvider) {
    this.contextProvider = contextProvider;
    this.configsProvider = configsProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public CardHubMessagingService get() {
    // Every provider is asked again on each call, so each get builds a new service.
    return newInstance(contextProvider.get(), configsProvider.get(), delegateProvider.get());
  }

  public static CardHubMessagingService_Factory create(Provider<Context> contextProvider,
      Provider<CardHubConfigs> configsProvider, Provider<CardHubDelegate> delegateProvider) {
    try {
      return new CardHubMessagingService_Factory(contextProvider, configsProvider, delegateProvider);
    } catch (CardHubMessagingServiceFactoryException e) {
      // Returns null rather than a factory if construction raises the handled exception.
      return null;
    }
  }

  /** Proxies {@link CardHubMessagingService#CardHubMessagingService(Context, CardHubConfigs, CardHubDelegate)}. */
  public static CardHubMessagingService newInstance(Context context, CardHubConfigs configs, CardHubDelegate delegate) {
    try {
      return new CardHubMessagingService(context, configs, delegate);
    } catch (CardHubMessagingServiceFactoryException e) {
      return null;
    }
  }
}
