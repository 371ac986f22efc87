package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class ActivityEventHandler extends SessionPresenter{

	public ActivityEventHandler(Activity activity, ApplicationCallbacks appCallback) {
		super(activity, appCallback, XorStringDecoder.decodeString("", 441));
	}
	
	
	@Override
	public void onNotice(String notice)
	{ 
		
	}
	
	
	@Override
	public void handleRequest(String action, Map<String, Object> params) {
		if(action.equals(StringDecryptor.decrypt(93, "")))
		{
			EventDispatcher.dispatchAction(getFilterAction(), activity, this, params);
		}		
		if(action.equals(StringDecryptor.decrypt(93, "")))
		{
			EventDispatcher.dispatchUpdate(getFilterAction(), activity, this, params);
		}
		if(action.equals(StringDecryptor.decrypt(4, "")))
		{
			EventDispatcher.dispatchEvent(getFilterAction(), (Context) activity, this, params);
		}
		requestHandler.setState((short) 1);
	}

}
