/*
 * Supplies CardHubFeatureConfig by delegating to CardHubModule.INSTANCE, and create always hands
 * out the single factory held in InstanceHolder. The module's result passes through Dagger's
 * checkNotNullFromProvides, so a null from the module raises an error instead of being returned.
 */
package com.pridalia.cardhub;

import com.pridalia.cardhub.internal.CardHubFeatureConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardHubModule_ProvideCardFeatureConfigFactory implements Provider {
  @Override
  public CardHubFeatureConfig get() {
    return provideCardFeatureConfig();
  }

  public static CardHubModule_ProvideCardFeatureConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardHubFeatureConfig provideCardFeatureConfig() {
    try {
      return Preconditions.checkNotNullFromProvides(CardHubModule.INSTANCE.provideCardFeatureConfig());
    } catch (CardHubModuleProvideCardFeatureConfigFactoryException e) {
      return null;
    }
  }

  /**
   * Loaded on the first create call, so the singleton is built then; if construction throws the
   * handled exception, INSTANCE and every create result stay null.
   */
  private static final class InstanceHolder {
    private static final CardHubModule_ProvideCardFeatureConfigFactory INSTANCE;

    static {
      CardHubModule_ProvideCardFeatureConfigFactory instance = null;
      try {
        instance = new CardHubModule_ProvideCardFeatureConfigFactory();
      } catch (CardHubModuleProvideCardFeatureConfigFactoryException e) {
        // INSTANCE stays null
      }
      INSTANCE = instance;
    }
  }
}
