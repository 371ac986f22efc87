package com.beltera.mcs.views.aow;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.dynamicworkflow.data.model.statemachine.State;

/** The account-opening value-proposition page a login state can name; only what AccountIntentFactory calls. */
public class OnboardValuePropFragmentActivity extends FragmentActivity {
    public static Intent newIntent(Context context, State page) {
        return new Intent(context, OnboardValuePropFragmentActivity.class);
    }
}
