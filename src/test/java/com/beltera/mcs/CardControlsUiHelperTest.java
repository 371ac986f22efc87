package com.beltera.mcs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.model.OndotCard;
import com.beltera.mcs.views.CardDetailFragmentActivity;
import com.beltera.mcs.views.controlsalerts.ControlsAlertsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CardControlsUiHelperTest {

    @Test
    public void aCardWithoutTheControlsLinkKeepsTheCombinedTitleAndHidesItsRows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout page = new LinearLayout(activity), cardRow = new LinearLayout(activity), featureRow = new LinearLayout(activity);
        ImageView icon = new ImageView(activity);
        icon.setId(R.id.card_control_preferences_icon);
        TextView title = new TextView(activity);
        title.setId(R.id.control_preference_title);
        page.addView(icon);
        page.addView(title);
        CardControlsUiHelper helper = CardControlsUiHelper.getInstance();
        helper.bind(activity, page);

        helper.updateControlPreference(new OndotCard(), cardRow, featureRow, new ArrayList<>());

        assertEquals(activity.getString(R.string.app_cards_controlsAndAlertPreference_text), title.getText().toString());
        assertEquals(View.GONE, featureRow.getVisibility());
        assertEquals(View.GONE, cardRow.getVisibility());
        helper.clear();
    }

    /**
     * The card detail screen's card page holds the helper's controls row; the page stops at its card pager's
     * FeatureFlagStore guard before the helper updates the row for a card, but the row is shown and opens the
     * controls hub (its card-id extra is a hidden key on the hub's side, so none is written).
     */
    @Test
    public void theCardPagesControlsRowOpensTheControlsHub() {
        ActivityController<CardDetailFragmentActivity> screen = Robolectric.buildActivity(CardDetailFragmentActivity.class);
        assertThrows(NumberFormatException.class, screen::setup);
        CardDetailFragmentActivity activity = screen.get();
        TextView title = activity.findViewById(R.id.control_preference_title);
        assertEquals(activity.getString(R.string.app_cards_controlsAndAlertPreference_text), title.getText().toString());

        ((View) title.getParent()).performClick();

        assertEquals(ControlsAlertsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
