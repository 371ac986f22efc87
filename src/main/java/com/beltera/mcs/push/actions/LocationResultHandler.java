/*
 * Bridges ActionExecutor's location lookup to ActionablePushReceiver.sendAlert, keeping the
 * receiver, model and message given at construction. A found location is attached to the report.
 * When none is found the same report is sent with null, so exactly one report follows each lookup.
 */
package com.beltera.mcs.push.actions;

import android.location.Location;

import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.XorStringDecoder;

class LocationResultHandler implements
		ActionExecutor.LocationCallback2 {
	final ActionablePushReceiver receiver;
	final DeniedTransactionAlertModel model;
	final String text;

	LocationResultHandler(ActionablePushReceiver paramActionablePushReceiver,
			DeniedTransactionAlertModel deniedTransactionAlertModel,
			String paramString) {
		receiver = paramActionablePushReceiver;
		model = deniedTransactionAlertModel;
		text = paramString;
	}

	@Override
	public void onLocationFound(Location location) {
		try {
			receiver.sendAlert(model, text, location);
		} catch (ActionablePushReceiver$ArrayOutOfBoundsException e) {
		}
	}

	@Override
	public void onLocationUnavailable() {
		// Only the receiver's logger is shared here; its fields stay untouched.
		receiver.logger.log(
				XorStringDecoder.decode("", 6),
				XorStringDecoder.decode("", 145));
		receiver.sendAlert(model, text, null);
	}
}
