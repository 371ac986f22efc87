/*
 * Supplies FirebaseInstanceId by delegating to CardHubModule.INSTANCE, and create always hands out
 * the single factory held in InstanceHolder. The module's result passes through Dagger's
 * checkNotNullFromProvides, so a null from the module raises an error instead of being returned.
 */
package com.pridalia.cardhub;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardHubModule_ProvideFirebaseInstanceIdFactory implements Provider {
  @Override
  public FirebaseInstanceId get() {
    return provideFirebaseInstanceId();
  }

  public static CardHubModule_ProvideFirebaseInstanceIdFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseInstanceId provideFirebaseInstanceId() {
    try {
      return Preconditions.checkNotNullFromProvides(CardHubModule.INSTANCE.provideFirebaseInstanceId());
    } catch (CardHubModuleProvideFirebaseInstanceIdFactoryException e) {
      return null;
    }
  }

  /**
   * Loaded on the first create call, so the singleton is built then; if construction throws the
   * handled exception, INSTANCE and every create result stay null.
   */
  private static final class InstanceHolder {
    private static final CardHubModule_ProvideFirebaseInstanceIdFactory INSTANCE;

    static {
      CardHubModule_ProvideFirebaseInstanceIdFactory instance = null;
      try {
        instance = new CardHubModule_ProvideFirebaseInstanceIdFactory();
      } catch (CardHubModuleProvideFirebaseInstanceIdFactoryException e) {
        // INSTANCE stays null
      }
      INSTANCE = instance;
    }
  }
}
