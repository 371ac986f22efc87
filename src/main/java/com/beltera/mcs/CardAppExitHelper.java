/*
 * Leaves the card app by sending a local broadcast whose action comes from XorStringDecoder, then
 * calling exitFromCardApp on the SDK's launch listener if one is set; an uninitialized SDK is
 * logged instead.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.beltera.mcs.sdk.CardAppSDK;
import com.beltera.mcs.sdk.exception.CardAppNotInitializedException;

public class CardAppExitHelper {
    public static void exitCardApp(Context context) {
        Intent backToNative = new Intent(XorStringDecoder.decodeString("", 22));
        // Sent before the SDK lookup, so the broadcast goes out even when getInstance throws.
        LocalBroadcastManager.getInstance(context).sendBroadcast(backToNative);
        try {
            CardAppSDK cardAppSDK = CardAppSDK.getInstance();
            if (cardAppSDK.getLaunchListener() != null) {
                cardAppSDK.getLaunchListener().exitFromCardApp();
            }
        } catch (CardAppNotInitializedException e) {
            new ErrorLogger().logError(XorStringDecoder.decodeString("", 6), e.getMessage());
        }
    }
}
