/*
 * Single-method callback interface whose onComplete takes no arguments and returns nothing.
 */
package com.beltera.mcs;

public interface CompletionListener {
	void onComplete();
}
