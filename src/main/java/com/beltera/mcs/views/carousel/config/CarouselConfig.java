package com.beltera.mcs.views.carousel.config;

import java.util.List;

/**
 * The home screen carousel's settings, read from raw/carousel_config: how many tiles show at most, the order
 * of the tiles by name, and the tiles themselves.
 */
public class CarouselConfig {

    private int maxDisplableCount;
    private List<String> priority;
    private List<CarouselItem> carouselItems;

    public int getMaxDisplableCount() {
        return maxDisplableCount;
    }

    public List<String> getPriority() {
        return priority;
    }

    public List<CarouselItem> getCarouselItems() {
        return carouselItems;
    }
}
