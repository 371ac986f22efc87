/*
 * Builds CardHub objects from eight injected providers of its collaborators. The providers are
 * stored once, at construction. Each get() call asks every provider for a value and hands the
 * values to newInstance, which calls the CardHub constructor. Nothing is cached, so each get()
 * builds a new CardHub, though the providers may hand back shared collaborators. If the CardHub
 * constructor throws CardHub_Factory$Exception, the caller receives null instead of the exception.
 */
package com.pridalia.cardhub;

import android.content.Context;

import com.pridalia.cardhub.internal.CardHubConfigs;
import com.pridalia.cardhub.internal.CardHubDelegate;
import com.pridalia.cardhub.internal.CardHubFeatureConfig;
import com.pridalia.cardhub.internal.CardHubRepository;
import com.pridalia.cardhub.internal.analytics.CardHubAnalytics;
import com.pridalia.cardhub.internal.firebase.FirebaseService;

import javax.inject.Provider;

public final class CardHub_Factory implements Provider<CardHub> {
  /**
   * Providers are kept exactly as given, with no null check, so a null provider only fails once
   * get() calls it.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CardHubDelegate> delegateProvider;

  private final Provider<CardHubConfigs> configsProvider;

  private final Provider<CardHubFeatureConfig> featureProvider;

  private final Provider<CardHubRepository> repositoryProvider;

  private final Provider<CardHubNotifications> notificationsProvider;

  private final Provider<CardHubAnalytics> analyticsProvider;

  private final Provider<FirebaseService> firebaseProvider;

  public CardHub_Factory(Provider<Context> contextProvider,
      Provider<CardHubDelegate> delegateProvider, Provider<CardHubConfigs> configsProvider,
      Provider<CardHubFeatureConfig> featureProvider,
      Provider<CardHubRepository> repositoryProvider,
      Provider<CardHubNotifications> notificationsProvider,
      Provider<CardHubAnalytics> analyticsProvider, Provider<FirebaseService> firebaseProvider) {
    this.contextProvider = contextProvider;
    this.delegateProvider = delegateProvider;
    this.configsProvider = configsProvider;
    this.featureProvider = featureProvider;
    this.repositoryProvider = repositoryProvider;
    this.notificationsProvider = notificationsProvider;
    this.analyticsProvider = analyticsProvider;
    this.firebaseProvider = firebaseProvider;
  }

  @Override
  public CardHub get() {
    // Providers are resolved left to right, context first and firebase last, so any side effects
    // of a provider happen in that order. A null result from newInstance is passed straight back
    // to the caller.
    return newInstance(contextProvider.get(), delegateProvider.get(), configsProvider.get(), featureProvider.get(), repositoryProvider.get(), notificationsProvider.get(), analyticsProvider.get(), firebaseProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same eight providers in the same order.
   */
  public static CardHub_Factory create(Provider<Context> contextProvider,
      Provider<CardHubDelegate> delegateProvider, Provider<CardHubConfigs> configsProvider,
      Provider<CardHubFeatureConfig> featureProvider,
      Provider<CardHubRepository> repositoryProvider,
      Provider<CardHubNotifications> notificationsProvider,
      Provider<CardHubAnalytics> analyticsProvider, Provider<FirebaseService> firebaseProvider) {
    try {
      return new CardHub_Factory(contextProvider, delegateProvider, configsProvider, featureProvider, repositoryProvider, notificationsProvider, analyticsProvider, firebaseProvider);
    } catch (CardHub_Factory$Exception e) {
      return null;
    }
  }

  /**
   * Builds a CardHub from values that are already resolved, without going through any provider;
   * get() delegates here.
   */
  public static CardHub newInstance(Context context, CardHubDelegate delegate,
      CardHubConfigs configs, CardHubFeatureConfig feature, CardHubRepository repository,
      CardHubNotifications notifications, CardHubAnalytics analytics, FirebaseService firebase) {
    try {
      return new CardHub(context, delegate, configs, feature, repository, notifications, analytics, firebase);
    } catch (CardHub_Factory$Exception e) {
      return null;
    }
  }
}
