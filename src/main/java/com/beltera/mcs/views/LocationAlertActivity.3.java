package com.beltera.mcs.views;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.beltera.mcs.ActivityCallback2;
import com.beltera.mcs.FeatureCodeCalculator;
import com.beltera.mcs.R;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.TravelPlanUtils;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.database.CardsProvider;
import com.beltera.mcs.database.SubscriberCountryProvider;
import com.beltera.mcs.database.SubscriberProvider;
import com.beltera.mcs.database.SubscriberRegionsProvider;
import com.beltera.mcs.model.OndotSubscriberRegion;
import com.beltera.mcs.model.OndotSubscriberTravelPlan;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SupportedFeatureCache;
import com.beltera.mcs.views.travelplan.TravelPlanActivity;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LocationAlertActivity extends BaseActivity2 implements View.OnClickListener, ActivityCallback2 {
	static final String[] countryProjection;

	static final String[] cardsProjection;

	private ArrayList<OndotSubscriberRegion> regions;
	private LinearLayout footerLayout;
	private LinearLayout alertsContainer;
	private LinearLayout countriesContainer;
	private ArrayList<String> countryNames;
	private LinearLayout regionsContainer;
	private LinearLayout buttonLayout;
	static final String[] regionProjection;
	LinearLayout alertTypeLayout;
	LinearLayout internationalAlertLayout;
	protected ImageView iconView;
	static final String[] subscriberProjection;
	private BroadcastReceiver locationReceiver;
	private String appGroupId;
	private ImageView helpImage;
	private ViewFlipper contentFlipper;
	private int editingRegionIndex = -1;
	boolean highRiskCountry = false;

	private boolean authReadAllowed = false;
	private boolean alertReadAllowed = false;
	private boolean authWriteAllowed = false;
	private boolean alertWriteAllowed = false;

	private boolean alertTypeShown = false;
	private boolean authWriteEnabled = false;
	private String subscriberId = StringDecryptor.decrypt("", -60);

	private int alertType = -1;
	private boolean firstChangePending = false;
	private boolean secondChangePending = false;
	private boolean canShowPrompt = false;
	private boolean changesPending = false;

	private ArrayList<OndotSubscriberTravelPlan> travelPlans = new ArrayList<OndotSubscriberTravelPlan>();
	boolean isClickHandled = false;


	/**
	 * Sends a request for the current subscriber together with the computed feature code.
	 */
	protected void sendSubscriberRequest() {
		if(firstChangePending||secondChangePending){
			changesPending=true;
		}
		ensurePresenter();
		Map<String,Object> param = new HashMap<String,Object>();

		//always set feature code
		param.put(StringDecryptor.decrypt("", 961), FeatureCodeCalculator.computeFeatureCode(this));
		ArrayList<BigInteger> subscriberIds = new ArrayList<BigInteger>();
		subscriberIds.add(new BigInteger(subscriberId));

		param.put(StringDecryptor.decrypt("", 3), subscriberIds);

		this.activityLock.handleRequest(StringDecryptor.decrypt("", 98), param);
	}

	public void initViews() {
		highRiskCountry = false;
		buttonLayout = (LinearLayout) findViewById(R.id.location_alert_container);

		regionsContainer = (LinearLayout) findViewById(R.id.regions);
		countriesContainer = (LinearLayout) findViewById(R.id.countries);

		footerLayout = (LinearLayout) findViewById(R.id.travelPlanTitleLayout);

		alertsContainer = (LinearLayout) findViewById(R.id.layout_travel_planLink);

		InstrumentationCallbacks.setOnClickListenerCalled(alertsContainer, this);

		alertTypeLayout = (LinearLayout) findViewById(R.id.alert_type);
		internationalAlertLayout = (LinearLayout) findViewById(R.id.alert_type_international);

		helpImage = (ImageView) findViewById(R.id.titlebar_icon_left);
		InstrumentationCallbacks.setOnClickListenerCalled(helpImage, this);
		contentFlipper = (ViewFlipper) findViewById(R.id.vfUserNames);
	}
	
	protected void selectTravelPlan(int ind){
		ensurePresenter();
		OndotSubscriberTravelPlan travelPlan=travelPlans.get(ind);
		
		try{
			if(travelPlan!=null && countryNames!=null)
				countryNames.remove(travelPlan.getCountryName().trim());
		}catch(Exception e){
			logger.error(XorStringDecoder.decode(109, ""), e.getMessage());
		}
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put(XorStringDecoder.decode(-42, ""), new BigInteger(subscriberId));
		parameters.put(XorStringDecoder.decode(765, ""), OnDotApiUtils.bitmaskOf(new int[]{alertType}));
		Map<String, Object> ab = new HashMap<String, Object>();
		if(alertType==5){
			ab.put(XorStringDecoder.decode(6, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
			ab.put(XorStringDecoder.decode(-28, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
		}
		else{
			ab.put(XorStringDecoder.decode(3, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
			ab.put(XorStringDecoder.decode(79, ""), OnDotApiUtils.bitmaskOf(new int[]{7}));
		}
		
		//create travel plan for one country
		ArrayList<Map<String,Object>> travelPlanstList = new ArrayList<Map<String,Object>>();
		Map<String, Object> currentPlan = new HashMap<String, Object>();
		currentPlan.put(XorStringDecoder.decode(1215, ""), XorStringDecoder.decode(98, ""));
		if(travelPlan!=null){
			currentPlan.put(XorStringDecoder.decode(4, ""), travelPlan.getCountryId());
			if(StringUtils.isNotEmpty((travelPlan.getTravelPlanId()))){
				currentPlan.put(XorStringDecoder.decode(2021, ""), travelPlan.getTravelPlanId());
			}
			editingRegionIndex = Integer.parseInt(travelPlan.getTravelPlanId());
		}

		travelPlanstList.add(currentPlan);
		ab.put(XorStringDecoder.decode(299, ""), travelPlanstList);
		if(alertType==5){
			parameters.put(XorStringDecoder.decode(1647, ""), ab);
		}else{
			parameters.put(XorStringDecoder.decode(21, ""), ab);
		}
		this.activityLock.handleRequest(XorStringDecoder.decode(987, ""), parameters);
	}

	/**
	 * Releases the alert container and unregisters the location receiver.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		OnDotAppUtils.releaseViews(buttonLayout);

		// release receiver for location
		if (locationReceiver != null) {
			unregisterReceiver(locationReceiver);
			locationReceiver = null;
		}
	}

	@Override
	protected void onPostResume() {
		try {
			super.onPostResume();
			super.scheduleAccessibilityFocus(1000L);
		} catch (IOException e) {
		}
	}

	@Override
	public void onBackPressed() {
		try {
			setLoading(false);
		} catch (IOException e) {
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.titlebar_icon_left){
			isClickHandled = false;
			if(alertTypeShown && isToggleChecked(alertTypeLayout, 2) && regions.isEmpty()) {
				showAtLeastOneDialog(true, 2);
			} else {
				//international alerts selected without any travel plan
				if (isToggleChecked(internationalAlertLayout, 1) && travelPlans.isEmpty()
						&& alertType == 6 && authWriteEnabled) {
					if (SupportedFeatureCache.getInstance(this).isFeatureSupported(StringDecryptor.decrypt("", 15))
							&& !hasLocationPermission()) {
						showAtLeastOneDialog(true, 1);
						return;
					}
				}
				closeScreen();
			}
		}
		else if(v==alertsContainer){
			Intent intent = new Intent(getApplicationContext(), TravelPlanActivity.class);
			intent.putExtra(StringDecryptor.decrypt("", 2135), subscriberId);
			intent.putExtra(StringDecryptor.decrypt("", 18), appGroupId);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alertWriteAllowed = false;
		isAuthenticated = true;
		alertTypeShown = false;
		authWriteEnabled = false;
		authReadAllowed = false;
		alertReadAllowed = false;
		authWriteAllowed = false;
		firstChangePending = false;
		canShowPrompt = true;
		countryNames=new ArrayList<String>();

		setCallback(this);
		TravelPlanUtils.savePreferenceInt(LocationAlertActivity.this,0);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		switch (id) {
			case 0:
				// regions of the subscriber for the current alert type
				StringBuilder sb0 = new StringBuilder();
				sb0.append(StringDecryptor.decrypt("", 525));
				sb0.append(subscriberId);
				sb0.append(StringDecryptor.decrypt("", 209));
				sb0.append(StringDecryptor.decrypt("", 4));
				sb0.append("");
				sb0.append(alertType);
				String sel0 = sb0.toString();
				return new CursorLoader(this, SubscriberRegionsProvider.CONTENT_URI,
						LocationAlertActivity.regionProjection, sel0, null, StringDecryptor.decrypt("", 5));

			case 1:
				return new CursorLoader(this, SubscriberProvider.CONTENT_URI, LocationAlertActivity.subscriberProjection,
						null, null, null);
			case 2:
				return new CursorLoader(this, CardsProvider.CONTENT_URI, LocationAlertActivity.cardsProjection,
						StringDecryptor.decrypt("", 107) + subscriberId + "", null, null);

			case 3:
				// countries of the subscriber for the current alert type
				StringBuilder sb3 = new StringBuilder();
				sb3.append(StringDecryptor.decrypt("", 42));
				sb3.append(subscriberId);
				sb3.append(StringDecryptor.decrypt("", -92));
				sb3.append(StringDecryptor.decrypt("", 177));
				sb3.append("");
				sb3.append(alertType);
				String countryWhere = sb3.toString();
				return new CursorLoader(this, SubscriberCountryProvider.CONTENT_URI,
				LocationAlertActivity.countryProjection, countryWhere, null,
				StringDecryptor.decrypt("", 3));
			default:
				return null;
		}
	}

	@Override
	public void onLoadFinished(Loader loader, Object data){
		try{
			onLoadFinished2(loader, (Cursor)data);
		}catch (IOException e){
		}
	}

}
