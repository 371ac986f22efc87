package com.beltera.mcs;

import android.app.Activity;
import android.content.Intent;

import com.beltera.mcs.dcs.cardissuance.manager.CardIssuanceManager;
import com.beltera.mcs.dcs.cardissuance.views.constants.DcsUiConstants;

/**
 * Screen changes of the issuance journey: the transition into the next screen, and the screen a product's card
 * issuance policy leads to (the single-card offer for STANDARD, the digital and physical cards for ALTERNATE, else
 * the journey's next step). The offer screens are opened by name, as the card hub opens the card app, so that the
 * journey does not need them linked.
 */
public class CardIssuanceNavigator {

    private static final String SCREENS = "com.beltera.mcs.dcs.cardissuance.views.activity.";

    public static void navigateNext(Activity activity) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void navigate(Activity activity, DcsUiConstants.CARD_ISSUANCE_POLICY policy) {
        if (policy == null) {
            CardIssuanceManager.getInstance().proceed(activity, null);
            return;
        }
        String screen = policy == DcsUiConstants.CARD_ISSUANCE_POLICY.STANDARD
                ? "useracceptance.singlecard.UserAcceptanceSingleCardActivity"
                : "instantissuance.dualcard.InstantIssuanceDualCardActivity";
        activity.startActivity(new Intent().setClassName(activity, SCREENS + screen));
        navigateNext(activity);
    }
}
