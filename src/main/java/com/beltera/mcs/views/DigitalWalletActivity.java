package com.beltera.mcs.views;

import android.app.Activity;

/**
 * The digital-wallet screen a wallet link opens (DeepLinkRouter.openDigitalWallet), handed the stored
 * credentials and the link's account token as extras.
 */
public class DigitalWalletActivity extends Activity {
}
