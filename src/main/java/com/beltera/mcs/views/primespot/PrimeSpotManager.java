package com.beltera.mcs.views.primespot;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.beltera.mcs.views.WebViewActivity;

/**
 * Opens a page's prime spot: the primary spot's page is shown in the app's web view, started from the page that
 * shows the spot.
 */
public class PrimeSpotManager {

    /** The page's two spots: the primary one opens its page here, the page itself handles the secondary one. */
    public enum PRIME_SPOT {
        PRIMARY,
        SECONDARY
    }

    private static PrimeSpotManager instance;

    public static synchronized PrimeSpotManager getInstance() {
        if (instance == null) {
            instance = new PrimeSpotManager();
        }
        return instance;
    }

    /** Shows the spot's page (its address, from PrimeSpotInfo.getSpotDetails) over the given page. */
    public void openSpot(Activity activity, Fragment fragment, String details) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.EXTRA_URL, details);
        fragment.startActivity(intent);
    }
}
