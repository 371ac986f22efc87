/*
 * Wraps a single Merchant, read through a getter and null by default.
 */
package com.beltera.mcs.model.transactionenrichment;

public class EnrichmentData {

    private Merchant merchant;

    public Merchant getMerchant() {
        return merchant;
    }
}
