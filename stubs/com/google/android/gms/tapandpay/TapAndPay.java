// Stand-in for the Play services tap-and-pay API (play-services-tapandpay), which no registry here serves.
// It is a wallet service: as on a device without Google Pay set up, every client answers that there is no wallet.
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {
    public static final int CARD_NETWORK_VISA = 3;
    public static final int CARD_NETWORK_MASTERCARD = 4;
    /** The status code of an answer that asks for a wallet when the device has none. */
    public static final int TAP_AND_PAY_NO_ACTIVE_WALLET = 15002;

    public interface DataChangedListener {
        void onDataChanged();
    }

    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }
}
