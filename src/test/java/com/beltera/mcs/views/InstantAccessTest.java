/*
 * Opens the passcode dialog screen with a plain explicit intent and checks that its passcode field
 * and authorize button are visible and that the screen stays open.
 */
package com.beltera.mcs.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.beltera.mcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstantAccessTest {

    /** The passcode screen, opened as InstantAccessActivity opens it, shows its field and buttons (SDK 35). */
    @Test
    public void thePasscodeScreenOpensWithItsFieldAndButtons() {
        // setup() runs through resume, so the views read below are in the state a user first sees.
        InstantAccessAuthorizationDialogActivity activity = Robolectric.buildActivity(InstantAccessAuthorizationDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InstantAccessAuthorizationDialogActivity.class)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edittext_instant_access_dialog_passcode).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_instant_access_dialog_authorize).getVisibility());
        assertFalse(activity.isFinishing());
    }
}
