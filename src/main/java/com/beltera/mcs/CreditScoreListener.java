/*
 * Receives a loaded CreditScoreStatus along with start and finish notifications, on top of
 * ApplicationCallbacks.
 */
package com.beltera.mcs;

import com.beltera.mcs.model.creditwellness.CreditScoreStatus;

public interface CreditScoreListener extends ApplicationCallbacks {
    void onFinish();
    void onStart2();
    void onStatusLoaded(CreditScoreStatus creditScoreStatus);
}
