/*
 * Robolectric tests that start DigitalWalletActivity through setup and check its title and both
 * wallet choices. They then hand DeepLinkRouter.openLandingPage a view intent and read the next
 * started activity from the shadow. That intent must target LandingPageActivity and carry over the
 * link's data and extras.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.beltera.mcs.views.DigitalWalletActivity;
import com.beltera.mcs.views.LandingPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    @Test
    public void theWalletLinksScreenShowsTheWalletChoice() {
        Activity screen = Robolectric.buildActivity(DigitalWalletActivity.class).setup().get();

        assertEquals(screen.getString(R.string.dcs_select_digital_wallet_screen_title), screen.getTitle().toString());
        assertNotNull(screen.findViewById(R.id.layoutGooglePay));
        assertNotNull(screen.findViewById(R.id.layoutSamsungPay));
    }

    @Test
    public void aLinkThatIsNotHandledOpensTheLandingPageWithItsDataAndExtras() {
        Activity screen = Robolectric.buildActivity(DigitalWalletActivity.class).setup().get();
        // A custom-scheme link plus one extra, so both the data string and the "page" extra can be
        // checked on the forwarded intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bank://card/offers")).putExtra("page", "offers");

        DeepLinkRouter.openLandingPage(screen, link);

        // openLandingPage starts an activity rather than returning one; getNextStartedActivity
        // takes the intent that the screen launched, or returns null if none was launched.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("bank://card/offers", opened.getDataString());
        assertEquals("offers", opened.getStringExtra("page"));
    }
}
