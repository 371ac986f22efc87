// Stand-in for the Play services tap-and-pay client (see TapAndPay): no wallet is set up, so the wallet's id, the
// device id and a token's status fail with TAP_AND_PAY_NO_ACTIVE_WALLET, the token list is empty, and the screens
// that create a wallet, tokenize a card or select a token are never shown.
package com.google.android.gms.tapandpay;

import android.app.Activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class TapAndPayClient {
    TapAndPayClient() {
    }

    private static <T> Task<T> noWallet() {
        return Tasks.forException(new ApiException(new Status(TapAndPay.TAP_AND_PAY_NO_ACTIVE_WALLET)));
    }

    /** The wallet's data never changes here, so no listener is ever told. */
    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {
    }

    public void removeDataChangedListener(TapAndPay.DataChangedListener listener) {
    }

    public Task<String> getActiveWalletId() {
        return noWallet();
    }

    public Task<String> getStableHardwareId() {
        return noWallet();
    }

    public Task<List<TokenInfo>> listTokens() {
        return Tasks.forResult(new ArrayList<>());
    }

    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) {
        return noWallet();
    }

    public void createWallet(Activity activity, int requestCode) {
    }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
    }

    public void requestSelectToken(Activity activity, String issuerTokenId, int tokenServiceProvider, int requestCode) {
    }
}
