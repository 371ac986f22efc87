package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import java.util.Map;

/**
 * Methods that fire events to the connector code. Each one builds a
 * ConnectorRequest for the given event type and parameters, assembles the
 * target URL from the session URL plus encoded parts, and hands both to the
 * dispatcher together with the callback object.
 *
 * The flag strings and step counters inside the methods only steer the
 * control flow; they do not carry request data.
 */
public class EventReporter {

	private ErrorLogger helper = new ErrorLogger();

	/**
	 * Sends an event for a context.
	 * 
	 * @param typeOfEvent - the type of event that gets fired.
	 * @param ctx - the current context where the call is fired.
	 * @param eventObject - the callback fired once the request completes.
	 * @param params - the parameters to send
	 */
	public void sendForContext(String typeOfEvent, 
										Context ctx, 
										ResponseListener eventObject, 
										Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		String firstSeed;
		int step;
		String flag;
		if (startFlag != 0) {
			flag = "";
			firstKey = 1;
			step = 15;
			firstSeed = null;
		} else {
			firstKey = -10;
			firstSeed = "";
			step = 2;
			flag = "";
		}
		int tailBase = 0;
		String firstField;
		String secondField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			flag = "";
			secondField = "";
			step = 0;
		} else {
			step += 10;
			firstField = null;
			secondField = null;
		}
		ConnectorRequest request;
		if (Integer.parseInt(flag) != 0) {
			step += 6;
			request = null;
		} else {
			request = this.buildConnectorRequest(firstField, secondField, typeOfEvent, params, ctx);
			step += 15;
			flag = "";
		}
		StringBuilder postURL;
		if (step != 0) {
			postURL = new StringBuilder();
			flag = "";
			step = 0;
		} else {
			step += 14;
			postURL = null;
			request = null;
		}
		String ssID;
		if (Integer.parseInt(flag) != 0) {
			step += 8;
			ssID = null;
		} else {
			ssID = this.buildUrl(ctx);
			step += 2;
			flag = "";
		}
		int divisor;
		int dividend;
		if (step != 0) {
			postURL.append(ssID);
			divisor = 62;
			dividend = 205;
			step = 0;
			flag = "";
		} else {
			step += 11;
			dividend = 256;
			divisor = 0;
		}
		String actionPart;
		if (Integer.parseInt(flag) != 0) {
			step += 15;
			actionPart = null;
		} else {
			actionPart = StringDecryptor.dec(dividend / divisor, "");
			step += 9;
			flag = "";
		}
		if (step != 0) {
			postURL.append(actionPart);
			flag = "";
			step = 0;
			tailBase = 19;
		} else {
			step += 7;
		}
		String tailSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 11;
			tailSeed = null;
			savedFlag = flag;
		} else {
			tailKey = tailBase * 29;
			step += 15;
			tailSeed = "";
		}
		if (step != 0) {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
		} else {
			endFlag = savedFlag;
		}
		EventReporter target;
		String finalUrl;
		if (Integer.parseInt(endFlag) != 0) {
			target = null;
			finalUrl = null;
		} else {
			finalUrl = postURL.toString();
			target = this;
		}
		target.dispatch(request, finalUrl, ctx, eventObject, StringDecryptor.dec(-19, ""));
	}

	/**
	 * Sends an event for an activity.
	 * 
	 * @param typeOfEvent - the type of event that this callback should be fired on.
	 * @param act - the current activity
	 * @param eventObject - the callback object which will be fired once the event is complete
	 * @param params - the parameters to send
	 */
	public void sendForActivity( String typeOfEvent,
												Activity act, 
												ResponseListener eventObject, 
												Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		int step;
		String firstSeed;
		String flag;
		if (startFlag != 0) {
			flag = "";
			firstKey = 1;
			step = 12;
			firstSeed = null;
		} else {
			firstKey = 34;
			firstSeed = "";
			step = 8;
			flag = "";
		}
		int tailStep = 0;
		int secondBase;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondBase = 41;
			flag = "";
			step = 0;
		} else {
			step += 10;
			firstField = null;
			secondBase = 0;
		}
		int secondKey;
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 7;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey = secondBase * 27;
			step += 14;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildConnectorRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, act);
			flag = "";
			step = 0;
		} else {
			step += 11;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 10;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 12;
			flag = "";
		}
		String ssID;
		int urlStep;
		if (step != 0) {
			ssID = this.buildUrl(act);
			flag = "";
			urlStep = 0;
		} else {
			urlStep = step + 8;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 14;
			actionLeft = 0;
			actionRight = 0;
		} else {
			postURL.append(ssID);
			urlStep += 12;
			actionLeft = 125;
			actionRight = 86;
			flag = "";
		}
		String actionPart;
		if (urlStep != 0) {
			actionPart = StringDecryptor.dec(actionLeft + actionRight, "");
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 4;
			actionPart = null;
		}
		if (Integer.parseInt(flag) != 0) {
			urlStep += 14;
			savedFlag = flag;
		} else {
			postURL.append(actionPart);
			urlStep += 9;
			tailKey = 2;
		}
		String tailSeed;
		if (urlStep != 0) {
			tailKey += 66;
			tailSeed = "";
		} else {
			tailStep = urlStep + 15;
			endFlag = savedFlag;
			tailSeed = null;
		}
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 6;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			tailStep += 12;
		}
		EventReporter target;
		String finalUrl;
		if (tailStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		target.dispatch(request, finalUrl, act, eventObject, StringDecryptor.dec(138, ""));
	}
	
	/**
	 * Sends an event for an activity.
	 * 
	 * @param typeOfEvent - the type of event that this callback should be fired on.
	 * @param act - the current activity
	 * @param eventObject - the callback object which will be fired once the event is complete
	 * @param params - the parameters to send
	 */
	public void sendForActivityDetail( String typeOfEvent,
												Activity act, 
												ResponseListener eventObject, 
												Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		String firstSeed;
		int step;
		String flag;
		if (startFlag != 0) {
			flag = "";
			step = 11;
			firstKey = 1;
			firstSeed = null;
		} else {
			firstSeed = "";
			step = 2;
			firstKey = 4;
			flag = "";
		}
		int tailStep = 0;
		int secondBase;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondBase = 53;
			flag = "";
			step = 0;
		} else {
			step += 10;
			firstField = null;
			secondBase = 0;
		}
		int secondKey;
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 13;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey = secondBase * 3;
			step += 5;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildConnectorRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, act);
			flag = "";
			step = 0;
		} else {
			step += 5;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 14;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 15;
			flag = "";
		}
		String ssID;
		int urlStep;
		if (step != 0) {
			ssID = this.buildUrl(act);
			flag = "";
			urlStep = 0;
		} else {
			urlStep = step + 4;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 15;
			actionLeft = 0;
			actionRight = 0;
		} else {
			postURL.append(ssID);
			urlStep += 15;
			actionLeft = 90;
			actionRight = 36;
			flag = "";
		}
		String actionPart;
		if (urlStep != 0) {
			actionPart = StringDecryptor.dec(actionLeft + actionRight, "");
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 14;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 12;
			tailBase = 0;
			savedFlag = flag;
		} else {
			postURL.append(actionPart);
			urlStep += 8;
			tailBase = 54;
		}
		String tailSeed;
		if (urlStep != 0) {
			tailKey = tailBase + 71;
			tailSeed = "";
		} else {
			tailStep = urlStep + 14;
			endFlag = savedFlag;
			tailSeed = null;
		}
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 11;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			tailStep += 8;
		}
		String finalUrl;
		EventReporter target;
		if (tailStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		target.dispatch(request, finalUrl, act, eventObject, StringDecryptor.dec(-91, ""));
	}
	
	/**
	 * Sends an event for an activity.
	 * 
	 * @param typeOfEvent - the type of event that this callback should be fired on.
	 * @param act - the current activity
	 * @param eventObject - the callback object which will be fired once the event is complete
	 * @param params - the parameters to send
	 */
	public void sendForActivityBrief( String typeOfEvent,
												Activity act, 
												ResponseListener eventObject, 
												Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int step;
		int firstKey;
		String firstSeed;
		String flag;
		if (startFlag != 0) {
			flag = "";
			step = 7;
			firstKey = 1;
			firstSeed = null;
		} else {
			firstKey = 154;
			firstSeed = "";
			step = 3;
			flag = "";
		}
		int tailStep = 0;
		int secondKey;
		String firstField;
		int urlStep;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondKey = -5;
			flag = "";
			urlStep = 0;
		} else {
			urlStep = step + 7;
			firstField = null;
			secondKey = 0;
		}
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 13;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey += 33;
			urlStep += 3;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (urlStep != 0) {
			request = this.buildConnectorRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, act);
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 5;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 12;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			urlStep += 5;
			flag = "";
		}
		String ssID;
		if (urlStep != 0) {
			ssID = this.buildUrl(act);
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 15;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 12;
			actionLeft = 0;
			actionRight = 0;
		} else {
			postURL.append(ssID);
			urlStep += 14;
			actionLeft = 27;
			actionRight = 59;
			flag = "";
		}
		String actionPart;
		if (urlStep != 0) {
			actionPart = StringDecryptor.dec(actionLeft * actionRight, "");
			flag = "";
			urlStep = 0;
		} else {
			urlStep += 8;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			urlStep += 13;
			tailBase = 0;
			savedFlag = flag;
		} else {
			postURL.append(actionPart);
			urlStep += 10;
			tailBase = 42;
		}
		String tailSeed;
		if (urlStep != 0) {
			tailKey = tailBase + 35;
			tailSeed = "";
		} else {
			tailStep = urlStep + 4;
			endFlag = savedFlag;
			tailSeed = null;
		}
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 11;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			tailStep += 10;
		}
		EventReporter target;
		String finalUrl;
		if (tailStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		target.dispatch(request, finalUrl, act, eventObject, StringDecryptor.dec(3, ""));
	}
	
	/**
	 * Sends an event for a context.
	 * 
	 * @param typeOfEvent
	 * @param ctx
	 * @param eventObject
	 * @param params
	 */
	public void sendWithContextDetail(String typeOfEvent, 
									   		Context ctx, 
									   		ResponseListener eventObject, 
									   		Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		String noUrl = null;
		int firstKey;
		String firstSeed;
		String flag;
		int step;
		if (startFlag != 0) {
			flag = "";
			step = 10;
			firstKey = 1;
			firstSeed = null;
		} else {
			firstKey = 236;
			firstSeed = "";
			step = 7;
			flag = "";
		}
		int dividend = 256;
		int tailStep = 0;
		int secondBase;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondBase = 614;
			flag = "";
			step = 0;
		} else {
			step += 11;
			firstField = null;
			secondBase = 256;
		}
		int secondKey;
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 11;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey = secondBase / 100;
			step += 3;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildConnectorRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, ctx);
			flag = "";
			step = 0;
		} else {
			step += 14;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 7;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 15;
			flag = "";
		}
		String ssID;
		if (step != 0) {
			ssID = this.buildUrl(ctx);
			flag = "";
			step = 0;
		} else {
			step += 6;
			ssID = null;
		}
		int divisor;
		if (Integer.parseInt(flag) != 0) {
			step += 6;
			divisor = 256;
		} else {
			postURL.append(ssID);
			step += 14;
			dividend = 1054;
			divisor = 182;
			flag = "";
		}
		String actionPart;
		if (step != 0) {
			actionPart = StringDecryptor.dec(dividend / divisor, "");
			flag = "";
			step = 0;
		} else {
			step += 5;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			step += 9;
			tailBase = 0;
			savedFlag = flag;
		} else {
			postURL.append(actionPart);
			step += 13;
			tailBase = 48;
		}
		if (step != 0) {
			tailKey = tailBase + 104;
		} else {
			tailStep = step + 11;
			endFlag = savedFlag;
		}
		String tailPart;
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 5;
			tailPart = null;
		} else {
			tailPart = StringDecryptor.dec(tailKey, "");
			tailStep += 10;
		}
		this.dispatch(request,
				   tailStep != 0 ? postURL.append(tailPart).toString() : noUrl,
				   ctx, 
				   eventObject,
				   StringDecryptor.dec(69, ""));
	}
	
	/*
	 * Sends an event for an activity.
	 * 
	 * @param typeOfEvent
	 * @param activity
	 * @param eventObject
	 * @param params
	 */
	public void sendWithActivityDetail(String typeOfEvent, 
									   		Activity activity, 
									   		ResponseListener eventObject, 
									   		Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		String firstSeed;
		String flag;
		int step;
		if (startFlag != 0) {
			flag = "";
			firstKey = 1;
			step = 15;
			firstSeed = null;
		} else {
			firstKey = -2;
			firstSeed = "";
			step = 12;
			flag = "";
		}
		int tailStep = 0;
		int secondBase;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondBase = 165;
			flag = "";
			step = 0;
		} else {
			step += 14;
			secondBase = 256;
			firstField = null;
		}
		int secondKey;
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 6;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey = secondBase / 46;
			step += 6;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildConnectorRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, activity);
			flag = "";
			step = 0;
		} else {
			step += 10;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 8;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 8;
			flag = "";
		}
		String ssID;
		if (step != 0) {
			ssID = this.buildUrl(activity);
			flag = "";
			step = 0;
		} else {
			step += 13;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			step += 7;
			actionLeft = 0;
			actionRight = 0;
		} else {
			postURL.append(ssID);
			step += 12;
			actionLeft = 17;
			flag = "";
			actionRight = 11;
		}
		String actionPart;
		if (step != 0) {
			actionPart = StringDecryptor.dec(actionRight * actionLeft, "");
			flag = "";
			step = 0;
		} else {
			step += 5;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			step += 15;
			tailBase = 0;
			savedFlag = flag;
		} else {
			postURL.append(actionPart);
			step += 14;
			tailBase = 35;
		}
		String tailSeed;
		if (step != 0) {
			tailKey = tailBase - 10;
			tailSeed = "";
		} else {
			tailStep = step + 12;
			endFlag = savedFlag;
			tailSeed = null;
		}
		int endStep;
		if (Integer.parseInt(endFlag) != 0) {
			endStep = tailStep + 11;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			endStep = tailStep + 15;
		}
		EventReporter target;
		String finalUrl;
		if (endStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		target.dispatch(request, finalUrl, activity, eventObject, StringDecryptor.dec(135, ""));
	}
	
	/*
	 * Sends an event for a context.
	 * 
	 * @param typeOfEvent
	 * @param ctx
	 * @param eventObject
	 * @param params
	 */
	public void sendWithContextBrief(String typeOfEvent, 
									   		Context ctx, 
									   		ResponseListener eventObject, 
									   		Map<String,Object> params){
		String endFlag = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String savedFlag = "";
		int firstKey;
		String firstSeed;
		int step;
		String flag;
		if (startFlag != 0) {
			flag = "";
			step = 14;
			firstKey = 1;
			firstSeed = null;
		} else {
			firstKey = 134;
			firstSeed = "";
			step = 12;
			flag = "";
		}
		int tailStep = 0;
		int secondKey;
		String firstField;
		if (step != 0) {
			firstField = StringDecryptor.dec(firstKey, firstSeed);
			secondKey = -5;
			flag = "";
			step = 0;
		} else {
			step += 10;
			firstField = null;
			secondKey = 0;
		}
		String secondSeed;
		if (Integer.parseInt(flag) != 0) {
			step += 6;
			secondKey = 1;
			secondSeed = null;
		} else {
			secondKey += 2;
			step += 14;
			secondSeed = "";
			flag = "";
		}
		ConnectorRequest request;
		if (step != 0) {
			request = this.buildConnectorRequest(firstField, StringDecryptor.dec(secondKey, secondSeed), typeOfEvent, params, ctx);
			flag = "";
			step = 0;
		} else {
			step += 5;
			request = null;
		}
		StringBuilder postURL;
		if (Integer.parseInt(flag) != 0) {
			step += 10;
			postURL = null;
			request = null;
		} else {
			postURL = new StringBuilder();
			step += 13;
			flag = "";
		}
		String ssID;
		if (step != 0) {
			ssID = this.buildUrl(ctx);
			flag = "";
			step = 0;
		} else {
			step += 8;
			ssID = null;
		}
		int actionLeft;
		int actionRight;
		if (Integer.parseInt(flag) != 0) {
			step += 8;
			actionLeft = 0;
			actionRight = 0;
		} else {
			postURL.append(ssID);
			step += 9;
			actionLeft = 37;
			actionRight = 43;
			flag = "";
		}
		String actionPart;
		if (step != 0) {
			actionPart = StringDecryptor.dec(actionLeft + actionRight, "");
			flag = "";
			step = 0;
		} else {
			step += 6;
			actionPart = null;
		}
		int tailBase;
		if (Integer.parseInt(flag) != 0) {
			step += 8;
			tailBase = 0;
			savedFlag = flag;
		} else {
			postURL.append(actionPart);
			step += 8;
			tailBase = 29;
		}
		String tailSeed;
		if (step != 0) {
			tailKey = tailBase * 19;
			tailSeed = "";
		} else {
			tailStep = step + 12;
			endFlag = savedFlag;
			tailSeed = null;
		}
		if (Integer.parseInt(endFlag) != 0) {
			tailStep += 9;
		} else {
			postURL.append(StringDecryptor.dec(tailKey, tailSeed));
			tailStep += 11;
		}
		EventReporter target;
		String finalUrl;
		if (tailStep != 0) {
			finalUrl = postURL.toString();
			target = this;
		} else {
			target = null;
			finalUrl = null;
		}
		target.dispatch(request, finalUrl, ctx, eventObject, StringDecryptor.dec(735, ""));
	}
}
