package com.beltera.mcs.views;

import android.app.Activity;

/**
 * The PayPal push-provisioning screen a wallet link opens while provisioning is active
 * (DeepLinkRouter.openPayPalProvisioning), handed the link's provision id as an extra.
 */
public class PaypalPushProvisioningActivity extends Activity {
}
