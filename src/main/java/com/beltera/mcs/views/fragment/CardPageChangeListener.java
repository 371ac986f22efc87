/*
 * Relays ViewPager events to CardDetailFragment so it can tell a swipe from other page changes.
 * Each scroll state is appended to the fragment's shared scrollStates list, and the list is
 * cleared again when scrolling goes idle. onPageScrolled keeps the latest pixel offset.
 * onPageSelected reads both values, marks a swipe, selects and optionally collects the card,
 * refreshes details when the pager had moved, and then passes the position, the card and the
 * change flag to the fragment.
 */
package com.beltera.mcs.views.fragment;

import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.model.OndotCard;

import java.util.ArrayList;
import java.util.List;

class CardPageChangeListener implements ViewPager.OnPageChangeListener {
    final CardDetailFragment outer;
    /**
     * Last positionOffsetPixels reported; stays 0 until the pager scrolls.
     */
    int offsetPixels;

    CardPageChangeListener(CardDetailFragment fragment) {
        super();
        this.outer = fragment;
        this.offsetPixels = 0;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.outer.scrollStates.add(Integer.valueOf(state));
        // State 0 is ViewPager.SCROLL_STATE_IDLE, so the list only ever holds the states of the
        // gesture in progress.
        if (state == 0) {
            this.outer.scrollStates.clear();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        try {
            this.offsetPixels = positionOffsetPixels;
        } catch (CardDetailFragment$Exception e) {
            ;
        }

    }

    @Override
    public void onPageSelected(int position) {
        CardDetailFragment.trackPageSelected(position);
        List<OndotCard> selectedCards;
        // A drag followed by settling leaves exactly two entries (1, 2) when the page is selected;
        // any other count leaves cardSwiped unchanged.
        if (this.outer.scrollStates.size() == 2) {
            this.outer.cardSwiped = true;
        }

        this.outer.selectCard(position);
        if (this.outer.isCardDataCollectionEnabled()) {
            selectedCards = new ArrayList<>();
            // Only the newly selected card is wrapped in a one-element list for the collector.
            selectedCards.add((OndotCard) this.outer.cards.get(position));
            this.outer.cardDataCollector.collect(this.outer.getApplicationContext(), selectedCards);
        }

        // A positive offset from the last onPageScrolled means the page moved under the finger
        // before selection.
        if (this.offsetPixels > 0) {
            CardDetailFragment.access$8700(this.outer, false);
            this.outer.refreshCardDetails();
        }

        boolean cardChanged;
        // The compared value is selectedCardPosition as it stands after selectCard ran above.
        if (this.outer.selectedCardPosition != position) {
            cardChanged = true;
        } else {
            cardChanged = false;
        }

        CardDetailFragment.access$8800(this.outer, position);
        CardDetailFragment.access$8400(this.outer, (OndotCard) this.outer.cards.get(position));
        CardDetailFragment.access$8900(this.outer, true, cardChanged);
    }
}
