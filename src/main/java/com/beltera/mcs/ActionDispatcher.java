/*
 * Routes a named filter action to a matching call on the inherited dataStore, passing the
 * activity, this request as listener and usually the caller's params. Each name is compared
 * case-insensitively against a decrypted constant. After the checks, requestHandler's state is set
 * to 1, unless an AccountsViewController$Exception ends the method first; that exception is caught
 * and the state is left as it was.
 */
package com.beltera.mcs;

import android.app.Activity;

import com.beltera.mcs.controller.AccountsViewController$Exception;

import java.util.Map;

public class ActionDispatcher extends TokenListRequest {

	/**
	 * Passes a decrypted constant to TokenListRequest, then keeps the activity that every
	 * dataStore call below receives.
	 */
	public ActionDispatcher(Activity activity, ApplicationCallbacks listener) {
		super(activity, listener, StringDecryptor.decrypt(377,""));
		this.activity = activity;		
	}
	
	@Override
	public void handleRequest(String filterAction, Map<String,Object> params) {		
		try {			
		// This check is tested on its own, outside the else-if chain below, so a match still goes
		// on through all later checks.
		if (filterAction.equalsIgnoreCase(StringDecryptor.decrypt(107,""))) {
			sendTokenListRequest();					
		}
		if (filterAction.equalsIgnoreCase(StringDecryptor.decrypt(192,""))) {
			dataStore.logPause(getFilterAction(), activity, this, params);			
		}else if (filterAction.equalsIgnoreCase(StringDecryptor.decrypt(3,""))) {
			dataStore.sendSignalH(getFilterAction(), activity, this, params);
		}else if (filterAction.equalsIgnoreCase(StringDecryptor.decrypt(233-256,""))) {
			dataStore.sendEventWithContext(getFilterAction(), activity, this, params);			
		}else if (filterAction.equalsIgnoreCase(StringDecryptor.decrypt(236-256,""))) {
			dataStore.sendFromContext(getFilterAction(), activity, this, params);
		}else if (filterAction.equalsIgnoreCase(StringDecryptor.decrypt(175,""))) {
			dataStore.reportScreen(getFilterAction(), activity, this, params);
		}else if(filterAction.equalsIgnoreCase(StringDecryptor.decrypt(-43,""))){
			dataStore.notifyContextB(getFilterAction(), activity, this, params);
		}else if(filterAction.equalsIgnoreCase(StringDecryptor.decrypt(218,""))){
			dataStore.sendStatus(getFilterAction(),activity, this, params);
		}
		if(filterAction.equalsIgnoreCase(StringDecryptor.decrypt(187-220,""))){
			dataStore.sendNotification(getFilterAction(), activity, this, params);
		}
		if(filterAction.equalsIgnoreCase(StringDecryptor.decrypt(24,""))){
			// This call and sendMessage below get null in place of params, so the caller's values
			// are not forwarded for these two actions.
			dataStore.sendEventWithActivityB(getFilterAction(), activity, this, null);			
		}			
		if (filterAction.equalsIgnoreCase(StringDecryptor.decrypt(4,""))) {
			dataStore.sendMessage(getFilterAction(), activity, this, null);
		}
		if(filterAction.equalsIgnoreCase(StringDecryptor.decrypt(20,""))){
			dataStore.notifyContextA(getFilterAction(), activity, this, params);
		}
		if (filterAction.equalsIgnoreCase(StringDecryptor.decrypt(6,""))) {
			dataStore.sendFromActivity(getFilterAction(), activity, this, params);
		}		
		// Runs after every check, whether or not any action name matched.
		requestHandler.setState((short) 1);	
		} catch (AccountsViewController$Exception exception) {
			
		}
	}
	
}
