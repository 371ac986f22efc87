/*
 * Covers the statement screen and its year picker. The statement activity is expected to throw a
 * NullPointerException during setup. The YearListAdapter is tested on its own in a horizontal
 * RecyclerView hosted by a plain activity, where the first row's button text and a tap on the row
 * are checked against the adapter's click listener.
 */
package com.beltera.mcs.views.statements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;
import com.beltera.mcs.YearListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatementListTest {

    @Test
    public void theStatementPageStopsAtItsInflaterLookedUpUnderAHiddenName() {
        // refreshData asks getSystemService for the layout inflater by a hidden string, which
        // decodes to "" here, so there is no inflater to build the page with
        assertThrows(NullPointerException.class,
                () -> Robolectric.buildActivity(StatementListActivity.class).setup());
    }

    @Test
    public void aYearRowShowsItsYearAndATapSelectsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView years = new RecyclerView(activity);
        years.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The years are copied into an ArrayList so the adapter gets a resizable list;
        // Arrays.asList alone returns a fixed-size view.
        YearListAdapter adapter = new YearListAdapter(activity, new ArrayList<>(Arrays.asList("2026", "2025")));
        adapter.setSelectedYear("2026");
        List<String> selected = new ArrayList<>();
        // Each year the adapter reports on a tap is appended to selected, so its contents show
        // both which row fired and how many times.
        adapter.setOnYearClickListener(selected::add);
        years.setAdapter(adapter);
        activity.setContentView(years);
        // A RecyclerView creates child views only during layout, so the looper is idled and the
        // view is measured and laid out by hand at 1000 by 200 pixels; without this, getChildAt(0)
        // would return null.
        shadowOf(Looper.getMainLooper()).idle();
        years.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        years.layout(0, 0, 1000, 200);

        Button first = years.getChildAt(0).findViewById(R.id.button_year);
        assertEquals("2026", first.getText().toString());
        // The click goes to the row view itself, not its button, and yields exactly one reported
        // year, 2026.
        years.getChildAt(0).performClick();
        assertEquals(Arrays.asList("2026"), selected);
    }
}
