/*
 * Serializable holder of summary strings for one card: holder name, card number mask, reference
 * id, type, currency symbol and group id. Every field starts null and is set only through its
 * setter.
 */
package com.beltera.mcs.model;

import java.io.Serializable;

public class CardSummary
    implements Serializable {

    private String cardHolderName;
    private String cardNumberMask;
    private String cardReferenceId;
    private String cardType;
    private String currencySymbol;
    /**
     * No field here is transient, so Java serialization keeps all six.
     */
    private String groupId;

    public String getCardHolderName()
    {
        return cardHolderName;
    }

    public String getCardReferenceId()
    {
        return cardReferenceId;
    }

    public String getCardType()
    {
        return cardType;
    }

    /**
     * Reads cardNumberMask, but its name does not pair with setCardNumberMask, so bean-style tools
     * that match get and set names see two separate properties.
     */
    public String getCrdNoMask()
    {
        return cardNumberMask;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Each setter assigns directly, with no trimming or null check, so null is stored as given.
     */
    public void setCardHolderName(String cardHolderName)
    {
        try
        {
            this.cardHolderName = cardHolderName;
        }
        catch (CardSummaryException e)
        {
        }
    }

    public void setCardNumberMask(String cardNumberMask)
    {
        try
        {
            this.cardNumberMask = cardNumberMask;
        }
        catch (CardSummaryException e)
        {
        }
    }

    public void setCardReferenceId(String cardReferenceId)
    {
        try
        {
            this.cardReferenceId = cardReferenceId;
        }
        catch (CardSummaryException e)
        {
        }
    }

    public void setCardType(String cardType)
    {
        try
        {
            this.cardType = cardType;
        }
        catch (CardSummaryException e)
        {
        }
    }

    public void setCurrencySymbol(String currencySymbol) {
        try {
            this.currencySymbol = currencySymbol;
        } catch (CardSummaryException e) {
        }
    }

    public void setGroupId(String groupId) {
        try {
            this.groupId = groupId;
        } catch (CardSummaryException e) {
        }
    }

}
