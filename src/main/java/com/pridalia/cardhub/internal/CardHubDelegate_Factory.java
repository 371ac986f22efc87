/*
 * Supplies CardHubDelegate instances built from a single CardHubFeatureConfig provider,
 * constructing a new delegate on every get() call.
 */
package com.pridalia.cardhub.internal;

import javax.inject.Provider;

public final class CardHubDelegate_Factory implements Provider<CardHubDelegate> {
  /**
   * This is the factory's only dependency, and it is resolved again on each get().
   */
  private final Provider<CardHubFeatureConfig> featureProvider;

  public CardHubDelegate_Factory(Provider<CardHubFeatureConfig> featureProvider) {
    this.featureProvider = featureProvider;
  }

  @Override
  public CardHubDelegate get() {
    // get() and newInstance both catch CardHubDelegate_Factory$ArrayOutOfBoundsException and
    // return null, so a failing constructor yields null on either path.
    try {
      return newInstance(featureProvider.get());
    } catch (CardHubDelegate_Factory$ArrayOutOfBoundsException e) {
      return null;
    }
  }

  public static CardHubDelegate_Factory create(Provider<CardHubFeatureConfig> featureProvider) {
    try {
      return new CardHubDelegate_Factory(featureProvider);
    } catch (CardHubDelegate_Factory$ArrayOutOfBoundsException e) {
      return null;
    }
  }

  public static CardHubDelegate newInstance(CardHubFeatureConfig feature) {
    try {
      return new CardHubDelegate(feature);
    } catch (CardHubDelegate_Factory$ArrayOutOfBoundsException e) {
      return null;
    }
  }
}
