package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;

/**
 * Makes the carousel's tiles from their names in raw/carousel_config. A tap on a tile is handled by the
 * screen's tile listener (CarouselController.setTileClickListener), which dispatches on the tile's name.
 */
public class CarouselTilesFactory {

    private static CarouselTilesFactory instance;

    public static CarouselTilesFactory getInstance() {
        if (instance == null)
            instance = new CarouselTilesFactory();
        return instance;
    }

    public CarouselTiles getTiles(Context context, String name) {
        if (name == null) return null;
        return new CarouselTiles(context, name) {
            @Override
            public void onTileClick(int position) {}
        };
    }
}
