/*
 * Binds one row through BalanceCardsAdapter and checks three things: the extended-alert layout is
 * visible, the attributes layout is gone, and tapping the alert runs the tap listener passed to
 * the adapter.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BalanceCardsAdapterTest {

    @Test
    public void aRowOfTheExtendedAlertsCardTypeAndStatusShowsTheAlertAndTakesItsTap() {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda set the flag, since a lambda cannot assign a local
        // variable.
        final boolean[] tapped = {false};
        // the row's keys, its card type and its status are hidden strings (empty here)
        HashMap<String, Object> row = new HashMap<>();
        row.put("", "");
        List<HashMap<String, Object>> rows = new ArrayList<>();
        rows.add(row);
        BalanceCardsAdapter adapter = new BalanceCardsAdapter(context, () -> tapped[0] = true, rows);

        // A bare FrameLayout parent and view type 0 are enough to create the row's view outside a
        // RecyclerView.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);

        View alert = holder.itemView.findViewById(R.id.layout_balance_extended_alert);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.layout_attributes).getVisibility());
        // performClick calls the click listener at once, so the next line already sees the flag
        // set.
        alert.performClick();
        assertTrue(tapped[0]);
    }
}
