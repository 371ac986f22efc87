package com.beltera.mcs.views.transaction;

import com.squareup.picasso.Callback;

/**
 * Ends the logo shimmer of a transaction page once Picasso has loaded the merchant logo or given up.
 */
class LogoCallback implements Callback {

    private final TransactionDetailFragment fragment;

    LogoCallback(TransactionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        stopShimmer();
    }

    @Override
    public void onError(Exception e) {
        stopShimmer();
    }

    private void stopShimmer() {
        if (fragment.logoShimmer.isShimmerVisible()) {
            fragment.logoShimmer.setShimmer(null);
            fragment.setScrollViewVisible(false);
        }
    }
}
