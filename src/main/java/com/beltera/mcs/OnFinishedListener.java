/*
 * Callback with a single no-argument method that signals completion.
 */
package com.beltera.mcs;

public interface OnFinishedListener {

	void onFinished();
	
}
