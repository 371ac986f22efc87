/*
 * Creates ChallengeResourceRepository instances: get() fetches a Context from its provider and
 * passes it to newInstance, which calls the repository's constructor.
 */
package com.lanteza.features.challenge;

import android.content.Context;

import javax.inject.Provider;

public final class ChallengeResourceRepository_Factory implements Provider<ChallengeResourceRepository> {
  private final Provider<Context> activityProvider;

  public ChallengeResourceRepository_Factory(Provider<Context> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ChallengeResourceRepository get() {
    return newInstance(activityProvider.get());
  }

  /**
   * This must stay in the repository's package because the repository constructor is
   * package-private.
   */
  public static ChallengeResourceRepository newInstance(Context activity) {
    return new ChallengeResourceRepository(activity);
  }
}
