// Stand-in (see tapandpay.TapAndPay): a token of the wallet's list, which the stand-in's empty wallet never holds.
package com.google.android.gms.tapandpay.issuer;

public class TokenInfo {
    private String issuerTokenId;
    private String fpanLastFour;
    private String dpanLastFour;
    private int tokenServiceProvider;
    private int tokenState;
    private boolean isDefaultToken;

    public String getIssuerTokenId() {
        return issuerTokenId;
    }

    public String getFpanLastFour() {
        return fpanLastFour;
    }

    public String getDpanLastFour() {
        return dpanLastFour;
    }

    public int getTokenServiceProvider() {
        return tokenServiceProvider;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean getIsDefaultToken() {
        return isDefaultToken;
    }
}
