/*
 * Serializable holder of card details, where validateCardInfo checks that the three identifying
 * strings are present. Three fields have two setters each: setCardTypeWithNumber,
 * setCardTypeWithNumber1 and setUsrName write the same fields as setCrdTypeWithNo,
 * setCrdTypeWithNo1 and setUsername.
 */
package com.beltera.mcs.dynamicworkflow.views.models;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The card a workflow is about: its type and last digits, holder name and currency symbol.
 */
public class CardSummaryModel implements Serializable {
    private String crdTypeWithNo;
    private String crdTypeWithNo1;
    private String username;
    private String currencySymbol;

    public String getCrdTypeWithNo() {
        return crdTypeWithNo;
    }

    public void setCrdTypeWithNo(String crdTypeWithNo) {
        this.crdTypeWithNo = crdTypeWithNo;
    }

    public String getCrdTypeWithNo1() {
        return crdTypeWithNo1;
    }

    public void setCrdTypeWithNo1(String crdTypeWithNo1) {
        this.crdTypeWithNo1 = crdTypeWithNo1;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    /**
     * Writes the same field as setCrdTypeWithNo, so whichever of the two is called last wins.
     */
    public void setCardTypeWithNumber(String cardTypeWithNumber) {
        this.crdTypeWithNo = cardTypeWithNumber;
    }

    public void setCardTypeWithNumber1(String cardTypeWithNumber1) {
        this.crdTypeWithNo1 = cardTypeWithNumber1;
    }

    public void setUsrName(String usrName) {
        this.username = usrName;
    }

    /** @return whether the card's type with number and its holder name are known */
    public boolean validateCardInfo() {
        // TextUtils.isEmpty treats null and "" alike, and currencySymbol is not checked. Example:
        // username "" with both type fields set gives false.
        return !TextUtils.isEmpty(crdTypeWithNo) && !TextUtils.isEmpty(crdTypeWithNo1) && !TextUtils.isEmpty(username);
    }
}
