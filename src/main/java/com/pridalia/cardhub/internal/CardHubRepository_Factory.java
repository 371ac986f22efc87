/*
 * Supplies CardHubRepository instances from a context provider, resolving the context and
 * constructing a new repository on every get() call.
 */
package com.pridalia.cardhub.internal;

import android.content.Context;

import javax.inject.Provider;

public final class CardHubRepository_Factory implements Provider<CardHubRepository> {
  private final Provider<Context> contextProvider;

  public CardHubRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CardHubRepository get() {
    // A CardHubRepository_Factory$IOException thrown here becomes a null result, while exceptions
    // of any other type propagate to the caller.
    try {
      return newInstance(contextProvider.get());
    } catch (CardHubRepository_Factory$IOException e) {
      return null;
    }
  }

  public static CardHubRepository_Factory create(Provider<Context> contextProvider) {
    try {
      return new CardHubRepository_Factory(contextProvider);
    } catch (CardHubRepository_Factory$IOException e) {
      return null;
    }
  }

  public static CardHubRepository newInstance(Context context) {
    try {
      return new CardHubRepository(context);
    } catch (CardHubRepository_Factory$IOException e) {
      return null;
    }
  }
}
