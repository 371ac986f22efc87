package com.beltera.mcs.views;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.DigitalWalletFragment;

/**
 * The digital-wallet screen a wallet link opens (DeepLinkRouter.openDigitalWallet), handed the stored
 * credentials and the link's account token as extras. It hosts the wallet choice (DigitalWalletFragment).
 */
public class DigitalWalletActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DigitalWalletFragment fragment = DigitalWalletFragment.newInstance();
        setTitle(fragment.getTitleRes());
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }
}
