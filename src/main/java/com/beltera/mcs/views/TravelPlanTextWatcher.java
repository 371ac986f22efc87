package com.beltera.mcs.views;

import android.text.Editable;
import android.text.TextWatcher;

class TravelPlanTextWatcher implements TextWatcher
	{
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

		/**
		 * Non-empty text clears the error and shows the clear button (0 is View.VISIBLE).
		 */
		public void onTextChanged(CharSequence charsequence, int i, int j, int k)
		{
			if (charsequence.length() > 0)
			{
				travelPlan.countryInputLayout.setError(null);
				travelPlan.clearButton.setVisibility(0);
				travelPlan.countryInput.setContentDescription(null);
			} else
			{
				// 8 is View.GONE. Focus returns to the input, and 32768 is
				// TYPE_VIEW_ACCESSIBILITY_FOCUSED, which moves accessibility focus there.
				travelPlan.clearButton.setVisibility(8);
				travelPlan.countryInput.requestFocus();
				travelPlan.countryInput.setFocusable(true);
				travelPlan.countryInput.setImportantForAccessibility(1);
				travelPlan.countryInput.sendAccessibilityEvent(32768);
			}
		}
	}
