/*
 * Routes an incoming action name to one of three dataStore calls, passing the filter action, the
 * activity, this handler and the params, and then sets requestHandler's state to 1. Incoming
 * messages are ignored.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class ActivityEventHandler extends SessionPresenter{

	public ActivityEventHandler(Activity activity, ApplicationCallbacks appCallback) {
		super(activity, appCallback, XorStringDecoder.decodeString("", 441));
	}
	
	
	@Override
	public void onMessage(String notice)
	{ 
		
	}
	
	
	@Override
	public void handleRequest(String action, Map<String, Object> params) {
		if(action.equals(StringDecryptor.decrypt(93, "")))
		{
			dataStore.sendAction(getFilterAction(), activity, this, params);
		}		
		if(action.equals(StringDecryptor.decrypt(93, "")))
		{
			dataStore.sendUpdate(getFilterAction(), activity, this, params);
		}
		if(action.equals(StringDecryptor.decrypt(4, "")))
		{
			dataStore.sendEventWithContext(getFilterAction(), (Context) activity, this, params);
		}
		requestHandler.setState((short) 1);
	}

}
