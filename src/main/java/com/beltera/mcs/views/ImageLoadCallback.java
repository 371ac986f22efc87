/*
 * Reports how a Picasso image load for a message list row turned out. On success the image view is
 * made visible. On either outcome the shimmer placeholder is stopped and its shimmer is cleared,
 * so the row stops animating.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Callback;

class ImageLoadCallback implements Callback {
    final MessagesActivity.MessageListAdapter adapter;
    final ImageView imageView;
    final ShimmerFrameLayout shimmerLayout;

    ImageLoadCallback(MessagesActivity.MessageListAdapter adapter, ImageView imageView, ShimmerFrameLayout shimmerLayout) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.shimmerLayout = shimmerLayout;
    }

    /**
     * A failed load leaves the image view's visibility as it was, so only onSuccess reveals the
     * image; the shimmer is still stopped here.
     */
    @Override
    public void onError(Exception e) {
        if(Integer.parseInt("0") == 0) {
            this.shimmerLayout.stopShimmer();
        }
        this.shimmerLayout.setShimmer(null);
    }

    @Override
    public void onSuccess() {
        ImageLoadCallback callback;
        if(Integer.parseInt("0") != 0) {
            callback = null;
        } else {
            this.imageView.setVisibility(View.VISIBLE);
            callback = this;
        }
        callback.shimmerLayout.stopShimmer();
        callback.shimmerLayout.setShimmer(null);
    }
}
