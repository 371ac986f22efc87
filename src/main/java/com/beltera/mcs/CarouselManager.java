/*
 * Loads a raw JSON carousel configuration through Gson into a pool of configured tiles, then
 * builds the shown tile list from that pool in priority order, capped at a maximum display count.
 * initialize must run first: its loadConfig call fills allTiles, priority and maxDisplayCount, and
 * reads the enabled flag from a boolean resource. Subclasses supply cards through setCards and
 * react through onUpdate. updateCardProvisioning changes one card's push-provisioning flag,
 * rebuilds the tiles and then fires onUpdate, while lookups match tile names ignoring case.
 */
package com.beltera.mcs;

import android.content.Context;

import com.google.gson.Gson;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.carousel.CarouselAction$NullPointerException;
import com.beltera.mcs.views.carousel.config.CarouselConfig;
import com.beltera.mcs.views.carousel.config.CarouselItem;
import com.beltera.mcs.views.carousel.tiles.CarouselTiles;
import com.beltera.mcs.views.carousel.tiles.CarouselTilesFactory;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CarouselManager {

    protected ErrorLogger logger = new ErrorLogger();
    /**
     * Tiles currently shown, a subset of allTiles that rebuildTiles chooses and refreshTileOrder
     * orders and caps.
     */
    protected List<CarouselTiles> tiles = new ArrayList<>();
    private CarouselConfig config;
    /**
     * Tile names in display order, copied from the configuration; while it is still null,
     * rebuildTiles leaves tiles empty.
     */
    String[] priority;
    protected List<OndotCard> cards = new ArrayList<>();
    protected boolean enabled = true;
    private boolean initialized;
    private OndotCard selectedCard;
    /**
     * Upper bound on the shown tile count; 4 until loadConfig replaces it with the configured
     * value.
     */
    private int maxDisplayCount = 4;
    /**
     * Every tile built from the configuration, whether or not it is enabled or shown.
     */
    protected List<CarouselTiles> allTiles = new ArrayList<>();

    public CarouselManager() {}

    /***
     * This method is used to load CarouselManager
     **/

    public void initialize(boolean initialized, Context context) {
        logger = new ErrorLogger();
        this.initialized = initialized;
        // Resetting tiles makes getTileCount return 0 until rebuildTiles runs, so the carousel is
        // not visible straight after initialize.
        this.tiles = new ArrayList<>();
        loadConfig(context);
    }

    /***
     * This method is used to validate if Carousal module is enabled/disabled.
     **/

    public boolean isEnabled() {
        return this.enabled;
    }

    /***
     * This method is used to fetch CarouselTiles.
     **/

    public CarouselTiles getTileByName(String nameStr) {
        try {
            // Searches only the shown tiles; on a miss the fallback call passes null, which
            // returns null, so a miss yields null rather than a tile from allTiles.
            for (CarouselTiles carouselTiles : this.tiles)
                if (carouselTiles.getName().equalsIgnoreCase(nameStr))
                    return carouselTiles;

            return getTileFromAll(null);
        } catch (CarouselAction$NullPointerException ex) {
            return null;
        }
    }

    /***
     * This method is used to set the selected card.
     **/

    protected void setSelectedCard(OndotCard ondotCard) {
        try {
            selectedCard = ondotCard;
        } catch (CarouselAction$NullPointerException ignored) {}
    }

    /***
     * This method is used to check if Carousel is visible and is available.
     **/

    public boolean isCarouselVisible() {
        // Needs both the enabled flag and at least one shown tile; enabled with zero tiles gives
        // false.
        return isEnabled() && getTileCount() != 0;
    }

    /***
     * This method is used to check if any card is wallet eligible.
     **/

    public boolean hasWalletEligibleCard() {
        // A null or empty card list gives false; otherwise the loop stops at the first card that
        // passes isWalletEligible.
        if(cards != null && !cards.isEmpty()) {
            for(OndotCard card : cards) {
                if(isWalletEligible(card)) return true;
            }
        }
        return false;
    }

    /***
     * This method is used to fetch count of CarouselTiles.
     **/

    public int getTileCount() {
        try {
            return this.tiles != null ? this.tiles.size() : 0;
        } catch (CarouselAction$NullPointerException ex) {
            return 0;
        }
    }

    /***
     * This method is used to fetch CarouselTiles by name.
     **/

    public CarouselTiles getTileFromAll(String nameStr) {
        // A null name returns null at once, which is also where the recursive call at the end of
        // the search stops after one step.
        if (nameStr == null) {
            return null;
        }
        try {
            for (CarouselTiles carouselTiles : this.allTiles) if (carouselTiles.getName().equalsIgnoreCase(nameStr)) return carouselTiles;
            return getTileFromAll(null);
        } catch (CarouselAction$NullPointerException ex) {
            return null;
        }
    }

    /***
     * This method is used to fetch OndotCard.
     **/

    public OndotCard getSelectedCard() {
        return this.selectedCard;
    }

    /***
     * This method is used to refresh order of CarouselTiles.
     **/

    public void refreshTileOrder() {
        int indexInt = 0;
        try {
            // Swaps each found priority tile into the next front slot. With tiles [B, A, C] and
            // priority [A, C], A at index 1 swaps with 0 giving [A, B, C], then C at 2 swaps with
            // 1 giving [A, C, B]. Names not among the shown tiles give index -1 and leave indexInt
            // unchanged.
            for (String cardName : this.priority) {
                CarouselTiles tiles = getTileByName(cardName);
                int currentIndex = this.tiles.indexOf(tiles);
                if (currentIndex >= 0 && cardName != null) {
                    Collections.swap(this.tiles, currentIndex, indexInt);
                    indexInt++;
                }
            }

            int tilesCount = this.tiles.size();
            int maxDisplaySize = this.maxDisplayCount;
            // Keeps the first maxDisplayCount tiles as a subList view of the previous list; with 6
            // tiles and the default 4, the last 2 are dropped.
            if(tilesCount > maxDisplaySize) this.tiles = this.tiles.subList(0, maxDisplaySize);
            this.logger.log("", XorStringDecoder.decodeString("", 6) + this.tiles.size());
        } catch (Exception e) {
            this.logger.log(XorStringDecoder.decodeString("", 6), XorStringDecoder.decodeString("", 3) + e.toString());
        }
    }

    /***
     * This method is used to validate if OndotCard is wallet eligible.
     **/

    public boolean isWalletEligible(final OndotCard card) {
        // All three checks must pass; a null card is never eligible.
        return (card != null && card.isEligibleWallet() && card.canAddPushProvisioning());
    }

    public boolean hasPaymentDueDate(OndotCard card) {
        try {
            // True only when both the card and its due date are non-null.
            if (card != null && card.getPaymentDueDate() != null) {
                return true;
            }
        } catch (CarouselAction$NullPointerException ignored) {}
        return false;
    }

    /***
     * This method is used to fetch the cards.
     **/

    public List<OndotCard> getCards() {
        return this.cards;
    }

    /***
     * This method is used to load Carousel configuration file.
     **/

    private void loadConfig(Context context) {
        // A stored config skips both the enabled flag read and the JSON parse on later initialize
        // calls.
        if (this.config == null) {
            this.enabled = context.getResources().getBoolean(R.bool.app_carousel_enable);
            // The reader is closed by try-with-resources; any failure is caught and logged, and
            // fields assigned before the failure keep their new values.
            try (Reader json = new InputStreamReader(context.getResources().openRawResource(R.raw.carousel_config))) {
                this.config = new Gson().fromJson(json, CarouselConfig.class);
                this.allTiles = new ArrayList<>();
                this.maxDisplayCount = this.config.getMaxDisplableCount();
                this.priority = this.config.getPriority().toArray(new String[0]);
                if (this.config.getCarouselItems() != null) {
                    // Each item becomes a tile through the factory; items the factory returns null
                    // for are left out of allTiles, and the image name is resolved to a resource
                    // id in the app's own package.
                    for (int index = 0; index < this.config.getCarouselItems().size(); index++) {
                        CarouselItem carouselItem = this.config.getCarouselItems().get(index);
                        CarouselTiles carouselTiles = CarouselTilesFactory.getInstance().getTiles(context, carouselItem.getName());
                        if (carouselTiles != null) {
                            carouselTiles.setTitle(carouselItem.getTitle());
                            carouselTiles.setSubTitle(carouselItem.getSubTitle());
                            carouselTiles.setImage(context.getResources().getIdentifier(carouselItem.getImage(), StringDecryptor.decrypt(413, ""), context.getPackageName()));
                            this.allTiles.add(carouselTiles);
                        }
                    }
                }
            } catch (Exception e) {
                this.logger.log(StringDecryptor.decrypt(69, ""), StringDecryptor.decrypt(-112, "") + e.toString());
            }
        }
    }

    /***
     * This method is used to add tiles in Array.
     **/

    protected void addTile(String name) {
        // Adds whatever getTileFromAll returns for the name; rebuildTiles calls this only after
        // confirming that tile exists and is enabled.
        if(name != null) this.tiles.add(getTileFromAll(name));
    }

    /***
     * This method is used to set the list of cards.
     **/

    protected void setCards(List<OndotCard> cards) {
        // Copies the list so later changes to the caller's list do not alter cards; null is
        // ignored and the old list kept.
        if(cards != null) this.cards = new ArrayList<>(cards);
    }

    /***
     * This method is used to update card provisioning.
     **/

    public void updateCardProvisioning(boolean ready, String cardId) {
        try {
            // When disabled nothing changes and onUpdate is not called.
            if (this.enabled) {
                List<OndotCard> cards = getCards();
                List<OndotCard> updatedCardList = new ArrayList<>();
                if (cards != null && !cards.isEmpty()) {
                    Iterator<OndotCard> iterator = cards.iterator();
                    while (true) {
                        if (!iterator.hasNext()) break;
                        OndotCard card;
                        // Every card is carried into the new list; only cards whose id matches
                        // cardId ignoring case get the flag set to ready, and cardId must be
                        // non-null whenever any card exists.
                        if (cardId.equalsIgnoreCase((card = iterator.next()).getcardId())) {
                            card.setCanAddPushProvisioning(ready);
                            this.logger.log(StringDecryptor.decrypt(93, ""), StringDecryptor.decrypt(4, "") + card.getcardId() + StringDecryptor.decrypt(6, "") + ready);
                        }
                        updatedCardList.add(card);
                    }
                }
                // Cards and tiles are both rebuilt before onUpdate, so the callback sees the
                // updated state.
                this.cards = new ArrayList<>(updatedCardList);
                rebuildTiles();
                onUpdate();
            }
        } catch (CarouselAction$NullPointerException ignored) {}
    }

    /***
     * This method is used to rebuild CarouselTiles.
     **/

    protected void rebuildTiles() {
        // Starts empty and adds, in priority order, each named tile found in allTiles that reports
        // itself enabled; refreshTileOrder then applies ordering and the display cap.
        this.tiles = new ArrayList<>();
        if (this.priority != null) {
            for (String name : this.priority) {
                CarouselTiles carouselTiles = getTileFromAll(name);
                if (carouselTiles != null && carouselTiles.isEnable()) addTile(name);
            }
            refreshTileOrder();
        }
    }

    /***
     * This method is used to check if the card is active or not.
     **/

    public boolean isCardActive(OndotCard div) {
        try {
            if(div != null) {
                // A null card is inactive; an empty on/off value counts as active, and any other
                // value is active only when it equals the decoded constant.
                if (!div.getisCardOn().equals("")) {
                    if (!div.getisCardOn().equals(XorStringDecoder.decodeString("", 16 + 77))) {
                        return false;
                    }
                }
                return true;
            }
        } catch (CarouselAction$NullPointerException ignored) {}
        return false;
    }

    /***
     * Callback triggered once the cards are updated.
     **/

    public abstract void onUpdate();
}
