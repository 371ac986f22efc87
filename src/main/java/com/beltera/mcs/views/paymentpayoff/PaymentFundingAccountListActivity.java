package com.beltera.mcs.views.paymentpayoff;

import android.app.Activity;

/**
 * The card's payment funding accounts, opened with the card's reference id to manage them
 * (CardLinkHandler, FundingAccountNavigator).
 */
public class PaymentFundingAccountListActivity extends Activity {
}
