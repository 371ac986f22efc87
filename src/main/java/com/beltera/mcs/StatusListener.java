/*
 * Callback that receives one text message through onMessage.
 */
package com.beltera.mcs;

public interface StatusListener {
	public void onMessage(String message);
}
