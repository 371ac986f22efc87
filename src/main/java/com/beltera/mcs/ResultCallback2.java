/*
 * Callback that receives an int code and an untyped result value.
 */
package com.beltera.mcs;

public interface ResultCallback2 
{  
	public void onResult(int watch, Object value);
}
