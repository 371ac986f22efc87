package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransactionTextFormatterTest {

    /** A row whose amount is empty (a card-on-file row without a balance, say) shows a zero amount. */
    @Test
    public void anEmptyAmountShowsAsZero() {
        Context context = RuntimeEnvironment.getApplication();
        TextView amount = new TextView(context);

        TransactionTextFormatter.setAmountColored(context, amount, "", "$");

        assertEquals("$0.00", amount.getText().toString());
    }
}
