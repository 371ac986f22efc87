package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.api.MCSApiHandler;
import java.util.Map;

public class ApiRequestSender {

	private static ApiRequestSender instance;
	private ErrorLogger helper = new ErrorLogger();

	

	public void sendActivityEvent(String clientId, final Activity activity, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = createRequest(
	            XorStringDecoder.decodeString("", 67) ,
	            XorStringDecoder.decodeString("", 31 * 3),
	            clientId, params, activity);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(activity))
	            .append(XorStringDecoder.decodeString("", 55 * 3))
	            .append(XorStringDecoder.decodeString("", 475));
	    dispatch(req, urlBuilder.toString(), activity, resp_listener, XorStringDecoder.decodeString("", 68));
	}

	public void sendContextEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = createRequest(
	            StringDecryptor.decrypt( 131, ""), 
	            StringDecryptor.decrypt(  26, ""),
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(StringDecryptor.decrypt(( 527 / 135 ), ""))
	            .append(StringDecryptor.decrypt( ( 48 - 28),  ""));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, StringDecryptor.decrypt(0x27, ""));
	}

	public void sendTrackedEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = createRequest(
	            StringDecryptor.decrypt( 4 ,  ""),
	            StringDecryptor.decrypt( (56 + 27),  ""),
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(StringDecryptor.decrypt( ( 207 / 62),  ""))
	            .append(StringDecryptor.decrypt( (19 * 51),  ""));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, StringDecryptor.decrypt( -17, ""));
	}

	public void sendBasicEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = createRequest(
	            StringDecryptor.decrypt(6, ""),
	            StringDecryptor.decrypt((59 * 59) ,  ""),
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(StringDecryptor.decrypt((70 + 65),  ""))
	            .append(StringDecryptor.decrypt(( -42 + 10),  ""));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, StringDecryptor.decrypt( 4, ""));
	}

	public void sendStatusEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = createRequest(
	            XorStringDecoder.decodeString("", 27) ,
	            XorStringDecoder.decodeString("", -7),
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(XorStringDecoder.decodeString("", -60 - 8))
	            .append(XorStringDecoder.decodeString("", 49));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, XorStringDecoder.decodeString("", 121));
	} 

	public void sendErrorEvent(String clientId, final Context context, final ResponseListener resp_listener, Map<String, Object> params) {
	    ConnectorRequest req = createRequest(
	            XorStringDecoder.decodeString("", 144), 
	            XorStringDecoder.decodeString("", 126), 
	            clientId, params, context);
	    StringBuilder urlBuilder = new StringBuilder();
	    urlBuilder.append(this.buildUrl(context))
	            .append(XorStringDecoder.decodeString("", 58 + 94))
	            .append(XorStringDecoder.decodeString("", 37));
	    dispatch(req, urlBuilder.toString(), context, resp_listener, XorStringDecoder.decodeString("", 2961));
	} 
    
 	public void sendActivityEventSafely(String clientId, final Activity activity,
												final ResponseListener listener, Map<String, Object> params) {
		try {
		    sendActivityRequest(   clientId,
		                        StringDecryptor.decrypt(5, ""),
		                        StringDecryptor.decrypt(2303, ""),
		                        activity,
		                        listener,
		                        params);
		} catch (MCSApiHandler.IOException ex) {
			// I/O failures are deliberately ignored here.
		}
	}

}
