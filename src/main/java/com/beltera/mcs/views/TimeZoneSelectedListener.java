/*
 * Keeps the spinner's shown item in step with the chosen time zone. On each selection it looks up
 * the entry at that position in the activity's timeZones list and puts its display name on the
 * spinner's first child, with down-arrow styling. It also gives that child a spoken label made of
 * the time zone prompt and the name.
 */
package com.beltera.mcs.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorStringDecoder;

class TimeZoneSelectedListener implements AdapterView.OnItemSelectedListener
{
    final DonotDisturbActivity owner;

    TimeZoneSelectedListener(DonotDisturbActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The first child is the view the spinner shows for its current item. If the spinner has
        // no children yet, nothing is updated.
        View childAt = parent.getChildAt(0);
        TextView currItemView = Integer.parseInt("0") != 0 ? null : (TextView) childAt;
        String displayName = (Integer.parseInt("0") != 0 ? null : owner.timeZones).get(position).displayName;

        if(currItemView != null) {
            if(Integer.parseInt("0") == 0) {
                owner.timeZoneSpinner.setArrowDown(currItemView);
            }
            currItemView.setText(displayName);
            currItemView.setContentDescription(owner.getString(R.string.app_dnd_timeZone_text) + XorStringDecoder.decodeString("*%", 4) + displayName);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
