package com.beltera.mcs.spendinsights.view;

import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySpendActivityTest {
    /** Opened as the home screen opens it, My Spend stops where it asks for its layout inflater by a hidden service name. */
    @Test
    public void opensUpToItsPagesHiddenInflaterLookup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySpendActivity.class);
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(MySpendActivity.class, intent).create());
    }
}
