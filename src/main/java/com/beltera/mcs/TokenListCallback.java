package com.beltera.mcs;

import com.beltera.mcs.model.WalletToken;

import java.util.List;

/** What GooglePayTokenManager found of the cards' wallet tokens: whether it could ask, why not, and the tokens. */
public interface TokenListCallback {
    void onTokensLoaded(boolean success, Exception error, List<WalletToken> tokens);
}
