package com.beltera.mcs.views.carousel.config;

/**
 * One tile of raw/carousel_config: its name, texts and the name of its drawable.
 */
public class CarouselItem {

    private String name;
    private String title;
    private String subTitle;
    private String image;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImage() {
        return image;
    }
}
