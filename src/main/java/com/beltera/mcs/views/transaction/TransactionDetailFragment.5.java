package com.beltera.mcs.views.transaction;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.R;
import com.beltera.mcs.RequestTask;
import com.beltera.mcs.TransactionTextFormatter;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.OndotTransaction;
import com.beltera.mcs.utils.FeatureFlagStore;
import com.beltera.mcs.views.TransactionDetailActivity;
import com.beltera.mcs.views.transaction.controller.MapController;
import java.util.HashMap;
import java.util.Map;

public class TransactionDetailFragment extends Fragment
	implements MapController.MapReadyListener, View.OnClickListener, RequestTask.ResultListener, MapController.MapEventListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener	{

    private Map<String, View> viewCache = new HashMap<>();
	protected MapController mapController;

	private ConstraintLayout rootLayout;
	private RelativeLayout cardContainer;
	private TextView merchantView;
	private TextView dateLabel;
	private LinearLayout addressContainer;
	private TextView addressView;
	TransactionTextFormatter hoursFormatter = new TransactionTextFormatter();
	private TextView dateView;
	private OndotTransaction transaction;
	private String detailText;
	private TextView cardText;
	private TextView cardNumberText;
	private TextView accountFromText;
	private TextView statusText;
	private TextView dateText;
	private Activity activity;
	private PopupWindow itemPopup;
	private RelativeLayout emailPanel;
	private LinearLayout tagPanel;

	private LinearLayout collapsedLayout;
	private TextView amountView2;
	private LinearLayout contentLayout;
	private TextView amountView3;
	private TextView amountView4;
	private EditText etMemo;
	private TextView descriptionView;

	private ErrorLogger alertDisplayer;


	public TransactionDetailFragment bindTagDetails() {
		boolean showEmailPanel = FeatureFlagStore.getInstance(activity).isFeatureEnabled(
				XorStringDecoder.decodeString("", 3));
		if (	FeatureFlagStore.getInstance(activity).hasStoredFeature(
				XorStringDecoder.decodeString("", 525))
		) {
			showEmailPanel = FeatureFlagStore.getInstance(activity).isFeatureEnabled(
					XorStringDecoder.decodeString("", 223));
		}
		emailPanel.setVisibility(
				showEmailPanel ? View.VISIBLE : View.GONE
		);
		cardContainer.setVisibility(
				View.GONE
		);
		// Show Tag Related elements
		if (	FeatureFlagStore.getInstance(activity).isFeatureEnabled(XorStringDecoder.decodeString("", 119))
				)
		{
			tagPanel.setVisibility(View.VISIBLE);
			cardText.setText(new StringBuilder().append(activity.getResources().getStringArray(R.array.array_item_tags)[hoursFormatter.getTagIndex(Integer.parseInt(transaction.gettag()))]).append(XorStringDecoder.decodeString("", -61)).toString());
			cardText.setContentDescription(new StringBuilder().append(activity.getResources().getStringArray(R.array.array_item_tags)[hoursFormatter.getTagIndex(Integer.parseInt(transaction.gettag()))]).append(XorStringDecoder.decodeString("", 2183)).append(getString(R.string.txt_title_tag_desc)).toString());
			statusText.setVisibility(View.GONE);
		}
		return this;
	}


    @Override
    public void onAttach(Context context) {
		try {
			super.onAttach(context);
			// Store Reference to Parent Activity
			activity = getActivity();
		} catch(NullPointerException e) {}
    }

    @Override
    public void onClick(final View v) {
		try {
			if (v.getId() == R.id.ivStreetClick) {
				toggleMapView();
			} else if (v.getId() == R.id.tvMoreDetails) {
				updateMoreButton();
			} else if (v.getId() == R.id.tvMapCall) {
				dialMerchantPhone();
			} else if (v.getId() == R.id.tvMapEmail) {
				sendMerchantEmail();
			} else if (v.getId() == R.id.tvMapWebsite) {
				openMerchantUrl();
			} else if (v.getId() == R.id.tvMapHours) {
				showMerchantHours();
			} else if (v.getId() == R.id.tvAccurateYes) {
				loadTransaction(true);
			} else if (v.getId() == R.id.tvAccurateNo) {
				loadTransaction(false);
			} else if (v.getId() == R.id.floatingButtonMove) {
				refreshMap();
			} else if (v.getId() == R.id.tag_panel) {
				showTagPopup();
			} else if (v.getId() == R.id.memo_panel) {
				contentLayout.setVisibility(View.VISIBLE);
				collapsedLayout.setVisibility(View.GONE);
				showKeyboardFor(etMemo);
			} else if (v.getId() == R.id.feedback_img_arrow_right || v.getId() == R.id.feedback_row) {
				openCardOnFileDetails();
			}
		} catch(NullPointerException e) {}
    }

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		try {
			// Inflate the layout for this fragment
			View view = inflater.inflate(R.layout.mcs_transaction_details_fragment_layout, container, false);
			return view;
		} catch(NullPointerException e) {
			return null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapController != null)
			mapController.e().onDestroy();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			contentLayout.setVisibility(View.GONE);
			collapsedLayout.setVisibility(View.VISIBLE);
			String description = etMemo.getText().toString();
			if (TextUtils.isEmpty(description)) {
				descriptionView.setVisibility(View.VISIBLE);
			} else {
				descriptionView.setVisibility(View.GONE);
			}
			amountView2.setText(description);
			amountView2.setVisibility(View.VISIBLE);
			if (getActivity() instanceof TransactionDetailActivity) {
				((TransactionDetailActivity)getActivity()).sendStatusUpdate(description);
			}
			hideKeyboard(getActivity());
		}
		return false;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			if (getActivity() instanceof TransactionDetailActivity) {
				if (position == 3) {
					((TransactionDetailActivity) getActivity()).sendPositionRequest(0);
				} else {
					((TransactionDetailActivity) getActivity()).sendPositionRequest(position + 1);
				}
				itemPopup.dismiss();
			}
		} catch(NullPointerException e) {}
	}

    @Override
    public void onLowMemory() {
        super.onLowMemory();
		if (mapController != null)
			mapController.e().onLowMemory();
    }

    @Override
	public void onPause() {
		InstrumentationCallbacks.onPauseCalled(this);
		super.onPause();
		if (mapController != null)
			mapController.e().onPause();
	}
	
	@Override
	public void onResume() {
		InstrumentationCallbacks.onResumeCalled(this);
		super.onResume();
		if (mapController != null)
			mapController.e().onResume();
	}
}
