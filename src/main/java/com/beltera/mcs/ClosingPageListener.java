package com.beltera.mcs;

import com.beltera.mcs.dcs.cardissuance.data.model.ClosingPageResponse;

/**
 * The screen that shows the journey's closing page.
 */
public interface ClosingPageListener extends ErrorCallback {
    void onClosingPageLoaded(ClosingPageResponse response);
}
