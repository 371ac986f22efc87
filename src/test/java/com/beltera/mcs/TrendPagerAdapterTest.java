/*
 * Checks that TrendPagerAdapter, built with its boolean argument true and every other argument
 * except the activity null, adds one fragment for each page it instantiates when pages 1 and 2 are
 * made inside one startUpdate/finishUpdate pair.
 */
package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrendPagerAdapterTest {

    /** The landing screen's pager (alternate tabs) makes its pages 1 and 2 as a pager does when page 1 is shown. */
    @Test
    public void theAlternateTabsSecondAndThirdPagesAreAddedSideBySide() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout pages = new FrameLayout(activity);
        pages.setId(View.generateViewId());
        activity.setContentView(pages);
        // Only the activity and the boolean are real, so the test relies on these pages being
        // built without the other collaborators.
        TrendPagerAdapter adapter = new TrendPagerAdapter(activity, null, null, null, null, true, null);

        adapter.startUpdate(pages);
        adapter.instantiateItem(pages, 1);
        adapter.instantiateItem(pages, 2);
        // The count is read after finishUpdate ends the update that startUpdate opened. Two
        // fragments means neither page replaced the other in the container.
        adapter.finishUpdate(pages);

        assertEquals(2, activity.getSupportFragmentManager().getFragments().size());
    }
}
