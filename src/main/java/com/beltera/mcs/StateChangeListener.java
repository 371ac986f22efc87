package com.beltera.mcs;

public interface StateChangeListener {
	/**
	 * Called when the state changes.
	 */
	public void onStateChanged(boolean success,int eventId, boolean progress);
}
