/*
 * Hands out web views through one lazily created shared instance, routing each request by a type
 * string to either the WebViewManager or the AppSettings holder.
 */
package com.beltera.mcs;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Provides access to the web views in the application.
 * 
 *
 */
public class WebViewProvider {
	
	static WebViewProvider instance = null;
	
	ErrorLogger logger = new ErrorLogger();

	public static WebViewProvider getInstance() {
		
		if(instance == null) {
			instance = new WebViewProvider();
		}
		
		return instance;
	}
	
	
	/**
	 * Gets the web view given the type, key. 
	 */
	public WebView getWebView(Activity currentActivity, String type, String key, boolean removeViewFromParent) {
		
		WebView webView = null;
		
		/*
		 * Handle the various possible types.
		 */
		if(type.equalsIgnoreCase(XorStringDecoder.decodeString("", 6))) {

			// A holder whose current key differs from the requested key, ignoring case, is reset
			// before fetching; a null current key skips the reset.
			if(WebViewManager.getInstance().getCurrentKey() != null && !WebViewManager.getInstance().getCurrentKey().equalsIgnoreCase(key)) {
				WebViewManager.getInstance().reset();
			}
			try{
				webView = WebViewManager.getInstance().getWebView(currentActivity, key, removeViewFromParent);
			}
			catch(Exception runtimeEx) {
				// Failures are logged and swallowed, leaving webView null.
				logger.logError(XorStringDecoder.decodeString("", 124), runtimeEx.getMessage(), runtimeEx);
			}
		}
		else if(type.equalsIgnoreCase(XorStringDecoder.decodeString("", -14))) {
			
			if(AppSettings.getInstance().getCurrentKey() != null && !AppSettings.getInstance().getCurrentKey().equalsIgnoreCase(key)) {
				AppSettings.getInstance().reset();
			}
			try{
				webView = AppSettings.getInstance().getWebView(currentActivity, key, removeViewFromParent);
			}
			catch(Exception runtimeEx) {
				logger.logError(XorStringDecoder.decodeString("", 6), runtimeEx.getMessage(), runtimeEx);
			}
		}
		
		// Null when the type matches neither branch or when fetching threw.
		return webView;
	}

}
