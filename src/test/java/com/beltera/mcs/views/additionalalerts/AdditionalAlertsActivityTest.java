/*
 * Checks that AdditionalAlertsActivity.NumberPickerDialog, shown under the tag "days" over a plain
 * FragmentActivity, does not outlive a recreation of its host. After the controller recreates the
 * activity, the fragment manager must no longer hold a fragment with that tag.
 */
package com.beltera.mcs.views.additionalalerts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.model.AlertType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdditionalAlertsActivityTest {

    /** The days picker is open when the screen is turned: the system recreates it, and it closes rather than crash. */
    @Test
    public void theDaysPickerOpenWhenTheScreenIsTurnedIsRecreatedAndCloses() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The change listener is a no-op lambda and the range is PickerRange(1, 30, 5); only
        // whether the dialog is present is under test.
        AdditionalAlertsActivity.NumberPickerDialog picker = AdditionalAlertsActivity.NumberPickerDialog.newInstance(screen.get(),
                (numberPicker, oldValue, newValue) -> { }, new AdditionalAlertsActivity.NumberPickerDialog.PickerRange(1, 30, 5), new AlertType());
        picker.show(screen.get().getSupportFragmentManager(), "days");
        // Idling the main looper runs the pending fragment transaction, so the dialog exists
        // before getDialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(picker.getDialog());

        // recreate saves and restores fragment state the way a rotation does, and the looper is
        // idled again so the restored picker can close before the lookup.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("days"));
    }
}
