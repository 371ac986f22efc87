package com.beltera.mcs.views.carousel.tiles;

import android.content.Context;

import com.beltera.mcs.R;

/**
 * A tile of the home screen's carousel: its name, the text and image it shows, and what a tap on it does.
 */
public abstract class CarouselTiles {

    protected final Context context;
    private final String name;
    private String title;
    private String subTitle;
    private int image;

    protected CarouselTiles(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    /**
     * What a screen reader says for the tile at the given place among the tiles.
     */
    public String getTalkBack(int position, int count) {
        return context.getString(R.string.carousel_tile_talkback, title, position, count);
    }

    public boolean isEnable() {
        return true;
    }

    public abstract void onTileClick(int position);
}
