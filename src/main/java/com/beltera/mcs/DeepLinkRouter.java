/*
 * Routes an incoming deep link URI to a screen. handleDeepLink first checks that a query parameter
 * names the expected host. It then sends the link to PayPal provisioning when
 * isPayPalActivityActive reports the ACTIVE state, or to the digital wallet otherwise. Each branch
 * starts an activity only when its required query parameter is non-empty, and it returns whether
 * it did. openLandingPage and openHome are separate entry points that start the landing or home
 * screen directly.
 */
package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.DigitalWalletActivity;
import com.beltera.mcs.views.LandingPageActivity;
import com.beltera.mcs.views.PaypalPushProvisioningActivity;
import com.beltera.mcs.views.deeplink.DeepLinkHandler$ArrayOutOfBoundsException;

public final class DeepLinkRouter {

    /**
     * equalsIgnoreCase is called on the constant, so the match ignores case and a null host gives
     * false instead of throwing.
     */
    public static boolean isPayPalHost(String host) {
        return (Integer.parseInt("") != 0 ? null : StringDecryptor.decrypt(4, "")).equalsIgnoreCase(host);
    }

    /**
     * Starts the provisioning screen only when the provision id parameter is non-empty, and
     * returns that same condition as the result.
     */
    private static boolean openPayPalProvisioning(Context context, Uri uri) {
        String provision_id = uri.getQueryParameter(StringDecryptor.decrypt(89, ""));
        boolean isProvisionIdAvailable = !TextUtils.isEmpty(provision_id);
        if (isProvisionIdAvailable) {
            // start the PaypalPushProvisioningActivity
            Intent p2activity = new Intent(context, PaypalPushProvisioningActivity.class);
            if (Integer.parseInt("") != 0) {
                p2activity = null;
            } else {
                p2activity.putExtra(StringDecryptor.decrypt(-14, ""), provision_id);
            }
            context.startActivity(p2activity);
        }
        return isProvisionIdAvailable;
    }

    // Main method to handle deep link
    public static boolean handleDeepLink(Context context, Uri uri) {
        boolean result = false;
        try {
            // A null uri short-circuits to false, so no activity starts and the method returns
            // false.
            boolean isW5Host = uri != null && isPayPalHost(uri.getQueryParameter(XorStringDecoder.decodeString("", 1071)));
            if (isW5Host) {
                // Provisioning is chosen only for the ACTIVE state. Any other state, or an
                // exception caught while reading it, routes to the digital wallet instead.
                if (isPayPalActivityActive()) {
                    result = openPayPalProvisioning(context, uri);
                } else {
                    result = openDigitalWallet(context, uri);

                }
            }

        } catch (DeepLinkHandler$ArrayOutOfBoundsException e) {
            // Intentionally empty
        }

        return result;
    }

    /**
     * Needs both a non-empty account token in the URI and stored credentials. If either is
     * missing, nothing starts and false is returned. Otherwise the intent carries a boolean flag,
     * the credential id and token, and the account token.
     */
    public static boolean openDigitalWallet(Context context, Uri uri) {
        boolean result = false;
        String accountToken = uri.getQueryParameter(XorStringDecoder.decodeString("", 117));
        boolean isTokenValid = !TextUtils.isEmpty(accountToken);
        if (isTokenValid) {
            // only continue when stored credentials are available
            CredentialStore.Credentials2 credentials = CredentialStore.getInstance().loadCredentials(context);
            if (null != credentials) {
                // start the DigitalWalletActivity
                result = true;

                Intent p2activity = new Intent(context, DigitalWalletActivity.class);

                if (Integer.parseInt("") != 0) {
                    p2activity = null;
                } else {
                    p2activity.putExtra(XorStringDecoder.decodeString("", 81), true);
                }
                p2activity.putExtra(XorStringDecoder.decodeString("", 403),
                        credentials.getId());
                if (Integer.parseInt("") != 0) {
                } else {
                    p2activity.putExtra(XorStringDecoder.decodeString("", 3),
                            credentials.getToken());
                }
                p2activity.putExtra(XorStringDecoder.decodeString("", 6), accountToken);
                context.startActivity(p2activity);
            }
        }

        return result;
    }

    /**
     * Copies the incoming intent's data URI and extras onto a fresh landing page intent. A null
     * intent, or one without data or extras, simply starts the landing page without them.
     */
    public static void openLandingPage(Context context, Intent intent) {
        Intent landingPageIntent = new Intent(context, LandingPageActivity.class);
        if (intent != null) {
            if (intent.getData() != null) {
                landingPageIntent.setData(intent.getData());
            }
            if (intent.getExtras() != null) {
                landingPageIntent.putExtras(intent.getExtras());
            }
        }
        context.startActivity(landingPageIntent);
    }

    public static boolean isPayPalActivityActive() {
        try {
            if (MCSApplicationInstance.getPayPalActivityState()
                    == MCSApplicationInstance.PayPalActivityState.ACTIVE) {
                return true;
            }
        } catch (DeepLinkHandler$ArrayOutOfBoundsException e) {
            // Intentionally empty
        }

        return false;
    }

    public static void openHome(Context context) {
        Intent intent = OnDotAppUtils.getHomeIntent(context);
        if (Integer.parseInt("") != 0) {
            intent = null;
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing home activity in the task to the top and
            // finishes the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }
}
