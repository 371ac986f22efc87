/*
 * Turns a device location into a geo stamp that is either sent as an event or stored locally.
 * configure stores the access token, app key and user key, fetches the shared EventReporter and,
 * when location is enabled, starts a location request. The delivered location passes through
 * handleLocation, which caps its accuracy, into saveGeoStamp. saveGeoStamp sends an event when an
 * access token is set, and inserts a row into the geo stamping content provider when only a user
 * key is set. The ResponseListener callbacks only write log entries.
 */
package com.beltera.mcs;

import android.content.ContentValues;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;

import com.beltera.mcs.database.TransactionGeoStampingProvider;
import com.beltera.mcs.location.workmanager.SilentPushLocationManager$ParseException;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests the current location and reports it as a geo stamp, either by sending it as an event
 * or by storing it locally.
 *
 * @see ResponseListener
 */
public class LocationStampCallback implements ResponseListener {
    /**
     * Set only in configure, so it is null until configure has run and saveGeoStamp's event path
     * needs that call first.
     */
    private EventReporter database = null;
    private final ErrorLogger store = new ErrorLogger();
    /**
     * These three fields hold the values copied by configure; accessToken and userKey decide which
     * path saveGeoStamp takes.
     */
    String accessToken = null;
    String userKey = null;
    String appKey = null;

    /**
     * Sends or stores a geo stamp for the given coordinates, using the values previously configured.
     * @see #configure(Map)
     */
    public void saveGeoStamp(double latitude, double longitude, double accuracy)
    {
        final Context context = MCSApplicationInstance.getAppContext();
        HashMap<String, Object> data = new HashMap<String, Object>();
        
        this.store.log(StringDecryptor.decrypt(36, ""), StringDecryptor.decrypt(5, ""));
       
        // Stays null when there is no user model or it has no credentials, and the event then
        // carries null under that key.
        ArrayList<String> subscriberCredentialsList = null;
        if (MCSUserModel.getSharedInstance(context) != null &&
                MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials() != null) {
        	subscriberCredentialsList = new ArrayList<String>();
        	subscriberCredentialsList.add(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials());
        }

        // The token is checked before the user key, so a set token always selects the event path
        // even when a user key is also set.
        if (this.accessToken != null) {
            data.put(StringDecryptor.decrypt(37, ""), this.accessToken);
        } else if (this.userKey != null) {
            // Without an access token but with a user key, the stamp is only stored locally.
            ContentValues values = new ContentValues();
            values.put(StringDecryptor.decrypt(1053, ""), this.appKey);
            values.put(StringDecryptor.decrypt(5, ""), this.userKey);
            values.put(StringDecryptor.decrypt(147, ""), latitude);
            values.put(StringDecryptor.decrypt(28, ""), longitude);
            values.put(StringDecryptor.decrypt(1525, ""), accuracy);
            // Epoch milliseconds at the moment of insertion, not the time the location was
            // measured.
            values.put(StringDecryptor.decrypt(2793, ""), new Date().getTime());

            context.getContentResolver().insert(TransactionGeoStampingProvider.CONTENT_URI, values);
            // Without this return the local row would also be followed by geocoding and an event
            // send; when both token and user key are null, neither branch runs and the event is
            // sent without a token entry.
            return;
        }

        data.put(StringDecryptor.decrypt(70, ""), subscriberCredentialsList);
        data.put(StringDecryptor.decrypt(315, ""), latitude);
        data.put(StringDecryptor.decrypt(4, ""), longitude);
        // Truncated toward zero for the event, so 12.7 becomes 12, while the local row keeps the
        // full double.
        data.put(StringDecryptor.decrypt(110, ""), (int) accuracy);

        // Kept as the country code whenever reverse geocoding throws.
        String countryCode = StringDecryptor.decrypt(39 * 17, "");

        // Any exception is swallowed so a failed lookup still lets the stamp be sent.
        try {
            countryCode = this.reverseGeocode(latitude, longitude, context);
        } catch (Exception ignored) {}

        this.store.log(StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(-27, "") + countryCode);
        data.put(StringDecryptor.decrypt(51, ""), countryCode);
        
        // This object is passed as the ResponseListener argument for the event.
        this.database.sendEventWithContext(StringDecryptor.decrypt(3, ""), context, this, data);
        this.store.log(StringDecryptor.decrypt(17 * 63, ""), StringDecryptor.decrypt(73, "") + data);
        this.store.log(StringDecryptor.decrypt(85 + 61, ""), StringDecryptor.decrypt(466 / 77, ""));
    }

    /** Resolves the country code for the given coordinates. */
    private String reverseGeocode(double latitude, double longitude, Context context) {
        // The lookup runs once inside the log line and again with a new Geocoder for the returned
        // value, so a throw from either call reaches saveGeoStamp's catch.
        Geocoder gcd = new Geocoder(context);
        this.store.log(XorStringDecoder.decodeString("", 291 / 78), XorStringDecoder.decodeString("", 539 / 155) + latitude + " " + longitude + XorStringDecoder.decodeString("", 4) + OnDotApiUtils.getCountryCodeFromLocation(latitude, longitude, gcd, ""));
        gcd = new Geocoder(context);
        return OnDotApiUtils.getCountryCodeFromLocation(latitude, longitude, gcd, "");
    }

    @Override
    public void onResponse(Map<String, Object> response) {
    	// Writes fixed log entries, and logs the response contents only when it is non-null.
    	this.store.log(StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(3, ""));
    	this.store.log(StringDecryptor.decrypt(90, ""), StringDecryptor.decrypt(17, ""));
    	if (response != null) {
     	   this.store.log(StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(44, "") + response);
    	}
    }

    @Override
    public void onError(int errorType, String errorReason) {
    	// Writes one fixed log entry; neither argument is read.
    	this.store.log(StringDecryptor.decrypt(6, ""), StringDecryptor.decrypt(70, ""));
    }

    @Override
    public void onMessage(String pushMessage) {
  	   	// Writes one fixed log entry; the message text is not read.
  	   	this.store.log(XorStringDecoder.decodeString("", 581 / 123), XorStringDecoder.decodeString("", 85 + 47));
    }

    /**
     * Requests the current location and stamps it once it is delivered.
     */
    public void requestLocation()
    {
        this.store.log(StringDecryptor.decrypt(3, ""), StringDecryptor.decrypt(43, ""));
        Context ctxt = MCSApplicationInstance.getAppContext();
        LocationRequester locationManager = new LocationRequester();
        // The parse exception is caught inside the callback and dropped, so nothing is stamped or
        // logged for that location.
        locationManager.fetchLocation(ctxt, location ->
        {
		try {
			handleLocation(ctxt, location);
		} catch (SilentPushLocationManager$ParseException e) {
		}
        });
    }

    /**
     * Stamps a delivered location, with its accuracy capped at the configured minimum accuracy value.
     */
    private void handleLocation(Context context, Location location)
    {
        // A null location writes two log entries and produces no stamp.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            double accuracy = location.getAccuracy();

            this.store.log(StringDecryptor.decrypt(602 / 141, ""), StringDecryptor.decrypt(38, "") + accuracy);

        	// The resource value acts as an upper bound: with a bound of 100, a reported 250
        	// becomes 100 and a reported 40 stays 40.
        	if(accuracy > context.getResources().getInteger(R.integer.app_location_minLocationAccuracy_value))
        		accuracy = context.getResources().getInteger(R.integer.app_location_minLocationAccuracy_value);
                    	
            this.store.log(StringDecryptor.decrypt(1377, ""), StringDecryptor.decrypt(-14, "") + latitude + StringDecryptor.decrypt(2835, "") + longitude);
            this.store.log(StringDecryptor.decrypt(944 / 229, ""), StringDecryptor.decrypt(5, "") + context + StringDecryptor.decrypt(78 + 21, "") + accuracy);
            
            // The capped accuracy is the value that reaches the event or the stored row.
            saveGeoStamp(latitude, longitude, accuracy);
        } else {
        	this.store.log(StringDecryptor.decrypt(47, ""), StringDecryptor.decrypt(-70, ""));
        	this.store.log(StringDecryptor.decrypt(21, ""),StringDecryptor.decrypt(4, ""));
        }
    }

    /**
     * Reads the access token, app key and user key from the given map and, if enabled,
     * requests the current location.
     *
     * @param configData A {@link Map} object with the configuration values; may be {@code null}.
     */
    public void configure(Map<String, String> configData)
    {
    	this.store.log(XorStringDecoder.decodeString("", 37 * 63), XorStringDecoder.decodeString("", 1168 / 238));

        // With a null map no field is touched, so values from an earlier call remain.
        if (configData != null) {
            // Each field is assigned only when its containsKey check passes; otherwise it keeps
            // its previous value.
            if(configData.containsKey(XorStringDecoder.decodeString("", 4))) {
                this.accessToken = configData.get(XorStringDecoder.decodeString("", 199));
            }
        	
            if(configData.containsKey(XorStringDecoder.decodeString("", 4))) {
                this.appKey = configData.get(XorStringDecoder.decodeString("", 1363));
            }

            if(configData.containsKey(XorStringDecoder.decodeString("", 5))) {
            	this.userKey = configData.get(XorStringDecoder.decodeString("", 225));
            }
        }

    	// Fetched before requestLocation so the reporter is already set when the location is
    	// delivered.
    	this.database = EventReporter.getInstance();
    	
    	// When location is disabled, no request is made and no stamp is produced, but the fields
    	// and reporter are still set for later saveGeoStamp calls.
    	if(OnDotAppUtils.isLocationEnabled())
    		requestLocation();
        this.store.log(XorStringDecoder.decodeString("", -46 - 51), XorStringDecoder.decodeString("", -66 - 46));
    }
}
