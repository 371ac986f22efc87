/*
 * Passes event data from an activity to the ApiRequestSender singleton, along with the activity
 * and this presenter: handleRequest sends it as a tracked event, and sendEvent reports it as a
 * screen event.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.spendinsights.controller.MySpendController$IOException;

import java.util.Map;

public class ActivityEventHandler3 extends SessionPresenter {


	public ActivityEventHandler3(Activity context, ApplicationCallbacks listener) {
		super(context, listener,"");
	}

	@Override
	public void notifyUpdateComplete() {

	}

	@Override
	public void handleRequest(String id, Map<String, Object> data) {
		// A MySpendController$IOException from the sender is caught and dropped, so the caller
		// gets no signal that sending failed.
		try {
			ApiRequestSender.getInstance().sendTrackedEvent(StringLookup.decodeString("", 92 + 75), this.activity, ActivityEventHandler3.this, data);
		} catch (MySpendController$IOException e) {}
	}	
	/**
	 * Reports a screen event with the given data.
	 * @param data the event data
	 */
	public void sendEvent(Map<String, Object> data) {
		ApiRequestSender.getInstance().reportActivityScreen(StringDecoder.decrypt(5,""), this.activity, this, data);
	}
	
}
