/*
 * Pairs a merchant type code with its Insights totals and the display data the screens need: two
 * colour values held as ints and a name. Every field is a plain mutable property set after
 * construction.
 */
package com.beltera.mcs.spendinsights.model;

/**
 * The spend of one merchant type in a month, with the colours and name the screens show it in.
 */
public class MerchantTypeInsight {
    private String typeCode;
    /**
     * The getter returns this same Insights object, so changes made through it change this type's
     * totals.
     */
    private Insights insights;
    private int merchantColor;
    private int merchantSecondaryColor;
    private String merchantName;

    public String getTypeCode() {
        return typeCode;
    }

    public Insights getInsights() {
        return insights;
    }

    public void setInsights(Insights insights) {
        this.insights = insights;
    }

    public int getMerchantColor() {
        return merchantColor;
    }

    public void setMerchantColor(int merchantColor) {
        this.merchantColor = merchantColor;
    }

    public int getMerchantSecondaryColor() {
        return merchantSecondaryColor;
    }

    public void setMerchantSecondaryColor(int merchantSecondaryColor) {
        this.merchantSecondaryColor = merchantSecondaryColor;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
