package com.beltera.mcs.views.fragment;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.beltera.mcs.views.CardDetailFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CardToggleTest {

    /**
     * The card detail screen hosts the card page, whose on/off toggle runs CardToggleTask/CardUntilOffToggleTask.
     * The page stops while it opens, before the toggle shows: its card pager asks FeatureFlagStore whether cards may
     * be added, and that read begins at an Integer.parseInt("") guard. (The toggle's own send, through
     * ActionHandler to EventReporter.sendSignalB0, begins at one too.)
     */
    @Test
    public void theCardPageStopsAtTheFeatureFlagGuardBeforeItsToggleShows() {
        NumberFormatException stop = assertThrows(NumberFormatException.class,
                () -> Robolectric.buildActivity(CardDetailFragmentActivity.class).setup());
        String trace = Arrays.toString(stop.getStackTrace());
        assertTrue(trace.contains("FeatureFlagStore.hasStoredFeature"));
        assertTrue(trace.contains("CardDetailFragment.refreshView"));
    }
}
