/*
 * Tracks device location and reports fixes to a backend as events, using the Play services fused
 * provider when available and the platform LocationManager otherwise. setTrackingEnabled starts
 * the flow: it checks permissions, requests updates, registers a restart receiver and adds a
 * background LocationManager registration. Every listener funnels into reportLocation, which
 * throttles reports, drops fast-moving fixes and sends coordinates, capped accuracy and a geocoded
 * value. The send names this object as response listener, so onResponse can apply server-supplied
 * distance and interval settings and restart the scheduled worker. All state lives in one lazily
 * created singleton.
 */
package com.beltera.mcs;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.beltera.mcs.location.workmanager.LocationUpdateBroadcastReceiver;
import com.beltera.mcs.location.workmanager.OndotLocationManager$ParseException;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LocationTracker implements ResponseListener {

	/**
	 * Created by getInstance on first use; holds the single tracker whose listeners and receiver
	 * registration persist across calls.
	 */
	private static LocationTracker instance = null;

	/**
	 * Null means not registered, which both registerReceiver and stopUpdates rely on.
	 */
	private BroadcastReceiver receiver;

	final ErrorLogger logger = new ErrorLogger();

	private final Context context;
	private final EventReporter dataSender;
	/**
	 * Worker interval read from preferences in setTrackingEnabled, -1 when unset; restartUpdates
	 * schedules only when it is positive. onResponse uses a local of the same name, so server
	 * values do not change this field.
	 */
	private int interval;
	private final LocationManager locationManager;
	/**
	 * Fused background updates are delivered through this broadcast; the same instance must be
	 * passed to removeLocationUpdates in stopUpdates to cancel them.
	 */
	private PendingIntent pendingIntent;

	/**
	 * Set by startLocationUpdates; when true, locationListener drops the next fix and clears the
	 * flag, then reports later ones.
	 */
	private boolean oneShot = false;

	private LocationTracker()
	{
		context = MCSApplicationInstance.getAppContext();
		locationManager = (LocationManager) context.getSystemService(StringDecoder.decode("", 74));
		dataSender = EventReporter.getInstance();

		Intent intent = new Intent(context, LocationUpdateBroadcastReceiver.class);
		intent.setAction(StringDecoder.decode("", 4));
		// FLAG_MUTABLE lets the fused provider attach location results to the intent extras;
		// FLAG_UPDATE_CURRENT with request code 0 keeps a single matching PendingIntent.
		pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
	}

	/**
	 * Returns false if the first permission is denied; on Android 10 (Q) and later a second
	 * permission must also be granted, while older versions need only the first.
	 */
	private boolean hasLocationPermission() {
		if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", 6))
				!= PackageManager.PERMISSION_GRANTED) {
			return false;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return ContextCompat.checkSelfPermission(context, StringDecoder.decode("", -83))
					== PackageManager.PERMISSION_GRANTED;
		}

		return true;
	}

	/**
	 * Creates and registers the receiver once; repeat calls while it is registered do nothing.
	 * Broadcasts must come from a holder of the package-name-based permission, and
	 * RECEIVER_NOT_EXPORTED limits delivery to this app. Each broadcast restarts the scheduled
	 * worker.
	 */
	private void registerReceiver()
	{
		if (receiver == null)
		{
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					logger.log(context.getPackageName(), StringDecoder.decode("", 4));
					restartUpdates();
				}
			};
			logger.log(context.getPackageName(), StringDecoder.decode("", 66));
			context.registerReceiver(receiver,
					new IntentFilter(StringDecoder.decode("", 99)), context.getPackageName() + StringDecoder.decode("", 74), null, Context.RECEIVER_NOT_EXPORTED);
		}
	}

	/**
	 * Always cancels current work first, so repeated calls do not stack timers; it reschedules
	 * only for a positive interval, so the default -1 leaves work cancelled.
	 */
	public void restartUpdates()
	{
		cancelWorker();
		if (interval > 0)
		{
			scheduleUpdates(interval);
		}
	}

	/**
	 * Removes both LocationManager listeners and, when Play services is available, the fused
	 * callback and the PendingIntent.
	 */
	public void stopUpdates() {
		logger.log(StringDeobfuscator.decode(57, ""), StringDeobfuscator.decode(-5, ""));

		locationManager.removeUpdates(locationListener);
		locationManager.removeUpdates(fallbackListener);
		if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
			LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(fusedCallback);
			LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(pendingIntent);
		}

		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
		// the field is cleared either way so registerReceiver can create a fresh one.
		try
		{
			if (receiver != null)
			{
				context.unregisterReceiver(receiver);
				receiver = null;
			}
		} catch (IllegalArgumentException e)
		{
			receiver = null;
		}
	}

	@Override
	public void onMessage(String message) {}

	@Override
	public void onError(int responseCode, String errorMessage) {}

	/**
	 * Handles replies to events sent from reportLocation. Work is restarted before any check, so
	 * even an unusable reply resets the timer. Settings apply only when the status key exists and
	 * its nested code parses to 0.
	 */
	@Override
	public void onResponse(Map<String, Object> responseContent)
	{
		logger.log(StringDeobfuscator.decode(-47, ""), StringDeobfuscator.decode(147, ""));

		restartUpdates();

		if (!responseContent.containsKey(StringDeobfuscator.decode(3, "")))
		{
			return;
		}
		if (Integer.parseInt(((Map<?, ?>) responseContent.get(StringDeobfuscator.decode(125, ""))).get(StringDeobfuscator.decode(5, "")).toString()) != 0)
		{
			return;
		}

		// Registered only after a successful reply; a no-op if already registered.
		registerReceiver();

		// Only the last entry of the list is used
		HashMap<String, Object> config = null;
		for (Object o : (ArrayList) responseContent.get(StringDeobfuscator.decode(49, "")))
		{
			config = (HashMap<String, Object>) o;
		}

		// Parse minimum distance
		float minimalDistance = 0;
		if (config != null && config.containsKey(StringDeobfuscator.decode(103, "")))
		{
			minimalDistance = Float.parseFloat(config.get(StringDeobfuscator.decode(-72, "")).toString());
		}

		// Parse time interval
		int interval = 0;
		if (config != null && config.containsKey(StringDeobfuscator.decode(187, "")))
		{
			// seconds
			interval = Integer.parseInt(config.get(StringDeobfuscator.decode(513, "")).toString());
		}

		// if value exists, update
		if (minimalDistance != 0 || interval != 0)
		{
			// The config interval is in seconds, e.g. 300 becomes 300000 ms; values above
			// 2,147,483 seconds overflow int. The true flag makes locationListener skip the first
			// fix after re-registering.
			startLocationUpdates(true, interval * 1000, minimalDistance);
		}
	}

	/**
	 * Receives fixes from startLocationUpdates registrations; null fixes are ignored, and it is
	 * the only listener that honours oneShot.
	 */
	final private LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			logger.log(StringDecoder.decode("", 19), StringDecoder.decode("", 54) + location);

			if (location == null)
			{
				return;
			}

			if (oneShot)
			{
				oneShot = false; // Ignore this update once
			}
			else
			{
				// Report the new location
				reportLocation(location, StringDecoder.decode("", 987));

				// Trigger callback
				if (listener != null)
					listener.onLocation(location, StringDecoder.decode("", 273));
			}
		}

		public void onProviderDisabled(String provider) {}
		public void onProviderEnabled(String provider) {}
	};

	/**
	 * Notified after each fix reported from locationListener and fusedCallback, when non-null.
	 */
	private LocationTracker.LocationReportListener listener;
	/**
	 * Wall-clock time of the last accepted report in ms; 0 means none yet, which reportLocation
	 * always accepts.
	 */
	private long lastUpdateTime = 0;

	/**
	 * Runs on the main looper; only the newest location in each LocationResult batch is reported.
	 */
	private final LocationCallback fusedCallback = new LocationCallback() {
		@Override
		public void onLocationResult(LocationResult locationResult) {
			super.onLocationResult(locationResult);
			logger.log(StringDeobfuscator.decode(-27, ""), StringDeobfuscator.decode(173, "") + locationResult.getLastLocation());
			reportLocation(locationResult.getLastLocation(), StringDeobfuscator.decode(94, ""));

			if (listener != null) {
				listener.onLocation(locationResult.getLastLocation(), StringDeobfuscator.decode(69, ""));
			}

			logger.log(StringDeobfuscator.decode(6, ""), StringDeobfuscator.decode(64, "") + listener);
		}
	};

	/**
	 * Used by startBackgroundUpdates; LocationForwarder reports straight to reportLocation,
	 * without oneShot or the callback.
	 */
	private final LocationListener fallbackListener = new LocationForwarder(this);

	/**
	 * Does nothing without the permissions hasLocationPermission checks. With Play services it
	 * sends one request (60*60*2000 = 7,200,000 ms, at most every 180,000 ms, 1,609 m minimum
	 * move) to both the callback and the PendingIntent; otherwise it falls back to LocationManager
	 * with the same interval and distance and no skipped first fix.
	 */
	private void startUpdates()
	{
		boolean hasBgPerm = hasLocationPermission();
		logger.log(StringDecoder.decode("", 209), StringDecoder.decode("", 152) + hasBgPerm);

		if (hasBgPerm)
		{
			// apiAvailability && fine location permission
			if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
			{
				LocationRequest request = new LocationRequest.Builder(60*60*2000) //2 hour
						.setMinUpdateIntervalMillis(60 * 1000 * 3) // 3 minute
						.setMinUpdateDistanceMeters(1_609f) // 1 mile
						.setPriority(Priority.PRIORITY_BALANCED_POWER_ACCURACY)
						.build();

				// On foreground use callback
				if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", 133)) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, StringDecoder.decode("", 371)) != PackageManager.PERMISSION_GRANTED)
				{
					// If neither of the two checked permissions is granted, no fused updates are
					// requested.
					return;
				}

				logger.log(StringDecoder.decode("", 14), StringDecoder.decode("", 83));
				LocationServices
						.getFusedLocationProviderClient(context)
						.requestLocationUpdates(request, fusedCallback, Looper.getMainLooper());
				logger.log(StringDecoder.decode("", 5), StringDecoder.decode("", 2255));
				LocationServices
						.getFusedLocationProviderClient(context)
						.requestLocationUpdates(request, pendingIntent);
			}
			else
			{
				logger.log(StringDecoder.decode("", 3), StringDecoder.decode("", 2257));
				startLocationUpdates(false, 60*60*2000, 1_609f);
			}
		}
	}

	/**
	 * Stores true under a preference flag, starts updates and the receiver, then loads the worker
	 * interval. Background LocationManager updates are added only when enable is true and
	 * permission holds.
	 */
	public void setTrackingEnabled(boolean enable)
	{
		// Register
		logger.log(StringDecoder.decode("", 3), StringDecoder.decode("", 3) + enable);

		SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode("", 32), Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(StringDecoder.decode("", 41), true).apply();

		startUpdates();
		registerReceiver();

		// Defaults to -1 when the key is absent, which keeps restartUpdates from scheduling.
		interval = prefs.getInt(StringDecoder.decode("", 2623), -1);

		if(hasLocationPermission() && enable)
			startBackgroundUpdates(60*60*2000, 1_609f);
	}

	/**
	 * Picks the best enabled low-power provider and does nothing if none exists, keeping any
	 * earlier registration. Otherwise the old locationListener registration is removed and oneShot
	 * set before the permission check, so if neither permission is granted no updates remain.
	 */
	private void startLocationUpdates(boolean isOneShot, int minimumInterval, float minimumDistance) {
		Criteria criteria = new Criteria();
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		String provider = locationManager.getBestProvider(criteria, true);

		if (provider != null)
		{
			locationManager.removeUpdates(locationListener);
			oneShot = isOneShot;

			if (ContextCompat.checkSelfPermission(context, StringDeobfuscator.decode(13, "")) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, StringDeobfuscator.decode(135, "")) == PackageManager.PERMISSION_GRANTED)
			{
				logger.log(StringDeobfuscator.decode(-8, ""), StringDeobfuscator.decode(36, "") + provider + StringDeobfuscator.decode(5, "") + minimumInterval + StringDeobfuscator.decode(5, "") + minimumDistance);
				locationManager.requestLocationUpdates(provider, minimumInterval, minimumDistance, locationListener, Looper.getMainLooper());
			}
		}
	}

	/**
	 * Proceeds on the first call or more than 30,000 ms after the last accepted report; e.g. last
	 * at 10,000 and now 35,000 gives 25,000, so the fix is dropped and only the final log runs.
	 */
	public void reportLocation(Location location, String sender)
	{
		long time = System.currentTimeMillis();
		logger.log(StringDecoder.decode("", 68), StringDecoder.decode("", -8) + lastUpdateTime + "" + (time - lastUpdateTime > 60000) + StringDecoder.decode("", 4) + OnDotApiUtils.getBatteryLevel(context) + StringDecoder.decode("", 5) + OnDotApiUtils.getChargingState(context));

		//To ensure no duplicates
		if (lastUpdateTime == 0 || time - lastUpdateTime > 30000)
		{

			// Updated before the speed check, so a too-fast fix still starts a new 30-second
			// window without being sent.
			lastUpdateTime = time;
			Map<String, Object> data = new HashMap<>();

			if(location.hasSpeed())
			{
				float speedInMetersPerSecond = location.getSpeed();
				// 100 × 1609.344 m / 3600 s = 44.704 m/s; faster fixes are discarded.
				float limitInMetersPerSecond = 44.704f; // 100 miles per hour in meters per second

				if(speedInMetersPerSecond > limitInMetersPerSecond)
				{
					return;
				}
			}

			data.put(StringDecoder.decode("", 225), location.getLatitude());
			data.put(StringDecoder.decode("", 36), location.getLongitude());
			// Caps accuracy at the configured resource value; e.g. 150 m with a resource of 100
			// reports 100.
			data.put(StringDecoder.decode("", 6), Math.min(location.getAccuracy(), context.getResources().getInteger(R.integer.app_location_minLocationAccuracy_value)));
			data.put(StringDecoder.decode("", 65), getAddress(location.getLatitude(), location.getLongitude()));

			// Passing this as listener routes the server's reply to onResponse.
			dataSender.sendEventWithContext(StringDecoder.decode("", -78), context, this, data);

			logger.log(context.getPackageName(), StringDecoder.decode("", 255) + sender + StringDecoder.decode("", 5) + data.toString());
		}

		logger.log(context.getPackageName(), StringDecoder.decode("", 3135) + sender + StringDecoder.decode("", 4) + lastUpdateTime);
	}

	/**
	 * Builds a new Geocoder per call and returns the helper's country-code result for the
	 * coordinates.
	 */
	private String getAddress(double latitude, double longitude)
	{
		Geocoder geocoder = new Geocoder(context);
		return OnDotApiUtils.getCountryCodeFromLocation(latitude, longitude, geocoder, StringDeobfuscator.decode(-115, ""));
	}

	private void scheduleUpdates(int interval)
	{
		logger.log(StringDeobfuscator.decode(133, ""), StringDeobfuscator.decode(37, ""));
		WorkScheduler.getInstance().scheduleTimer(context, interval);
	}

	/**
	 * Swallows the worker's parse exception so restartUpdates can still reschedule.
	 */
	private void cancelWorker()
	{
		try {
			WorkScheduler.getInstance().cancelWork(context);
		} catch (OndotLocationManager$ParseException exception) {}
	}

	/**
	 * Like startLocationUpdates but also requires bearing support and registers fallbackListener;
	 * does nothing when no enabled provider matches or neither permission is granted.
	 */
	private void startBackgroundUpdates(int interval, float distance) {
		Criteria criteria = new Criteria();
		criteria.setBearingRequired(true);

		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);

		String provider = locationManager.getBestProvider(criteria, true);

		if (provider != null)
		{
			if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("", 121)) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, StringDecoder.decode("", 142)) == PackageManager.PERMISSION_GRANTED)
			{
				logger.log(context.getPackageName(), StringDecoder.decode("", 4) + provider + StringDecoder.decode("", -39) + interval + StringDecoder.decode("", 1) + distance);
				locationManager.requestLocationUpdates(provider, interval, distance, fallbackListener, Looper.getMainLooper());
			}
		}
	}

	/**
	 * Creates the tracker on first call; the constructor needs the application context to be
	 * available by then.
	 */
	public static LocationTracker getInstance()
	{
		if (instance == null)
		{
			instance = new LocationTracker();
		}

		return instance;
	}

	/**
	 * Receives each reported fix with a tag naming the listener that produced it.
	 */
	interface LocationReportListener
	{
		void onLocation(Location location, String from);
	}
}
