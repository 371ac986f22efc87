/*
 * A Picasso load callback that ends the shimmer animation on a holder's icon container. A failed
 * load stops and removes the shimmer and paints the container with a fixed color decoded from
 * StringCodec. A successful load stops the shimmer only if it was started, which loadCardImage
 * does only for merchants with a logo.
 */
package com.beltera.mcs.views.cardonfile;

import android.graphics.Color;

import com.beltera.mcs.StringCodec;
import com.squareup.picasso.Callback;

class ShimmerImageCallback implements Callback {

    final MerchantParentHolder holder;

    ShimmerImageCallback(MerchantParentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError(Exception e) {

        holder.iconContainer.stopShimmer();
        // Removing the shimmer drops the animation so the plain background color shows.
        holder.iconContainer.setShimmer(null);
        holder.iconContainer.setBackgroundColor(Color.parseColor(StringCodec.decode("`tuvwxyz{", -29)));
    }

    @Override
    public void onSuccess() {

        if (holder.iconContainer.isShimmerStarted()) {
            holder.iconContainer.stopShimmer();
            holder.iconContainer.setShimmer(null);
        }
    }
}
