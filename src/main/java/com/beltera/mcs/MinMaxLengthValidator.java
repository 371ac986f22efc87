package com.beltera.mcs;

import android.text.TextUtils;
import android.widget.TextView;

import com.beltera.mcs.dynamicworkflow.views.validators.TextLengthValidator$IOException;

/**
 * A text view validator that enforces text length entry. 
 *
 */
public class MinMaxLengthValidator extends TextViewValidator {
	
	/**
	 * Minimum length of the field.
	 */
	private int minLength = 0;
	
	
	/**
	 * Maximum length of the field.
	 */
	private int maxLength = 0;
	public MinMaxLengthValidator(TextView targetView, int minLength, int maxLength) {
		super(targetView);
		
		this.minLength = minLength;
		this.maxLength = maxLength;
		
	}

	@Override
	public boolean validate(Object value) {
		
		boolean valid = false;
		
		try {
			
			valid = isLengthValid((String)value);
		}
		catch(TextLengthValidator$IOException outOfBoundsEx) {
			valid = false;
		}
		
		return valid;
	}
	
	
	/**
	 * Checks to make sure the length of the supplied value is valid.
	 */
	public boolean isLengthValid(String value) {
		
		boolean valid = false;
		
		try {
			
			if(!TextUtils.isEmpty(value)) {
				int valueLength = value.length();
				
				if(valueLength >= minLength && valueLength <= maxLength) {
					valid = true;
				}
			}
		}
		catch(TextLengthValidator$IOException outOfBoundsEx) {
			valid = false;
		}
		
		return valid;
	}

}
