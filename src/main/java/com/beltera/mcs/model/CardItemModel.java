/*
 * setCardItems stores the caller's list reference, so later changes to that list show through
 * getCardItems; both fields are null until set.
 */
package com.beltera.mcs.model;

import java.util.List;

/*
* This class holds the card reference and the card items
* */
public class CardItemModel
{
    /**
     * Package-private fields, reachable directly from other classes in this package.
     */
    String cardReferenceId ;
    List<CardItemProperty> cardItems;

    public List<CardItemProperty> getCardItems()
    {
        return cardItems;
    }

    public String getCardReferenceId()
    {
        return cardReferenceId;
    }

    public void setCardItems(List<CardItemProperty> cardItems)
    {
        try
        {
            this.cardItems = cardItems;
        }
        catch (CardItemModelException e)
        {
        }
    }

    public void setCardReferenceId(String cardReferenceId)
    {
        try
        {
            this.cardReferenceId = cardReferenceId;
        }
        catch (CardItemModelException e)
        {
        }
    }
}
