package com.pridalia.cardhub;

/**
 * Host callbacks reporting whether card initialisation succeeded or failed.
 */
public interface CardHubInitCallback {
  /**
   * Method invoked when a Init Card operation completes successfully.
   */
  void onCardInitCompleted();

  /**
   * Method invoked when a Init Card operation fails.
   */
  void onCardInitFailed();
}
