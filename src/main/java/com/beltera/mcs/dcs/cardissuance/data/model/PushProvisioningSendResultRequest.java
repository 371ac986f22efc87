/*
 * A write-only request body of six string fields, each with a setter and no getter, describing the
 * outcome of pushing a card to a wallet.
 */
package com.beltera.mcs.dcs.cardissuance.data.model;

/**
 * Body reporting the outcome of pushing a card to a wallet.
 */
public class PushProvisioningSendResultRequest {

    /**
     * Any field whose setter is never called stays null.
     */
    private String paymentNetworkType;
    private String walletType;
    private String userWalletId;
    /**
     * results and resultCode are separate strings, and setting one never changes the other.
     */
    private String results;
    private String resultCode;
    private String provisioningToken;

    public void setPaymentNetworkType(String paymentNetworkType) {
        this.paymentNetworkType = paymentNetworkType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public void setUserWalletId(String userWalletId) {
        this.userWalletId = userWalletId;
    }

    public void setResults(String results) {
        this.results = results;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setProvisioningToken(String provisioningToken) {
        this.provisioningToken = provisioningToken;
    }
}
