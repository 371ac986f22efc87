/*
 * Declares the single callback that reports an event on a carousel tile, together with its view
 * and index.
 */
package com.beltera.mcs;

import android.view.View;

import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

public interface CarouselTileListener {
    void onTileEvent(View view, CarouselTiles tile, int index);
}
