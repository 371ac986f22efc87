package com.beltera.mcs.views;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beltera.mcs.R;
import com.beltera.mcs.model.OnboardingCards;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OnboardingSetupScreeenTest {

    @Test
    public void nextOnTheSecondCardWithoutSetupPagesGoesOnAsFromItsLastPage() {
        ActivityController<OnboardingSetupScreeen> controller = Robolectric.buildActivity(OnboardingSetupScreeen.class);
        // setupLayout sends the card bitmaps through WorkflowActionHandler -> TokenListRequest, behind Integer.parseInt("")
        assertThrows(NumberFormatException.class, controller::create);
        OnboardingSetupScreeen screen = controller.get();
        // as showCard leaves the second of two cards: refreshSetupItems adds no page after the first card
        screen.finishOnly = true;
        screen.cards.add(new OnboardingCards());
        screen.cards.add(new OnboardingCards());
        screen.currentCardIndex = 1;
        screen.authenticated = true;
        screen.setupItems.clear();

        View next = new View(screen);
        next.setId(R.id.button_next);
        screen.onClick(next);
        // nothing to submit for the last card: the screen closes
        assertTrue(screen.isFinishing());
    }
}
