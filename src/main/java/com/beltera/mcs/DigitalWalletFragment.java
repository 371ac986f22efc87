/*
 * Fragment that inflates a wallet-selection layout and keeps its two wallet option views so the
 * visibility setters can show or hide them. The setters must run only after onCreateView, because
 * both view fields are unset before it. Each lifecycle override reports to
 * InstrumentationCallbacks before calling super.
 */
package com.beltera.mcs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.dcs.cardissuance.views.fragment.pushprovisioning.SelectDigitalWalletFragment$ParseException;

public class DigitalWalletFragment extends Fragment {

    private View googlePayLayout;
    private View samsungPayLayout;

    public static DigitalWalletFragment newInstance() {
        try {
            return new DigitalWalletFragment();
        } catch (SelectDigitalWalletFragment$ParseException unused) {
            return null;
        }
    }

    /**
     * Returns the resource id of the screen title, not the resolved text.
     */
    public int getTitleRes() {
        return R.string.dcs_select_digital_wallet_screen_title;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        View inflate = layoutInflater.inflate(R.layout.fragment_select_digital_wallet, null);
        DigitalWalletFragment digitalWalletFragment;
        View view;
        if (Integer.parseInt("0") != 0) {
            digitalWalletFragment = null;
            view = null;
        } else {
            view = inflate.findViewById(R.id.layoutGooglePay);
            digitalWalletFragment = this;
        }
        digitalWalletFragment.googlePayLayout = view;
        this.samsungPayLayout = inflate.findViewById(R.id.layoutSamsungPay);
        return inflate;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * first wallet option view.
     */
    public void setGooglePayVisibility(int i) {
        try {
            this.googlePayLayout.setVisibility(i);
        } catch (SelectDigitalWalletFragment$ParseException unused) {
        }
    }

    /**
     * Same contract as setGooglePayVisibility, applied to the second wallet option view.
     */
    public void setSamsungPayVisibility(int i) {
        try {
            this.samsungPayLayout.setVisibility(i);
        } catch (SelectDigitalWalletFragment$ParseException unused) {
        }
    }

    @Override
    public void onPause() {
        InstrumentationCallbacks.onPauseCalled(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        InstrumentationCallbacks.onResumeCalled(this);
        super.onResume();
    }

    @Override
    public void onStart() {
        InstrumentationCallbacks.onStartCalled(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        InstrumentationCallbacks.onStopCalled(this);
        super.onStop();
    }

}
