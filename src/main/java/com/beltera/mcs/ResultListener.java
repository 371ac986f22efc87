/*
 * Callback contract reporting a status change together with a message, and a change of an enabled
 * flag.
 */
package com.beltera.mcs;

public interface ResultListener {
	public void onStatusChanged(boolean status, String message);
	public void onEnabledChanged(boolean status);
}
