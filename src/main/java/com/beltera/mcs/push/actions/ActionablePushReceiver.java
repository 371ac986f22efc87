/*
 * Handles taps on an actionable push notification for a denied transaction: depending on the
 * intent extras it reports the alert to the server, cancels the notification and opens a URL. Each
 * report is a map of the DeniedTransactionAlertModel fields, the permanent subscriber credentials
 * and, when known, the coordinates. The map goes through EventReporter with this receiver as the
 * ResponseListener, and the reply is turned into a broadcast limited to the app package and a
 * permission. The isAlertPending field decides whether onResponse acts on that reply.
 */
package com.beltera.mcs.push.actions;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.R;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.EventReporter;
import com.beltera.mcs.ResponseListener;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.model.PushActionHandler;
import com.beltera.mcs.push.model.DeniedTransactionAlertModel;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ActionablePushReceiver extends BroadcastReceiver implements ResponseListener{

	/**
	 * Set from the application context in onReceive, so onReceive must run before the send methods
	 * or the location callbacks use it.
	 */
	Context context;
	ErrorLogger logger=new ErrorLogger();
	private EventReporter sender;

	/**
	 * While true, onResponse drops the server reply. Only sendAlertWithLocation sets it, so the
	 * location-only report never shows a result.
	 */
	private boolean isAlertPending = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		logger.log(StringDecryptor.decrypt(3, ""),StringDecryptor.decrypt(3, ""));
		// From here the field holds the application context, while the parameter named context
		// still serves the broadcasts and the cancel call in this method.
		this.context = MCSApplicationInstance.getAppContext();
		PushActionHandler.getSharedInstance().resetValues();

		// Defaults to false when the extra is missing, which picks the path that sends without a
		// location.
		boolean isLocated = intent.getBooleanExtra(StringDecryptor.decrypt(16, ""),false);

		if(intent.hasExtra(StringDecryptor.decrypt(-39, ""))){
			isAlertPending=false;
			// The model may come back null; putModelFields is then skipped in both send methods.
			DeniedTransactionAlertModel model = (DeniedTransactionAlertModel)intent.getExtras().get(StringDecryptor.decrypt(105, ""));


			if(intent.hasExtra(StringDecryptor.decrypt(5, ""))){
				String alertMessage= intent.getStringExtra(StringDecryptor.decrypt(-13, ""));
				if(!TextUtils.isEmpty(alertMessage)){
					// When the text matches one value, a broadcast goes out first, but the alert
					// below is still sent because the location check sits outside this block.
					if(alertMessage.equalsIgnoreCase(StringDecryptor.decrypt(5, ""))){
					 	Intent intent1 = new Intent(StringDecryptor.decrypt(6, ""));
						intent1.setPackage(context.getPackageName());
						intent1.putExtra(StringDecryptor.decrypt(102, ""),context.getString(R.string.app_appName_value));
						intent1.putExtra(StringDecryptor.decrypt(4, ""), false);
						context.sendBroadcast(intent1, this.context.getPackageName() + StringDecryptor.decrypt(8, ""));
					}
						// True waits for ActionExecutor to supply a location, while false sends at
						// once with no coordinates.
						if(isLocated) {
							sendLocatedAlert(model, alertMessage);
						}else{
							sendAlert(model,alertMessage, null);
						}

				}
			}else if(isLocated){
				// With no message extra, only a location report goes out, and its reply is
				// ignored.
				sendAlertWithLocation(model);
				}



		}

		// The id defaults to -1 when its extra is absent.
		if(intent.hasExtra(StringDecryptor.decrypt(235, ""))){
			((NotificationManager)context.getSystemService(StringDecryptor.decrypt(5, ""))).cancel(intent.getIntExtra(StringDecryptor.decrypt(5, ""),-1));
		}

		if(intent.hasExtra(StringDecryptor.decrypt(6, ""))){
			String url = intent.getStringExtra(StringDecryptor.decrypt(-68, ""));
			if(!TextUtils.isEmpty(url)){
				final Intent urlIntent = new Intent(StringDecryptor.decrypt(6, ""));
				// A fixed prefix goes before the URL. NEW_TASK is needed because the activity is
				// started from a receiver, which has no task of its own.
				urlIntent.setData(Uri.parse(StringDecryptor.decrypt(177, "") + url));
				urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				OnDotAppUtils.startActivity(context,urlIntent);
			}
		}
	}

	/**
	 * LocationResultHandler calls sendAlert whether or not a location is found, so one report goes
	 * out on this path either way.
	 */
	private void sendLocatedAlert(DeniedTransactionAlertModel model,String alertMessage){
		try {
			new ActionExecutor(context,new LocationResultHandler(this, model, alertMessage)).execute();
		} catch (ActionablePushReceiver$ArrayOutOfBoundsException e) {

		}
	}

	/**
	 * Copies every field declared on the model's runtime class, but not inherited fields, into the
	 * map by reflection. Two field names are stored under other keys and the rest keep their own
	 * name. A field that can't be read is logged and skipped.
	 */
	private void putModelFields(HashMap<String, Object> map,DeniedTransactionAlertModel model) {
		for(Field field:model.getClass().getDeclaredFields()){
			field.setAccessible(true);
			try {

				if(field.getName().equalsIgnoreCase(XorStringDecoder.decode("", 6))){
					map.put(XorStringDecoder.decode("", 5), field.get(model));
				}
				else if(field.getName().equalsIgnoreCase(XorStringDecoder.decode("", 3))){
					map.put(XorStringDecoder.decode("", 969), field.get(model));
				}
				else{
					map.put(field.getName(), field.get(model));
				}
				logger.log(XorStringDecoder.decode("", 139), XorStringDecoder.decode("", 90)+field.getName()+XorStringDecoder.decode("", 903)+field.getType()+""+field.get(model));

			} catch (IllegalAccessException e) {
				logger.log(XorStringDecoder.decode("", 3), e.getMessage());
			}
		}
	}

	/**
	 * Puts the message first, then the model fields, then the credentials, so a later entry with
	 * the same key replaces an earlier one. The reply comes back to onResponse or onError on this
	 * object.
	 */
	public void sendAlert(final DeniedTransactionAlertModel model, String message, final Location location){
		logger.log(XorStringDecoder.decode("", 66), XorStringDecoder.decode("", 629));
		sender = EventReporter.getInstance();

		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put(XorStringDecoder.decode("", 1131), message);
		if(model != null)
			putModelFields(map, model);
		map.put(XorStringDecoder.decode("", -86),
		MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent());	

		// Coordinates are added only when a location is known; otherwise the miss is only logged.
		if(location != null){
			map.put(XorStringDecoder.decode("", 87), location.getLongitude());
			map.put(XorStringDecoder.decode("", 1075), location.getLatitude());
		}
		else{
			logger.log(XorStringDecoder.decode("", 23), XorStringDecoder.decode("", 228));
		}

		sender.sendMapValueFromContext(XorStringDecoder.decode("", 4), context, this, map);
	}

	@Override
	public void onResponse(Map<String, Object> response) {
		logger.log(XorStringDecoder.decode("", 495), XorStringDecoder.decode("", 465)+response);
		// The reply is used only when it holds a nested map under one key; a null reply or any
		// other value ends the call with no broadcast.
		if(!isAlertPending){
			if(response==null){
				return;
			}

			Object obj = response.get(XorStringDecoder.decode("", 783));
			Map<String,Object> temp=null;
			if(obj instanceof Map){
				temp=(Map<String,Object>)obj;
			}

			if(temp == null) return;
			String finalMessages = "";
			// -1 marks an absent status. The entry is parsed from its string form, for example "0"
			// gives 0.
			int transactionStatus = -1;

			try {
				if(temp.containsKey(XorStringDecoder.decode("", -32)))
					transactionStatus = Integer.parseInt(temp.get(XorStringDecoder.decode("", -16)).toString());

				// Text given directly in the reply wins when it is non-empty. Otherwise a template
				// id is looked up in MessageCatalog.
				if(temp.containsKey(XorStringDecoder.decode("", 7))	&& (temp.get(XorStringDecoder.decode("", 45)) != null) &&
						(temp.get(XorStringDecoder.decode("", -2)).toString().length())    > 0){
					finalMessages = temp.get(XorStringDecoder.decode("", 3)).toString();
				}else if(temp.containsKey(XorStringDecoder.decode("", 637))	&& (temp.get(XorStringDecoder.decode("", 27)) != null)){
					Object obj1 = temp.get(XorStringDecoder.decode("", 46));
					String tempsID=obj1.toString();

					logger.log(XorStringDecoder.decode("", 22), XorStringDecoder.decode("", 3021)+tempsID);

					finalMessages = MessageCatalog.getInstance().getFormattedText(context, tempsID, null);
					logger.log(XorStringDecoder.decode("", 4), XorStringDecoder.decode("", 50)+finalMessages);
					// The template is filled only when the reply holds the value and the text
					// contains the marker.
					if(temp.containsKey(XorStringDecoder.decode("", -5)) && finalMessages.contains(XorStringDecoder.decode("", 47))){
						finalMessages = MessageCatalog.fillTemplate(finalMessages,temp.get(XorStringDecoder.decode("", 6)));
					}
				}
			} catch(ClassCastException e){}

			Intent intent = new Intent(XorStringDecoder.decode("", 158));

			intent.setPackage(context.getPackageName());
			intent.putExtra(XorStringDecoder.decode("", 3),context.getString(R.string.app_appName_value));
			intent.putExtra(XorStringDecoder.decode("", 273), finalMessages);
			intent.putExtra(XorStringDecoder.decode("", -48), false);

			// -1 and 2 add one flag as false, and 0 adds a different flag as true. Any other
			// status, such as 1, adds neither.
			switch(transactionStatus){
			case -1:
			case 2: 
				intent.putExtra(XorStringDecoder.decode("", 38), false);
				break;
			case 0:
				intent.putExtra(XorStringDecoder.decode("", 137), true);
			}
			context.sendBroadcast(intent, this.context.getPackageName() + XorStringDecoder.decode("", -32));
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		logger.log(StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(15, "")+errorMessage);
		Intent intent = new Intent(StringDecryptor.decrypt(-43, ""));
		intent.setPackage(context.getPackageName());
		intent.putExtra(StringDecryptor.decrypt(5, ""),context.getString(R.string.app_appName_value));
		intent.putExtra(StringDecryptor.decrypt(2065, ""), context.getString(R.string.app_global_serverUnreachable_text));
		intent.putExtra(StringDecryptor.decrypt(-43, ""), false);
		intent.putExtra(StringDecryptor.decrypt(97, ""), true);
		intent.putExtra(StringDecryptor.decrypt(6, ""), false);
		context.sendBroadcast(intent, context.getPackageName() + StringDecryptor.decrypt(1763, ""));
	}

	@Override
	public void onMessage(String errorMessage) {
		logger.log(XorStringDecoder.decode("", -27), XorStringDecoder.decode("", 151)+errorMessage);
	}

	/**
	 * Same map as sendAlert, except two fixed entries take the place of the message.
	 */
	public void sendLocationAlert(final DeniedTransactionAlertModel model, Location location){
		logger.log(XorStringDecoder.decode("", 3), XorStringDecoder.decode("", 55));
		sender = EventReporter.getInstance();

		HashMap<String,Object> map = new HashMap<String, Object>();
		map.put(XorStringDecoder.decode("", 221), XorStringDecoder.decode("", 164)); 
		map.put(XorStringDecoder.decode("", 48), XorStringDecoder.decode("", 6));
		if(model != null)
			putModelFields(map, model);
		map.put(XorStringDecoder.decode("", 2451),
		MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentialsPermanent());	

		if(location != null){
			map.put(XorStringDecoder.decode("", 132), location.getLongitude());
			map.put(XorStringDecoder.decode("", 139), location.getLatitude());
		}
		else{
			logger.log(XorStringDecoder.decode("", 2809), XorStringDecoder.decode("", 22));
		}

		sender.sendMapValueFromContext(XorStringDecoder.decode("", 13), context, this, map);
	}

	private void sendAlertWithLocation(final DeniedTransactionAlertModel model){
		final DeniedTransactionAlertModel model1 = model;
		// Set before the lookup starts so the later reply is dropped. When no location is found,
		// this path sends nothing and only logs.
		isAlertPending = true;
		new ActionExecutor(context, new ActionExecutor.LocationCallback2() {

			@Override
			public void onLocationUnavailable() {
				logger.log(StringDecryptor.decrypt(5, ""), StringDecryptor.decrypt(3, ""));

			}

			@Override
			public void onLocationFound(Location location) {
				try {
					sendLocationAlert(model1, location);
				} catch (ActionablePushReceiver$ArrayOutOfBoundsException e) {

				}

			}}).execute();
	}
}
