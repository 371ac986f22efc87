package com.beltera.mcs.views.primespot;

/**
 * Told when the user picks one of a page's prime spots, or closes them.
 */
public interface PrimeSpotCallback {
    void onPrimeSpotSelected(PrimeSpotManager.PRIME_SPOT spot);

    void onPrimeSpotClosed();
}
