package com.beltera.mcs.sdk.internal;

import com.beltera.mcs.ResponseListener;

/**
 * The card app SDK's own server calls.
 */
public class CardAppSDKAPIManager {

    /**
     * A listener for the SDK's calls: the response dispatcher hands it answers that it hands no
     * screen.
     */
    public interface SdkResponseHandler extends ResponseListener {
    }
}
