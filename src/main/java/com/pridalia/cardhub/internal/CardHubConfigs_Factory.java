/*
 * Supplies CardHubConfigs instances built from three providers: context, feature config and
 * repository. On every call, get() resolves each provider in that order and passes the values to
 * newInstance, which constructs a new CardHubConfigs; nothing is cached. If the constructor throws
 * CardHubConfigs_Factory$NullPointerException, the result is null.
 */
package com.pridalia.cardhub.internal;

import android.content.Context;

import javax.inject.Provider;

public final class CardHubConfigs_Factory implements Provider<CardHubConfigs> {
  private final Provider<Context> contextProvider;

  private final Provider<CardHubFeatureConfig> configProvider;

  private final Provider<CardHubRepository> repositoryProvider;

  public CardHubConfigs_Factory(Provider<Context> contextProvider,
      Provider<CardHubFeatureConfig> configProvider,
      Provider<CardHubRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardHubConfigs get() {
    // A null from newInstance reaches the caller unchanged, so code that calls get() may receive
    // null.
    return newInstance(contextProvider.get(), configProvider.get(), repositoryProvider.get());
  }

  public static CardHubConfigs_Factory create(Provider<Context> contextProvider,
      Provider<CardHubFeatureConfig> configProvider,
      Provider<CardHubRepository> repositoryProvider) {
    try {
      return new CardHubConfigs_Factory(contextProvider, configProvider, repositoryProvider);
    } catch (CardHubConfigs_Factory$NullPointerException e) {
      return null;
    }
  }

  public static CardHubConfigs newInstance(Context context, CardHubFeatureConfig config,
      CardHubRepository repository) {
    try {
      return new CardHubConfigs(context, config, repository);
    } catch (CardHubConfigs_Factory$NullPointerException e) {
      return null;
    }
  }
}
