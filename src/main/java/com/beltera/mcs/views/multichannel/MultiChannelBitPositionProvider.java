/*
 * Gives the bit positions of four multi-channel flags through one lazily made shared instance,
 * reading each position from an integer resource on every call rather than caching it.
 */
package com.beltera.mcs.views.multichannel;

import android.content.Context;

import com.beltera.mcs.R;

/**
 * Where each multi-channel fact sits in the subscriber's bit field (new account, secondary channel, mobile number,
 * e-mail), as the app's configuration gives them.
 */
public class MultiChannelBitPositionProvider {

    private static MultiChannelBitPositionProvider instance;
    private final Context context;

    private MultiChannelBitPositionProvider(Context context) {
        // Keeps the application context, so the shared instance does not hold on to whichever
        // activity first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads calling at once cannot make two instances; the context passed on
     * later calls is ignored.
     */
    public static synchronized MultiChannelBitPositionProvider getInstance(Context context) {
        if (instance == null) {
            instance = new MultiChannelBitPositionProvider(context);
        }
        return instance;
    }

    public int getNewAccountBitPosition() {
        return context.getResources().getInteger(R.integer.multichannel_newAccount_bit);
    }

    public int getSecondaryChannelBitPosition() {
        return context.getResources().getInteger(R.integer.multichannel_secondaryChannel_bit);
    }

    public int getMobileNumberBit() {
        return context.getResources().getInteger(R.integer.multichannel_mobileNumber_bit);
    }

    public int getEmailBit() {
        return context.getResources().getInteger(R.integer.multichannel_email_bit);
    }
}
