/*
 * Drives a ViewPager tile carousel. attachToView initializes the base manager, clears the shared
 * tiles list, finds the pager and installs an adapter over that same list. loadCards and bindCards
 * push card data into the base class, which rebuilds and reorders the tiles; onUpdate then posts
 * updateTiles to the main thread, so adapter refreshes and visibility changes happen on the UI
 * thread. One shared instance comes from getInstance, so attachToView must run before updates can
 * reach a screen: while enabled, updates are dropped until an adapter exists.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.GooglePayActivity;
import com.beltera.mcs.views.UserRegistrationActivity;
import com.beltera.mcs.views.carousel.CarouselManager$ArrayOutOfBoundsException;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;

import java.util.Collections;
import java.util.List;

public class CarouselController extends CarouselManager {

    /**
     * Created lazily by getInstance; every caller shares this one controller and its view
     * references.
     */
    private static CarouselController instance;

    private ViewPager viewPager;
    private CarouselTilesAdapter adapter;
    private View rootView;

    // Click listener for UI layer
    private CarouselTileListener tileClickListener;

    /**
     * When enabled and attached, this hands the list to the adapter, refreshes it, then shows or
     * hides the views. When disabled, it hides the views whatever the list holds.
     */
    private void updateTiles(List<CarouselTiles> updatedTiles) {
        try {
            if (enabled) {
                if (adapter != null) {
                    adapter.setTiles(updatedTiles);
                    adapter.notifyDataSetChanged();
                    // Runs after the adapter is notified, so the reset to the first page applies
                    // to the new page count.
                    applyTiles(updatedTiles);
                }
            } else {
                applyTiles(null);
            }
        } catch (CarouselManager$ArrayOutOfBoundsException ignored) {

        }
    }


    public static CarouselController getInstance() {
        if (instance == null)
            instance = new CarouselController();
        return instance;
    }

    /**
     * The order matters: cards are stored and tiles rebuilt, then the tiles are reordered, and
     * only then is a UI refresh posted.
     */
    public void loadCards(Context context, List<OndotCard> cards) {
        try {
            bindCards(context, cards);
            reload();
            onUpdate();
        } catch (CarouselManager$ArrayOutOfBoundsException ignored) {

        }
    }

    public void displayCard(OndotCard card) {
        try {
            setSelectedCard(card);
        } catch (CarouselManager$ArrayOutOfBoundsException ignored) {

        }
    }

    @Override
    public void onUpdate() {
        try {
            // Posting to the main looper lets onUpdate be called from any thread. The tiles field
            // is read when the runnable runs, not when it is posted.
            new Handler(Looper.getMainLooper())
                    .post(() -> {
                        try {
                            updateTiles(tiles);
                        } catch (CarouselManager$ArrayOutOfBoundsException ignored) {

                        }
                    });
        } catch (CarouselManager$ArrayOutOfBoundsException ignored) {

        }
    }


    public void reload() {
        refreshTileOrder();
    }

    /**
     * The base class is initialized and the tiles cleared even when rootView is null.
     */
    public void attachToView(boolean enabled, Context context, View rootView) {
        super.initialize(enabled, context);

        // Clear previous adapter tiles
        tiles.clear();

        // With no root view, no pager or adapter is created, so later updateTiles calls do nothing
        // while the carousel is enabled.
        if (rootView == null) return;

        this.rootView = rootView;
        this.viewPager = rootView.findViewById(R.id.carousel_view_pager);

        // Show or hide the carousel for the current tiles
        applyTiles(tiles);

        // ---- Adapter & ViewPager Setup ----
        adapter = new CarouselTilesAdapter(tiles, context, this::dispatchTileClick);

        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    /**
     * A null or empty list hides both the pager and the root view. Otherwise both are shown and
     * the pager jumps to page 0 without animation.
     */
    private void applyTiles(List<CarouselTiles> tiles) {
        if (tiles == null || tiles.isEmpty()) {
            // Hide both the ViewPager and the carousel view
            setViewVisibility(viewPager, View.GONE);
            setViewVisibility(rootView, View.GONE);
            return;
        }

        // Show and reset to first tile
        setViewVisibility(viewPager, View.VISIBLE);
        setViewVisibility(rootView, View.VISIBLE);
        viewPager.setCurrentItem(0, false);
    }

    /**
     * Null views are skipped, so this is harmless before attachToView has found its views.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null)
            view.setVisibility(visibility);
    }

    /**
     * Stores the incoming cards in the base class and rebuilds the tiles from them, without
     * reordering or refreshing the UI; loadCards adds those steps.
     */
    public void bindCards(Context context, List<OndotCard> incomingCards) {
        try {
            setCards(incomingCards);
            rebuildTiles();
        } catch (CarouselManager$ArrayOutOfBoundsException ignored) {

        }
    }


    /**
     * Finds a tile by its old title and edits it in place. The tile is changed only if its name
     * equals oldTitle ignoring case; afterwards a UI refresh is posted.
     */
    public void updateTile(
            String oldTitle,
            int drawableResId,
            String newTitle,
            String newSubTitle
    ) {
        CarouselTiles tile = getTileByName(oldTitle);
        if (tile == null) return;

        if (!tile.getName().equalsIgnoreCase(oldTitle)) {
            return;
        }

        List<CarouselTiles> carouselTiles = tiles;
        int index = carouselTiles.indexOf(tile);

        tile.setTitle(newTitle);
        tile.setSubTitle(newSubTitle);
        tile.setImage(drawableResId);

        // Writes the same edited object back into the slot it was found in, so the tile order
        // stays unchanged.
        tiles.set(index, tile);

        onUpdate();
    }

    // Tile clicks routed through adapter
    private void dispatchTileClick(View view, CarouselTiles tile, int position) {
        // The tile's own click handler runs before the optional UI listener.
        tile.onTileClick(position);

        if (tileClickListener != null) {
            tileClickListener.onTileEvent(view, tile, position);
        }
    }

    public void setTileClickListener(CarouselTileListener listener) {
        try {
            this.tileClickListener = listener;
        } catch (CarouselManager$ArrayOutOfBoundsException ignored) {

        }
    }

    /**
     * Starts the activity in a new task, which Android requires when the context is not an
     * Activity. It passes the registration state and the card's identifying fields as extras, then
     * logs the card id, type and group.
     */
    public void openCardActivity(Context context, OndotCard card) {
        String cardType = card.getcardType();
        String groupId = card.getCardGroupId();
        String crdNo = card.getCrdNo();

        Intent intent = new Intent(context, GooglePayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode("", -30), UserRegistrationActivity.RegistrationState.GOOGLE_PAY);
        intent.putExtra(StringDecoder.decode("", 2223), card.getcardId());
        intent.putExtra(StringDecoder.decode("", -14), crdNo);
        intent.putExtra(StringDecoder.decode("", 1833), cardType);
        intent.putExtra(StringDecoder.decode("", 4), card.getcardUserName());
        intent.putExtra(StringDecoder.decode("", 259), groupId);
        intent.putExtra(StringDecoder.decode("", 2021), card.getPno());
        context.startActivity(intent);
        logger.log(StringDecoder.decode("", 217), StringDecoder.decode("", -6) + card.getcardId() + "" + cardType + " " + card.getCardGroupId());
    }


    /**
     * Selects the card like displayCard does, but lets any exception from setSelectedCard
     * propagate.
     */
    public void setTopicCard(OndotCard card) {
        setSelectedCard(card);
    }

    /**
     * Returns at most one entry: the selected card's user name, or an immutable empty list when no
     * card is selected.
     */
    public List<String> getSelectedCardNames() {
        OndotCard card = getSelectedCard();
        return card == null ? Collections.emptyList() : Collections.singletonList(card.getcardUserName());
    }
}
