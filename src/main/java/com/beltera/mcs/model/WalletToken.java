/*
 * Wraps one token from the Google Pay issuer API, copying out the issuer token id, dpan and fpan
 * last four, service provider, state and default flag when it is built.
 */
package com.beltera.mcs.model;

public class WalletToken {

    private String dpanLastFour;
    private String fpanLastFour;
    private int tokenState;

    public String getDpanLastFour() {
        return dpanLastFour;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public int getTokenState() {
        return tokenState;
    }

    private final String tokenId;
    private final int tokenType;
    private final boolean selected;

    /**
     * Delegates the shared fields to the five-argument constructor, then sets dpanLastFour, which
     * that constructor does not take; getIsDefaultToken becomes the selected flag.
     */
    public WalletToken(com.google.android.gms.tapandpay.issuer.TokenInfo tokenInfo) {
        this(tokenInfo.getIssuerTokenId(), tokenInfo.getFpanLastFour(), tokenInfo.getTokenServiceProvider(),
                tokenInfo.getTokenState(), tokenInfo.getIsDefaultToken());
        this.dpanLastFour = tokenInfo.getDpanLastFour();
    }

    /**
     * Leaves dpanLastFour null; only the TokenInfo constructor fills it.
     */
    public WalletToken(String tokenId, String fpanLastFour, int tokenType, int tokenState, boolean selected) {
        this.tokenId = tokenId;
        this.fpanLastFour = fpanLastFour;
        this.tokenType = tokenType;
        this.tokenState = tokenState;
        this.selected = selected;
    }

    public boolean isDefaultToken() {
        return selected;
    }

    public String getIssuerTokenId() {
        return tokenId;
    }

    /**
     * Returns the int passed as tokenType, which the TokenInfo path fills from
     * getTokenServiceProvider.
     */
    public int getTokenServiceProvider() {
        return tokenType;
    }
}
