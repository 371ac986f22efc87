package com.pridalia.cardhub;

import androidx.fragment.app.Fragment;

/**
 * Host callbacks for a launched card. The host must add the fragment from onCardViewCreated to its
 * own view.
 */
public interface CardHubCallback {
  /**
   * Method invoked when a Launch Card operation completes successfully.
   */
  void onLaunchCardCompleted();

  /**
   * Method invoked when a Launch Card operation fails.
   */
  void onLaunchCardFailed();

  /**
   * Method invoked when the card session needs to be renewed.
   */
  void onRenewCardSession();

  /**
   * Receives the created card fragment so that the host can add it to its view.
   */
  void onCardViewCreated(Fragment fragment);
}
