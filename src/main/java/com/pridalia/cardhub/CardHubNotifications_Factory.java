/*
 * Singleton provider whose get builds a new CardHubNotifications with the no-argument constructor
 * each time, returning null if CardHubNotificationsException is raised.
 */
package com.pridalia.cardhub;

import javax.inject.Provider;

public final class CardHubNotifications_Factory implements Provider {
  @Override
  public CardHubNotifications get() {
    return newInstance();
  }

  public static CardHubNotifications_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardHubNotifications newInstance() {
    try {
      return new CardHubNotifications();
    } catch (CardHubNotificationsException e) {
      return null;
    }
  }

  /**
   * Loaded on the first create call; INSTANCE stays null if building the factory throws the
   * handled exception.
   */
  private static final class InstanceHolder {
    private static final CardHubNotifications_Factory INSTANCE;

    static {
      CardHubNotifications_Factory instance = null;
      try {
        instance = new CardHubNotifications_Factory();
      } catch (CardHubNotificationsException e) {
        // INSTANCE stays null
      }
      INSTANCE = instance;
    }
  }
}
