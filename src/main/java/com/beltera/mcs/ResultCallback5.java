/*
 * Callback that receives a success value and a failure value as untyped objects.
 */
package com.beltera.mcs;

public interface ResultCallback5 {
	
	public void onResult(Object success, Object failure);
	
}   // END ResultCallback5
