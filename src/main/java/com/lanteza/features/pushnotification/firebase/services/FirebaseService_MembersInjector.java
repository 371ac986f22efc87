/*
 * Dagger members injector for FirebaseService, holding one provider per injected field. When
 * injectMembers runs, it pulls a value from each provider and writes it straight into the matching
 * field of the service. The static create method and the per-field inject methods let generated
 * components build the injector or set a single field without an injector instance.
 */
package com.lanteza.features.pushnotification.firebase.services;

import com.pridalia.cardhub.CardHubMessagingService;
import com.pridalia.cardhub.CardHubNotifications;
import com.lanteza.features.cardhub.HandleCardHubNotification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebaseService_MembersInjector implements MembersInjector<FirebaseService> {
  private final Provider<CardHubMessagingService> cardHubMessagingServiceProvider;

  private final Provider<CardHubNotifications> cardHubNotificationsProvider;

  private final Provider<HandleCardHubNotification> handleCardHubNotificationProvider;

  public FirebaseService_MembersInjector(
      Provider<CardHubMessagingService> cardHubMessagingServiceProvider,
      Provider<CardHubNotifications> cardHubNotificationsProvider,
      Provider<HandleCardHubNotification> handleCardHubNotificationProvider) {
    this.cardHubMessagingServiceProvider = cardHubMessagingServiceProvider;
    this.cardHubNotificationsProvider = cardHubNotificationsProvider;
    this.handleCardHubNotificationProvider = handleCardHubNotificationProvider;
  }

  /**
   * Equivalent to the constructor; this is the factory form generated components call.
   */
  public static MembersInjector<FirebaseService> create(
      Provider<CardHubMessagingService> cardHubMessagingServiceProvider,
      Provider<CardHubNotifications> cardHubNotificationsProvider,
      Provider<HandleCardHubNotification> handleCardHubNotificationProvider) {
    return new FirebaseService_MembersInjector(cardHubMessagingServiceProvider, cardHubNotificationsProvider, handleCardHubNotificationProvider);
  }

  @Override
  public void injectMembers(FirebaseService instance) {
    // get is called on every injection, so whether instances are shared depends on each provider's
    // scope. These direct assignments compile only because the target fields are not private.
    injectCardHubMessagingService(instance, cardHubMessagingServiceProvider.get());
    injectCardHubNotifications(instance, cardHubNotificationsProvider.get());
    injectHandleCardHubNotification(instance, handleCardHubNotificationProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument is stored as is.
   */
  public static void injectCardHubMessagingService(FirebaseService instance,
      CardHubMessagingService cardHubMessagingService) {
    instance.cardHubMessagingService = cardHubMessagingService;
  }

  public static void injectCardHubNotifications(FirebaseService instance,
      CardHubNotifications cardHubNotifications) {
    instance.cardHubNotifications = cardHubNotifications;
  }

  public static void injectHandleCardHubNotification(FirebaseService instance,
      HandleCardHubNotification handleCardHubNotification) {
    instance.handleCardHubNotification = handleCardHubNotification;
  }
}
