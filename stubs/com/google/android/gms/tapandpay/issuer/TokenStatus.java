// Stand-in (see tapandpay.TapAndPay): a token's state and whether it is the selected one.
package com.google.android.gms.tapandpay.issuer;

public class TokenStatus {
    private int tokenState;
    private boolean selected;

    public int getTokenState() {
        return tokenState;
    }

    public boolean isSelected() {
        return selected;
    }
}
