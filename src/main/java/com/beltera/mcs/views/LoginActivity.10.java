package com.beltera.mcs.views;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import com.beltera.cardappbiometric.CardAppBiometricCallback;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.landingpagedecider.LandingPageDecider;
import com.beltera.mcs.views.multichannel.MultiChannelBitPositionProvider;
import com.beltera.mcs.views.multichannel.PersonalInfoScreen;

public class LoginActivity extends BaseActivity implements View.OnClickListener, CardAppBiometricCallback {

    SharedPreferences preferences;

    /**
     * Navigate to either PersonalInfoScreen or the landing page.
     *
     * @param nextPage What the next page is, as returned by LandingPageDecider.
     */
    private void navigateToNextScreen(LandingPageDecider.NextPage nextPage) {

        // the bit field stored in phone storage
        int stored_bit_field = preferences.getInt(StringDecryptor.decode(8, ""), -1);

        // whether the user is a new account
        boolean is_new_account = OnDotApiUtils.isBitSet(stored_bit_field,
                MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getNewAccountBitPosition());

        // whether the bit at the secondary channel position is set
        boolean is_secondary_channel_set = OnDotApiUtils.isBitSet(stored_bit_field,
                MultiChannelBitPositionProvider.getInstance(MCSApplicationInstance.getContext()).getSecondaryChannelBitPosition());

        // whether the user has seen the personal info page
        boolean has_seen_personal_info = preferences.getBoolean(StringDecryptor.decode(6, ""), true);

        if (!preferences.getBoolean(StringDecryptor.decode(441, ""), true)) {

            Context applicationContext = getApplicationContext();
            if (FeatureFlagStore.getInstance(applicationContext).isFeatureEnabled(StringDecryptor.decode(4, ""))) {

                Context applicationContext1 = getApplicationContext();
                if (FeatureFlagStore.getInstance(applicationContext1).isFeatureEnabled(StringDecryptor.decode(3213, ""))
                        && (is_new_account || is_secondary_channel_set) && !has_seen_personal_info) {
                    /*
                    Send the user to the personal info page
                     */
                    Intent intent = new Intent(this, PersonalInfoScreen.class);
                    intent.putExtra(StringDecryptor.decode(5, ""), true);
                    startActivity(intent);
                    return;
                }
            }
        }

        /*
        Send the user to the landing page
         */
        Intent landingPage = OnDotAppUtils.getLandingPageIntent(this);
        landingPage.putExtra(StringDecryptor.decode(5, ""), true);
        landingPage.putExtra(StringDecryptor.decode(6, ""), true);
        landingPage.putExtra(StringDecryptor.decode(1121, ""), nextPage == LandingPageDecider.NextPage.SECONDARY);
        landingPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(landingPage);
    }
}
