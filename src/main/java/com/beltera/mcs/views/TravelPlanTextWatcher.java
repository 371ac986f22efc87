/*
 * Watches the country input of an InternationalTravelPlan and reacts only in onTextChanged.
 * Non-empty text clears the layout error and shows the clear button. Empty text hides the button
 * and returns focus and accessibility focus to the field.
 */
package com.beltera.mcs.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

class TravelPlanTextWatcher implements TextWatcher
	{
		/**
		 * The plan whose countryInputLayout, clearButton and countryInput fields are read and
		 * changed directly.
		 */
		final InternationalTravelPlan travelPlan;
		
		TravelPlanTextWatcher(InternationalTravelPlan internationaltravelplan)
		{
			super();
			travelPlan = internationaltravelplan;
		}

		public void afterTextChanged(Editable editable)
		{
		}

		public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
		{
		}

		public void onTextChanged(CharSequence charsequence, int i, int j, int k)
		{
			// Typing a first letter gives length 1 and takes this branch. Deleting the last letter
			// gives length 0 and takes the else branch.
			if (charsequence.length() > 0)
			{
				travelPlan.countryInputLayout.setError(null);
				travelPlan.clearButton.setVisibility(View.VISIBLE);
				// Dropping the content description lets accessibility services read the typed text
				// instead of the description.
				travelPlan.countryInput.setContentDescription(null);
			} else
			{
				travelPlan.clearButton.setVisibility(View.GONE);
				travelPlan.countryInput.requestFocus();
				travelPlan.countryInput.setFocusable(true);
				travelPlan.countryInput.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
				// Sends an accessibility focus event so that a screen reader moves its focus back
				// to the now empty field.
				travelPlan.countryInput.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
			}
		}
	}
