/*
 * Builds CFCWelcomeActivity from its newIntent factory with an account id, a card id, an empty
 * CardFreeCashStatus and a currency code. It then checks the two button labels and where each
 * button leads: enroll starts CFCEnrollActivity and later finishes the screen.
 */
package com.beltera.mcs.views.cardfreecash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.beltera.mcs.R;
import com.beltera.mcs.model.cfc.CardFreeCashStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CFCWelcomeActivityTest {

    @Test
    public void theWelcomeButtonsSayWhatTheyDo() {
        CFCWelcomeActivity welcome = Robolectric.buildActivity(CFCWelcomeActivity.class, CFCWelcomeActivity.newIntent(
                RuntimeEnvironment.getApplication(), "account-1", "card-1", new CardFreeCashStatus(), "USD")).setup().get();
        Button enroll = welcome.findViewById(R.id.button_how_it_works);
        Button later = welcome.findViewById(R.id.button_later);
        assertEquals("Enroll", enroll.getText().toString());
        assertEquals("Later", later.getText().toString());

        enroll.performClick();
        // getNextStartedActivity returns the intent that the click recorded on the activity's
        // shadow, without launching that activity.
        assertEquals(CFCEnrollActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Later is clicked last, after the started intent has been read, and finishing is checked
        // through isFinishing.
        later.performClick();
        assertTrue(welcome.isFinishing());
    }
}
