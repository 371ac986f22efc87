/*
 * Builds a notification channel id from the app name resource plus a decoded suffix, and makes
 * sure a high-importance channel with that id exists before returning the id.
 */
package com.beltera.mcs;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;

class NotificationChannelHelper {
	
	String getOrCreateChannelId(Context context, NotificationManager notificationManager)
	{
		String channelId;
		final Resources res = context.getResources();
		final String appName =Integer.parseInt("0")==0?res.getString(R.string.app_appName_value):null;
		channelId = appName;
		channelId += XorStringDecoder.decodeString("", 99);
		
		NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
		// The channel is created only when the lookup returns null, so repeated calls reuse it;
		// its display name is the bare app name, without the suffix.
		if (notificationChannel == null) {
			notificationChannel = new NotificationChannel(channelId, appName, NotificationManager.IMPORTANCE_HIGH);
			notificationManager.createNotificationChannel(notificationChannel);
		}
		
		return channelId;
	}
}
