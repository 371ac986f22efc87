/*
 * Sends PrimeSpotManager callbacks back to the owning CardDetailFragment. A PRIMARY selection
 * opens the fragment's spot details through the manager singleton, and SECONDARY hands off to the
 * fragment's own action. Any other spot value does nothing.
 */
package com.beltera.mcs.views.fragment;

import com.beltera.mcs.views.primespot.PrimeSpotCallback;
import com.beltera.mcs.views.primespot.PrimeSpotManager;

class CardPrimeSpotCallback implements PrimeSpotCallback {
    final CardDetailFragment outer;

    CardPrimeSpotCallback(CardDetailFragment fragment) {
        super();
        this.outer = fragment;
    }

    @Override
    public void onPrimeSpotSelected(PrimeSpotManager.PRIME_SPOT spot) {
        if (spot == PrimeSpotManager.PRIME_SPOT.PRIMARY) {
            PrimeSpotManager.getInstance().openSpot(this.outer.getActivity(), this.outer, this.outer.primeSpotInfo.getSpotDetails());
        } else if (spot == PrimeSpotManager.PRIME_SPOT.SECONDARY) {
            this.outer.handlePrimeSpotAction();
        }

    }

    @Override
    public void onPrimeSpotClosed() {
        try {
            // Close is forwarded; a CardDetailFragment$Exception thrown here goes no further.
            this.outer.closePrimeSpot();
        } catch (CardDetailFragment$Exception e) {
            ;
        }

    }
}
