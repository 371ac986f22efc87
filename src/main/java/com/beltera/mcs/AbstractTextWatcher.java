package com.beltera.mcs;

import android.text.TextWatcher;

public abstract class AbstractTextWatcher implements TextWatcher {
	
	
	/**
	 * Gets the text associated with the watcher.
	 */
	public abstract String getText();

}
