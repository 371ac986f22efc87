/*
 * Callback contract adding completion, status-coded failure and onRetry2 to ErrorCallback.
 */
package com.beltera.mcs;

public interface ActionCallback extends ErrorCallback {
	void onComplete();
	void onFailure(int statusCode, String msg);
	void onRetry2();
}
