package com.beltera.mcs.views;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FundTransferActivityTest {

    /** The transfer page asks for its layout inflater by a hidden service name, gets none and stops before its form shows. */
    @Test
    public void opensUpToItsPagesHiddenInflaterLookup() {
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(FundTransferActivity.class).create());
    }
}
