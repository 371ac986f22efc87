/*
 * Adapts platform location callbacks to the tracker: each fix is logged and passed to the
 * tracker's reportLocation with a fixed sender tag, while provider on/off events are ignored.
 */
package com.beltera.mcs;

import android.location.Location;
import android.location.LocationListener;

class LocationForwarder implements LocationListener
{
	final LocationTracker tracker;

	LocationForwarder(LocationTracker tracker)
	{
		this.tracker = tracker;
	}
	@Override
	public void onLocationChanged(Location location) {
		tracker.logger.log(StringDecoder.decode("", 17), StringDecoder.decode("", -58) + location);
		tracker.reportLocation(location, StringDecoder.decode("", 1071));
	}

	public void onProviderDisabled(String provider) {}
	public void onProviderEnabled(String provider) {}
}
