/*
 * Supplies ViewPager pages for a list of OndotCard objects, building each page from a
 * CardFrontView. When a stored feature flag enables adding cards, the last position becomes an
 * AddCardView page instead. The flag is read only once, in the constructor, so a later change to
 * it is not seen until a new adapter is built. setCards swaps in a copy of the list and asks the
 * pager to refresh. destroyItem removes the view that instantiateItem added and returned as the
 * page key.
 */
package com.beltera.mcs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.beltera.mcs.adapters.CardDetailPageAdapter$ArrayOutOfBoundsException;
import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.utils.FeatureFlagStore;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter
{
    private Context context;
    private List<OndotCard> cards;
    private CardFrontView cardPresenter;
    /**
     * Stays false unless the flag store both holds the decoded feature key and reports the other
     * decoded feature enabled.
     */
    private boolean addCardEnabled = false;

    public CardPagerAdapter(Context ctx, List<OndotCard> inCards)
    {
        context = ctx;
        cards = inCards;

        // Check if cards can be added from this app.
        if(FeatureFlagStore.getInstance(ctx.getApplicationContext()).hasStoredFeature(XorStringDecoder.decodeString("", 87)))
        {
            addCardEnabled = FeatureFlagStore.getInstance(ctx.getApplicationContext()).isFeatureEnabled(XorStringDecoder.decodeString("", 4));
        }
    }

    /**
     * Replaces the card list of this adapter with a copy of the provided one.
     * @param inCards the new card list.
     */
    public void setCards(List<OndotCard> inCards)
    {
        try{
            // Copying means later changes to the caller's list do not alter what the pager shows
            // until setCards is called again.
            cards = new ArrayList<>(inCards);

            notifyDataSetChanged();
        }
        catch(CardDetailPageAdapter$ArrayOutOfBoundsException ignored){}
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        try{
            ((ViewPager)container).removeView((View)object);
        }
        catch(CardDetailPageAdapter$ArrayOutOfBoundsException ignored){}
    }

    @Override
    public int getCount()
    {
        // A null list yields zero pages.
        return(cards != null) ? cards.size() : 0;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        View cardView;

        // With add-card enabled, the last position shows the Add Card view, so the entry at index
        // size − 1 is never drawn as a card.
        if(this.addCardEnabled && (position == cards.size() - 1))
        {
            OndotCard cloneCard = new OndotCard();
            List<OndotCard> cardList;
            if(Integer.parseInt("") != 0){
                cloneCard = null;
                cardList = null;
            }
            else {
                cardList = this.cards;
            }

            // With three entries the clone source is index 1; with fewer than two entries,
            // cloneCard stays the new empty OndotCard.
            if(cardList.size() - 2 >= 0)
            {
                // Use the card before the "Add Card" option to provide values for the Add Card view to use as clones.
                cloneCard = this.cards.get((Integer.parseInt("") != 0 ? 1 : this.cards.size()) - 2);
            }

            // Return the "Add Card" view.
            AddCardView addPresenter = new AddCardView(context, cloneCard, this.cards);
            cardView = (Integer.parseInt("") != 0 ? null : addPresenter.getItemView());

            container.addView(cardView, 0);

            return cardView;
        }
        else
        {
            // Return a normal card.
            cardPresenter = new CardFrontView(context, cards.get(position));
            // Page descriptions are only added when there is more than one card, e.g. position 0
            // of 3.
            if(this.cards.size() > 1)
            {
                cardPresenter.appendPageDescription(position, cards.size());
            }

            cardView = cardPresenter.getView();

            container.addView(cardView, 0);

            return cardView;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // The page view itself serves as the key object returned by instantiateItem.
        return view == object;
    }
}
