/*
 * Robolectric test of TenureChannelAdapter in a RecyclerView that is measured and laid out by hand
 * at a width of 1080. Two channels are parsed from JSON, the first row is clicked and then the
 * second with no layout pass in between. The adapter's listener must then report the second
 * channel.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.dcs.cardissuance.data.model.TenureChannel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TenureChannelAdapterTest {

    @Test
    public void aSecondTapBeforeTheListIsLaidOutAgainSelectsItsChannel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<TenureChannel> channels = new ArrayList<>();
        // Gson fills only the channel field; a phone number and an email address give two rows.
        channels.add(new Gson().fromJson("{\"channel\":\"5550001234\"}", TenureChannel.class));
        channels.add(new Gson().fromJson("{\"channel\":\"ann@example.org\"}", TenureChannel.class));
        // A one-element array lets the lambda store the latest selection.
        final TenureChannel[] selected = {null};
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new TenureChannelAdapter(channels, channel -> selected[0] = channel));
        // The width is exact and the height is capped at 1920, so both rows get child views before
        // the clicks.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        // the first tap refreshes the whole list; the second comes before the next layout pass
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();

        // assertSame checks identity, so the adapter must hand back the list's own object.
        assertSame(channels.get(1), selected[0]);
    }
}
