package com.beltera.mcs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.beltera.mcs.model.OndotCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
