package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.constants.ViewConstants;
import java.util.List;
import java.util.Map;

/**
 * Each report method builds a request and its URL from encoded path segments
 * and passes both to dispatch.
 */
public class EventReporter {

	private ErrorLogger helper = new ErrorLogger();

	public void reportScreen(String baseUrl, Activity activity, EventConfig eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int step;
		int headKey;
		String state;
		if (startFlag != 0) {
			step = 5;
			state = "";
			headKey = 1;
		} else {
			headKey = 194;
			step = 4;
			state = "";
		}
		int tailFactor = 0;
		String head;
		if (step != 0) {
			head = StringDecoder.decode(headKey, "");
			state = "";
			step = 0;
		} else {
			step += 6;
			head = null;
		}
		int left;
		int right;
		if (Integer.parseInt(state) != 0) {
			step += 12;
			left = 0;
			right = 0;
		} else {
			step += 9;
			left = 31;
			right = 63;
			state = "";
		}
		String section;
		if (step != 0) {
			section = StringDecoder.decode(right * left, "");
			state = "";
			step = 0;
		} else {
			step += 6;
			section = null;
		}
		ConnectorHelperBase asyncTask;
		if (Integer.parseInt(state) != 0) {
			step += 12;
			asyncTask = null;
		} else {
			asyncTask = createRequest(head, section, baseUrl, params, activity);
			step += 14;
			state = "";
		}
		StringBuilder url;
		int urlStep;
		if (step != 0) {
			url = new StringBuilder();
			state = "";
			urlStep = 0;
		} else {
			urlStep = step + 4;
			url = null;
			asyncTask = null;
		}
		String base;
		if (Integer.parseInt(state) != 0) {
			urlStep += 15;
			base = null;
		} else {
			base = buildBaseUrl(activity);
			urlStep += 3;
			state = "";
		}
		int middleLeft;
		int middleRight;
		if (urlStep != 0) {
			url.append(base);
			middleLeft = 29;
			state = "";
			middleRight = 51;
			urlStep = 0;
		} else {
			urlStep += 13;
			middleLeft = 0;
			middleRight = 0;
		}
		String middle;
		if (Integer.parseInt(state) != 0) {
			urlStep += 15;
			middle = null;
		} else {
			middle = StringDecoder.decode(middleLeft * middleRight, "");
			urlStep += 3;
			state = "";
		}
		if (urlStep != 0) {
			url.append(middle);
			state = "";
			urlStep = 0;
			tailFactor = 47;
		} else {
			urlStep += 11;
		}
		String tailText;
		if (Integer.parseInt(state) != 0) {
			urlStep += 4;
			tailText = null;
			spareState = state;
		} else {
			tailKey = tailFactor * 9;
			urlStep += 12;
			tailText = "";
		}
		if (urlStep != 0) {
			url.append(StringDecoder.decode(tailKey, tailText));
		} else {
			resultState = spareState;
		}
		EventReporter reporter;
		String urlText;
		if (Integer.parseInt(resultState) != 0) {
			reporter = null;
			urlText = null;
		} else {
			urlText = url.toString();
			reporter = this;
		}
		reporter.dispatch(asyncTask, urlText, activity, eventConfig, StringDecoder.decode(-28, ""));
	}

	public void reportActivity2(String baseUrl, Activity activity, EventConfig eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int step;
		int headKey;
		String headText;
		String state;
		if (startFlag != 0) {
			state = "";
			step = 5;
			headKey = 1;
			headText = null;
		} else {
			headKey = 1647;
			headText = "";
			step = 8;
			state = "";
		}
		int tailStep = 0;
		int dividend;
		String head;
		int requestStep;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			dividend = 686;
			state = "";
			requestStep = 0;
		} else {
			requestStep = step + 5;
			dividend = 256;
			head = null;
		}
		int sectionKey;
		String sectionText;
		if (Integer.parseInt(state) != 0) {
			requestStep += 10;
			sectionKey = 1;
			sectionText = null;
		} else {
			sectionKey = dividend / 175;
			requestStep += 12;
			sectionText = "";
			state = "";
		}
		ConnectorHelperBase asyncTask;
		if (requestStep != 0) {
			asyncTask = createRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, activity);
			state = "";
			requestStep = 0;
		} else {
			requestStep += 7;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			requestStep += 4;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			requestStep += 6;
			state = "";
		}
		String base;
		if (requestStep != 0) {
			base = buildBaseUrl(activity);
			state = "";
			requestStep = 0;
		} else {
			requestStep += 10;
			base = null;
		}
		int middleLeft;
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			requestStep += 15;
			middleLeft = 0;
			middleRight = 0;
		} else {
			url.append(base);
			requestStep += 14;
			middleLeft = 42;
			middleRight = -33;
			state = "";
		}
		String middle;
		if (requestStep != 0) {
			middle = StringDecoder.decode(middleLeft + middleRight, "");
			state = "";
			requestStep = 0;
		} else {
			requestStep += 4;
			middle = null;
		}
		int tailOffset;
		if (Integer.parseInt(state) != 0) {
			requestStep += 4;
			tailOffset = 0;
			spareState = state;
		} else {
			url.append(middle);
			requestStep += 10;
			tailOffset = 26;
		}
		String tailText;
		if (requestStep != 0) {
			tailKey = tailOffset + 111;
			tailText = "";
		} else {
			tailStep = requestStep + 10;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 13;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 12;
		}
		EventReporter reporter;
		String urlText;
		if (tailStep != 0) {
			urlText = url.toString();
			reporter = this;
		} else {
			reporter = null;
			urlText = null;
		}
		reporter.dispatch(asyncTask, urlText, activity, eventConfig, StringDecoder.decode(-29, ""));
	}

	public void reportSession(String baseUrl, Context context, EventConfig eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int headKey;
		int step;
		String headText;
		String state;
		if (startFlag != 0) {
			state = "";
			headKey = 1;
			step = 7;
			headText = null;
		} else {
			headKey = 130;
			headText = "";
			step = 12;
			state = "";
		}
		int tailStep = 0;
		int sectionKey;
		String head;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			sectionKey = -30;
			state = "";
			step = 0;
		} else {
			step += 13;
			head = null;
			sectionKey = 0;
		}
		int sectionFlag = Integer.parseInt(state);
		int middleLeft = -19;
		String sectionText;
		if (sectionFlag != 0) {
			step += 4;
			sectionKey = 1;
			sectionText = null;
		} else {
			sectionKey += 19;
			step += 5;
			sectionText = "";
			state = "";
		}
		ConnectorHelperBase asyncTask;
		int urlStep;
		if (step != 0) {
			asyncTask = createRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, context);
			state = "";
			urlStep = 0;
		} else {
			urlStep = step + 5;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			urlStep += 10;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			urlStep += 6;
			state = "";
		}
		String base;
		if (urlStep != 0) {
			base = buildBaseUrl(context);
			state = "";
			urlStep = 0;
		} else {
			urlStep += 10;
			base = null;
		}
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			urlStep += 11;
			middleRight = 0;
			middleLeft = 0;
		} else {
			url.append(base);
			urlStep += 14;
			middleRight = -11;
			state = "";
		}
		String middle;
		int appendStep;
		if (urlStep != 0) {
			middle = StringDecoder.decode(middleLeft - middleRight, "");
			state = "";
			appendStep = 0;
		} else {
			appendStep = urlStep + 7;
			middle = null;
		}
		int dividend;
		if (Integer.parseInt(state) != 0) {
			appendStep += 7;
			dividend = 256;
			spareState = state;
		} else {
			url.append(middle);
			appendStep += 8;
			dividend = 757;
		}
		String tailText;
		if (appendStep != 0) {
			tailKey = dividend / 229;
			tailText = "";
		} else {
			tailStep = appendStep + 13;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 4;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 10;
		}
		String urlText = tailStep != 0 ? url.toString() : null;
		ViewConstants.setList((List) null);
		dispatch(asyncTask, urlText, context, eventConfig, StringDecoder.decode(5, ""));
	}

	public void reportError(String baseUrl, Activity activity, EventConfig eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int headKey;
		String headText;
		String state;
		int step;
		if (startFlag != 0) {
			state = "";
			step = 14;
			headKey = 1;
			headText = null;
		} else {
			headKey = 305;
			headText = "";
			step = 8;
			state = "";
		}
		int tailStep = 0;
		String head;
		int sectionKey;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			state = "";
			sectionKey = 4;
			step = 0;
		} else {
			step += 5;
			sectionKey = 1;
			head = null;
		}
		String sectionText;
		if (Integer.parseInt(state) != 0) {
			step += 9;
			sectionText = null;
		} else {
			sectionKey -= 54;
			step += 9;
			sectionText = "";
			state = "";
		}
		ConnectorHelperBase asyncTask;
		if (step != 0) {
			asyncTask = createRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, activity);
			state = "";
			step = 0;
		} else {
			step += 10;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			step += 11;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			step += 4;
			state = "";
		}
		String base;
		if (step != 0) {
			base = buildBaseUrl(activity);
			state = "";
			step = 0;
		} else {
			step += 11;
			base = null;
		}
		int middleLeft;
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			step += 8;
			middleLeft = 0;
			middleRight = 0;
		} else {
			url.append(base);
			step += 5;
			middleLeft = -3;
			middleRight = -8;
			state = "";
		}
		String middle;
		if (step != 0) {
			middle = StringDecoder.decode(middleLeft - middleRight, "");
			state = "";
			step = 0;
		} else {
			step += 9;
			middle = null;
		}
		int dividend;
		if (Integer.parseInt(state) != 0) {
			step += 14;
			dividend = 256;
			spareState = state;
		} else {
			url.append(middle);
			step += 15;
			dividend = 929;
		}
		String tailText;
		if (step != 0) {
			tailKey = dividend / 172;
			tailText = "";
		} else {
			tailStep = step + 6;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 6;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 11;
		}
		EventReporter reporter;
		String urlText;
		if (tailStep != 0) {
			urlText = url.toString();
			reporter = this;
		} else {
			reporter = null;
			urlText = null;
		}
		reporter.dispatch(asyncTask, urlText, activity, eventConfig, StringDecoder.decode(174, ""));
	}

	public void reportInstall(String baseUrl, Activity activity, EventConfig eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		String spareState = "";
		int headKey;
		String headText;
		int step;
		String state;
		if (startFlag != 0) {
			headKey = 3;
			step = 10;
			state = "";
			headText = null;
		} else {
			headKey = 99;
			state = "";
			headText = "";
			step = 5;
		}
		int tailStep = 0;
		int dividend;
		String head;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			dividend = 964;
			state = "";
			step = 0;
		} else {
			step += 14;
			head = null;
			dividend = 256;
		}
		int sectionFlag = Integer.parseInt(state);
		int tailKey = 1;
		String sectionText;
		int sectionKey;
		if (sectionFlag != 0) {
			step += 5;
			sectionText = null;
			sectionKey = 1;
		} else {
			sectionKey = dividend / 172;
			step += 15;
			sectionText = "";
			state = "";
		}
		ConnectorHelperBase asyncTask;
		if (step != 0) {
			asyncTask = createRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, activity);
			state = "";
			step = 0;
		} else {
			step += 6;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			step += 4;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			step += 12;
			state = "";
		}
		String base;
		int urlStep;
		if (step != 0) {
			base = buildBaseUrl(activity);
			state = "";
			urlStep = 0;
		} else {
			urlStep = step + 7;
			base = null;
		}
		int middleLeft;
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			urlStep += 12;
			middleLeft = 0;
			middleRight = 0;
		} else {
			url.append(base);
			urlStep += 4;
			middleLeft = 62;
			middleRight = -38;
			state = "";
		}
		String middle;
		if (urlStep != 0) {
			middle = StringDecoder.decode(middleLeft + middleRight, "");
			state = "";
			urlStep = 0;
		} else {
			urlStep += 6;
			middle = null;
		}
		int tailFactor;
		if (Integer.parseInt(state) != 0) {
			urlStep += 9;
			tailFactor = 0;
			spareState = state;
		} else {
			url.append(middle);
			urlStep += 11;
			tailFactor = 7;
		}
		String tailText;
		if (urlStep != 0) {
			tailKey = tailFactor * 31;
			tailText = "";
		} else {
			tailStep = urlStep + 4;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 7;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 6;
		}
		String urlText;
		EventReporter reporter;
		if (tailStep != 0) {
			urlText = url.toString();
			reporter = this;
		} else {
			reporter = null;
			urlText = null;
		}
		reporter.dispatch(asyncTask, urlText, activity, eventConfig, StringDecoder.decode(5, ""));
	}

	public void reportContext(String baseUrl, Context context, EventConfig eventConfig, Map<String, Object> params) {
		String resultState = "";
		int startFlag = Integer.parseInt("");
		int tailKey = 1;
		String spareState = "";
		int step;
		int headKey;
		String headText;
		String state;
		if (startFlag != 0) {
			step = 7;
			state = "";
			headKey = 1;
			headText = null;
		} else {
			state = "";
			headText = "";
			headKey = 301;
			step = 5;
		}
		int dividend = 256;
		int tailStep = 0;
		int sectionDividend;
		String head;
		if (step != 0) {
			head = StringDecoder.decode(headKey, headText);
			sectionDividend = 236;
			state = "";
			step = 0;
		} else {
			step += 15;
			head = null;
			sectionDividend = 256;
		}
		int sectionKey;
		String sectionText;
		if (Integer.parseInt(state) != 0) {
			step += 14;
			sectionKey = 1;
			sectionText = null;
		} else {
			sectionKey = sectionDividend / 36;
			step += 11;
			sectionText = "";
			state = "";
		}
		int requestStep;
		ConnectorHelperBase asyncTask;
		if (step != 0) {
			asyncTask = createRequest(head, StringDecoder.decode(sectionKey, sectionText), baseUrl, params, context);
			state = "";
			requestStep = 0;
		} else {
			requestStep = step + 4;
			asyncTask = null;
		}
		StringBuilder url;
		if (Integer.parseInt(state) != 0) {
			requestStep += 15;
			url = null;
			asyncTask = null;
		} else {
			url = new StringBuilder();
			requestStep += 13;
			state = "";
		}
		String base;
		int urlStep;
		if (requestStep != 0) {
			base = buildBaseUrl(context);
			state = "";
			urlStep = 0;
		} else {
			urlStep = requestStep + 4;
			base = null;
		}
		int middleLeft;
		int middleRight;
		if (Integer.parseInt(state) != 0) {
			urlStep += 13;
			middleLeft = 0;
			middleRight = 0;
		} else {
			url.append(base);
			urlStep += 15;
			middleLeft = 96;
			middleRight = -60;
			state = "";
		}
		String middle;
		if (urlStep != 0) {
			middle = StringDecoder.decode(middleLeft + middleRight, "");
			state = "";
			urlStep = 0;
		} else {
			urlStep += 12;
			middle = null;
		}
		if (Integer.parseInt(state) != 0) {
			urlStep += 5;
			spareState = state;
		} else {
			url.append(middle);
			urlStep += 12;
			dividend = 399;
		}
		String tailText;
		if (urlStep != 0) {
			tailKey = dividend / 90;
			tailText = "";
		} else {
			tailStep = urlStep + 5;
			resultState = spareState;
			tailText = null;
		}
		if (Integer.parseInt(resultState) != 0) {
			tailStep += 13;
		} else {
			url.append(StringDecoder.decode(tailKey, tailText));
			tailStep += 8;
		}
		String urlText;
		EventReporter reporter;
		if (tailStep != 0) {
			urlText = url.toString();
			reporter = this;
		} else {
			reporter = null;
			urlText = null;
		}
		reporter.dispatch(asyncTask, urlText, context, eventConfig, StringDecoder.decode(4, ""));
	}
}
