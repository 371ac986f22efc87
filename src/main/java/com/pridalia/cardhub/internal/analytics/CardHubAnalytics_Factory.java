/*
 * Supplies CardHubAnalytics instances that need no dependencies. The factory itself is a lazily
 * created singleton, while each get() still builds a new analytics object.
 */
package com.pridalia.cardhub.internal.analytics;

import javax.inject.Provider;

public final class CardHubAnalytics_Factory implements Provider<CardHubAnalytics> {
  @Override
  public CardHubAnalytics get() {
    return newInstance();
  }

  public static CardHubAnalytics_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardHubAnalytics newInstance() {
    try {
      return new CardHubAnalytics();
    } catch (CardHubAnalytics_Factory$ParseException e) {
      return null;
    }
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and JVM class
   * initialisation makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final CardHubAnalytics_Factory INSTANCE = new CardHubAnalytics_Factory();
  }
}
