/*
 * Carries one read-only string, forWalletSdk, exposed by a single getter.
 */
package com.beltera.mcs.model.pushprovisioning;

public class WalletResponse {

    private String forWalletSdk;

    public String getForWalletSdk() {
        return forWalletSdk;
    }
}
