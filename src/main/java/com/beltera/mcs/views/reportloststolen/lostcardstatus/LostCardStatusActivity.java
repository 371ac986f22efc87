package com.beltera.mcs.views.reportloststolen.lostcardstatus;

import android.app.Activity;

/**
 * The lost or stolen card's claim status screen: opened for a flagged card with its reference id
 * (CardLinkHandler, PushNotificationRouter) and as the claim workflow's target screen.
 */
public class LostCardStatusActivity extends Activity {
}
