/*
 * Displays a list of CarouselTiles as ViewPager pages inflated from carousel_item. Each page shows
 * an icon, a title and an optional subtitle, and carries a 1-based spoken description and a click
 * callback to an OnTileClickListener. The tile list is never null after construction: a null list
 * becomes empty, and setTiles ignores null. Because getItemPosition always returns POSITION_NONE,
 * every notifyDataSetChanged from setTiles makes the pager destroy and rebuild all its pages
 * through destroyItem and instantiateItem.
 */
package com.beltera.mcs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.views.carousel.CarouselPagerAdapter$ArrayOutOfBoundsException;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

import java.util.ArrayList;
import java.util.List;

public class CarouselTilesAdapter extends PagerAdapter
{
    /**
     * Tile click listener
     */
    public interface OnTileClickListener
    {
        /**
         * Receives the clicked view, its tile and its zero-based pager position.
         */
        void onTileClick(View view, CarouselTiles tile, int position);
    }

    private List<CarouselTiles> tiles;
    private Context context;
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnTileClickListener listener;

    //region Constructors
    public CarouselTilesAdapter(List<CarouselTiles> tiles, Context context, OnTileClickListener listener)
    {
        this.tiles = tiles;
        if (this.tiles == null)
        {
            this.tiles = new ArrayList<>();
        }

        this.context = context;
        this.listener = listener;
    }
    //endregion

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        try
        {
            container.removeView((View) object);
        }
        catch (CarouselPagerAdapter$ArrayOutOfBoundsException ignored) {}
    }

    @Override
    public int getCount()
    {
        int count = 0;

        try
        {
            count = (tiles != null) ? tiles.size() : 0;
        }
        catch (CarouselPagerAdapter$ArrayOutOfBoundsException e) {}

        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Inflated with attachToRoot false, so the view is only added to the pager later, at index
        // 0.
        View itemView = LayoutInflater.from(context).inflate(R.layout.carousel_item, container, false);

        ImageView imgTile = itemView.findViewById(R.id.icon);
        TextView txtTitle = itemView.findViewById(R.id.carouselTxtTitle);
        TextView txtSubtitle = itemView.findViewById(R.id.carouselTxtSubTitle);

        // getTile returns null instead of throwing for a position outside the list.
        CarouselTiles tile = getTile(position);
        if (tile != null)
        {
            if (Integer.parseInt("0") == 0)
            {
                bindIcon(position, imgTile, tile);
            }
            // Without a subtitle, the subtitle view is hidden and the title is shown alone; when
            // the title is also empty, it is hidden too, leaving only the icon.
            if (TextUtils.isEmpty(tile.getSubTitle()))
            {
                txtSubtitle.setVisibility(View.GONE);
                if (TextUtils.isEmpty(tile.getTitle()))
                {
                    txtTitle.setVisibility(View.GONE);
                }
                else
                {
                    txtTitle.setText(tile.getTitle());
                }
            }
            else
            {
                bindText(txtTitle, txtSubtitle, tile);
            }

            // Positions are reported 1-based, so the first of five tiles gets getTalkBack(1, 5).
            itemView.setContentDescription(tile.getTalkBack(position + 1, getCount()));

            if (Integer.parseInt("0") == 0)
            {
                InstrumentationCallbacks.setOnClickListenerCalled(itemView, view ->
                {
                    if (listener != null)
                    {
                        // The tile and position are captured when the page is built; since
                        // setTiles rebuilds every page, they stay in step with the list.
                        listener.onTileClick(view, tile, position);
                    }
                });
            }

            container.addView(itemView, 0);
        }
        else
        {
            // With no tile, the inflated view is never attached, yet it is still returned as the
            // page key.
            container.removeView(itemView);
        }

        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        try
        {
            return view.equals(object);
        }
        catch (CarouselPagerAdapter$ArrayOutOfBoundsException e)
        {
            return false;
        }
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    //region Private Methods
    private void bindIcon(int position, ImageView imgTile, CarouselTiles tile)
    {
        // An image id of 0 means no image, which leaves the layout's default icon and background
        // untouched.
        if (tile.getImage() != 0)
        {
            imgTile.setImageResource(tiles.get(position).getImage());

            if (imgTile.getBackground() != null)
            {
                // The tint is only applied when the layout gives the icon a background drawable.
                imgTile.getBackground().setTint(ContextCompat.getColor(context, R.color.color_app_icon_image));
            }
        }
    }

    private void bindText(TextView txtTitle, TextView txtSubtitle, CarouselTiles tile)
    {
        try
        {
            // A tile whose name matches the decoded key, ignoring case, gets title and subtitle
            // joined by one space in the title view, e.g. "Pay" and "Bills" become "Pay Bills",
            // and the subtitle view is hidden.
            if (tile.getName().equalsIgnoreCase(StringDecryptor.decrypt((Integer.parseInt("0") != 0 ? 1 : 4), "")))
            {
                txtTitle.setText(tile.getTitle() + " " + tile.getSubTitle());
                txtSubtitle.setVisibility(View.GONE);
            }
            else
            {
                txtTitle.setText(tile.getTitle());
                txtSubtitle.setText(tile.getSubTitle());
                // Made visible explicitly rather than relying on the layout's default visibility.
                txtSubtitle.setVisibility(View.VISIBLE);
            }
        }
        catch (CarouselPagerAdapter$ArrayOutOfBoundsException ignored) {}
    }
    //endregion

    //region Accessors
    public CarouselTiles getTile(int position)
    {
        // Any exception, such as an index outside the list, yields null.
        CarouselTiles tile = null;

        try
        {
            tile = tiles.get(position);
        }
        catch (Exception ignored) {}

        return tile;
    }

    public void setTiles(List<CarouselTiles> tiles)
    {
        if (tiles != null)
        {
            // The list is stored as given, not copied, so the caller's later changes to it appear
            // on the next refresh.
            this.tiles = tiles;
        }

        notifyDataSetChanged();
    }
    //endregion
}
