package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import com.beltera.mcs.CarouselController;
import com.beltera.mcs.ScopedViewModel;
import com.beltera.mcs.model.OndotCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardPagesTest {

    /**
     * The carousel opens a card's Google Pay page with the card's extras; the page is a card page
     * (CardDetailBaseActivity), which reads its feature flag before the page is built and stops at
     * FeatureFlagStore's Integer.parseInt("") guard.
     */
    @Test
    public void theCarouselsGooglePayPageStopsAtTheCardPagesFeatureFlagGuard() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OndotCard card = new OndotCard();
        card.setcardId("7");
        CarouselController.getInstance().openCardActivity(home, card);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(GooglePayActivity.class.getName(), opened.getComponent().getClassName());

        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(GooglePayActivity.class, opened).setup());
        String trace = Arrays.toString(stop.getStackTrace());
        assertTrue(trace.contains("FeatureFlagStore.isFeatureEnabled"));
        assertTrue(trace.contains("CardDetailBaseActivity.onCreate"));
    }

    /** Opening a card's payment page logs the card's id, type and group, but not its number or holder's name. */
    @Test
    public void theCarouselLogsNeitherTheCardNumberNorTheHoldersName() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        OndotCard card = new OndotCard();
        card.setcardId("7");
        card.setCardNumber("4111111111111111");
        card.setcardUserName("Jane Doe");
        card.setCardGroupId("g-3");
        ShadowLog.clear();
        CarouselController.getInstance().openCardActivity(home, card);

        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("7") && l.msg.contains("g-3")));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("4111111111111111") || l.msg.contains("Jane Doe")));
    }

    /** The card detail page loads its cards through its view model, which still says loading where the page stops. */
    @Test
    public void theCardDetailPagesViewModelIsLoadingWhereThePageStops() {
        ActivityController<CardDetailFragmentActivity> screen = Robolectric.buildActivity(CardDetailFragmentActivity.class);
        assertThrows(NumberFormatException.class, screen::setup);

        assertTrue(new ViewModelProvider(screen.get().getHost()).get(ScopedViewModel.class).isLoading());
    }
}
