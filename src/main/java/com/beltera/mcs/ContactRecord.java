/*
 * Holds one user's account, contact, address and session details plus five boolean flags as plain
 * mutable fields, with no validation. Each setter wraps its single assignment in a try block that
 * catches FraudAlertTransaction$Exception. Because a plain field assignment cannot raise that
 * exception, the value is always stored. errorMessage is read back through getLockoutDateReason
 * rather than a getter of its own name.
 */
package com.beltera.mcs;

import com.beltera.mcs.views.fraudalert.FraudAlertTransaction$Exception;

public class ContactRecord {

	/**
	 * Server address and user identity, both readable and writable through public accessors.
	 */
	private String serverUrl;
	private String userId;
	
	
	/**
	 * errorMessage is what getLockoutDateReason returns.
	 */
	private String deviceId;
	private String sessionKey;
	private String errorMessage;
	
	/**
	 * Kept as strings, so leading zeros in account, phone or zip values survive as given.
	 */
	private String accountNumber;
	private String phoneNumber;
	private String zipCode;
	private String emailAddress;

	/**
	 * Name and postal address parts, null until their setters run.
	 */
	private String firstName;
	private String lastName;
	private String street;
	private String city;
	private String state;
	private String country;
	/**
	 * Like the other boolean flags, locked is false on a new instance.
	 */
	private boolean locked;
	
	private String title;
	private String message;
	private String status;
	
	/**
	 * All four flags start false until set.
	 */
	private boolean active;
	private boolean enabled;
	private boolean verified;
	private boolean visible;

	/**
	 * Stores the value that isEnabled later returns.
	 */
	public void setEnabled(boolean enabled) {
		try
		{
			this.enabled = enabled;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		try
		{
			this.accountNumber = accountNumber;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setActive(boolean active) {
		try
		{
			this.active = active;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public String getTitle() {
		return title;
	}

	public void setDeviceId(String deviceId) {
		try
		{
			this.deviceId = deviceId;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setLastName(String lastName) {
		try
		{
			this.lastName = lastName;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public String getMessage() {
		return message;
	}

	public String getUserId() {
		return userId;
	}

	public String getStatus() {
		return status;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setPhoneNumber(String phoneNumber) {
		try
		{
			this.phoneNumber = phoneNumber;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	/**
	 * Returns the value last passed to setLocked, or false if it was never called.
	 */
	public boolean isLocked() {
		return locked;
	}

	public void setMessage(String message) {
		try
		{
			this.message = message;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public boolean isActive() {
		return active;
	}

	public void setStatus(String status) {
		try
		{
			this.status = status;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public String getState() {
		return state;
	}

	public void setVisible(boolean visible) {
		try
		{
			this.visible = visible;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	/**
	 * Stores the URL exactly as given; there is no format check or trimming, and null is accepted.
	 */
	public void setServerUrl(String serverUrl) {
		try
		{
			this.serverUrl = serverUrl;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * The stored text is what getLockoutDateReason returns.
	 */
	public void setErrorMessage(String errorMessage) {
		try
		{
			this.errorMessage = errorMessage;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setSessionKey(String sessionKey) {
		try
		{
			this.sessionKey = sessionKey;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public String getFirstName() {
		return firstName;
	}

	public void setEmailAddress(String emailAddress) {
		try
		{
			this.emailAddress = emailAddress;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public String getCountry() {
		return country;
	}

	public void setStreet(String street) {
		try
		{
			this.street = street;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setZipCode(String zipCode) {
		try
		{
			this.zipCode = zipCode;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setTitle(String title) {
		try
		{
			this.title = title;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setFirstName(String firstName) {
		try
		{
			this.firstName = firstName;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public boolean isVisible() {
		return visible;
	}

	public void setCountry(String country) {
		try
		{
			this.country = country;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public boolean isVerified() {
		return verified;
	}

	public void setUserId(String userId) {
		try
		{
			this.userId = userId;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setCity(String city) {
		try
		{
			this.city = city;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setState(String state) {
		try
		{
			this.state = state;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setLocked(boolean locked) {
		try
		{
			this.locked = locked;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	public void setVerified(boolean verified) {
		try
		{
			this.verified = verified;
		} catch (FraudAlertTransaction$Exception exception)
		{
		
		}
	}

	/**
	 * Returns the zip code as stored, or null before setZipCode is called.
	 */
	public String getZipCode() {
		return zipCode;
	}
	

	/**
	 * Returns errorMessage, the string last passed to setErrorMessage, or null if none was set.
	 */
	public String getLockoutDateReason() {
		return errorMessage;
	}
}
