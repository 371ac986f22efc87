/*
 * Acts as the JavaScript bridge of a WebView. The page calls the annotated methods, and each one
 * moves its work onto the main looper: link actions go to DynamicLinkLoader, native-control
 * requests go to DynamicLinkHandler and location requests go to ActionExecutor. Results return to
 * the page as scripts of the form callback(value), built by buildCallback and evaluated by
 * executeJavascript. The page must register its location and error callback names before answers
 * arrive, because those answers read the stored names. LinkResponseCallback turns one API response
 * into a navigation, or into a callback to the page plus a file named after the action.
 */
package com.beltera.mcs.views.dynamiclink;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.beltera.mcs.CardListener;
import com.beltera.mcs.ErrorLogger;
import com.beltera.mcs.JsonUtils;
import com.beltera.mcs.Logger;
import com.beltera.mcs.MCSApplicationInstance;
import com.beltera.mcs.MessageCatalog;
import com.beltera.mcs.R;
import com.beltera.mcs.ResponseCallback2;
import com.beltera.mcs.StringDecryptor;
import com.beltera.mcs.XorStringDecoder;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.push.actions.ActionExecutor;
import com.beltera.mcs.sdk.internal.CardAppTracker;
import com.beltera.mcs.utils.OnDotAppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The JavaScript interface of the card app's shared WebView: the page's link actions, location and API
 * answers come back to the page through the callback function it names.
 */
public class DynamicLinkJavaScriptInterface {

    /**
     * These keys are read from an API call's request params by resolveLinkType and resolveLinkUrl.
     */
    private static final String LINK_TYPE = "linkType";
    private static final String LINK_URL = "linkUrl";

    private final WebView webView;
    /**
     * This field is package-visible so the nested callbacks can reach it for intents, string
     * resources, the catalog and the files directory.
     */
    final Context context;
    /**
     * UrlActionRunnable sends this with loadLinkForPage. It stays null until setPageId is called.
     */
    String pageId;
    private String mapJson;
    /**
     * requestLocation stores this name and buildLocationCallback reads it when the location
     * arrives. If a second request comes before the first answer, both answers go to the newer
     * name.
     */
    private String locationCallback;
    /**
     * While this is null, showError sends nothing to the page.
     */
    private String errorCallback;
    /**
     * While this is null, postResponse drops the page's answer.
     */
    private CardListener responseListener;

    public DynamicLinkJavaScriptInterface(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * Methods exposed to JavaScript are called off the UI thread, so the action is posted to the
     * main looper. There, UrlActionRunnable picks the loader call that matches the action.
     */
    @JavascriptInterface
    public void performAction(String action, String url) {
        new Handler(Looper.getMainLooper()).post(new UrlActionRunnable(this, action, url));
    }

    @JavascriptInterface
    public void requestLocation(String callback) {
        locationCallback = callback;
        // The callback name is stored before the executor starts, so it is already in place when
        // LocationCallback2 answers.
        new ActionExecutor(context, new LocationCallback2(this)).execute();
    }

    @JavascriptInterface
    public void setErrorCallback(String callback) {
        errorCallback = callback;
    }

    @JavascriptInterface
    public String getMapJson() {
        return mapJson;
    }

    public void setMapJson(String mapJson) {
        this.mapJson = mapJson;
    }

    public void setResponseListener(CardListener responseListener) {
        this.responseListener = responseListener;
    }

    // The page's answer (a JSON object) for the response listener of the WebView that loaded it.
    @JavascriptInterface
    public void postResponse(final String json) {
        // The JSON is parsed on the main thread. Text that is not a valid JSON object never
        // reaches the listener; its parser message goes to the page's error callback instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (responseListener != null) responseListener.onDataReceived(JsonUtils.toMap(new JSONObject(json)));
                } catch (org.json.JSONException e) {
                    showError(e.getMessage());
                }
            }
        });
    }

    // A page's request for a native control (alert, filters, date, file or contact picker, toggle, camera):
    // DynamicLinkHandler runs it in the activity in front, and what it reports goes back to the page's callback.
    @JavascriptInterface
    public void handleRequest(final String request, final String callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The current activity is read when the posted task runs, not when the page made
                // the call.
                DynamicLinkHandler.getInstance().dispatch(MCSApplicationInstance.getCurrentActivity(), request,
                        new PageRequestListener(DynamicLinkJavaScriptInterface.this, callback));
            }
        });
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void showError(String message) {
        // The message is quoted as a JavaScript string literal. For example, the message a"b
        // becomes the script cb("a\"b") when the error callback is cb.
        if (errorCallback != null) executeJavascript(buildCallback(errorCallback, escapeForJs(message), false));
    }

    /**
     * Returns -1 when the params map or the key is missing. A stored "1" gives 1, and a value that
     * is not a number makes parseInt throw NumberFormatException.
     */
    int resolveLinkType(Map<String, Object> params) {
        Object type = params == null ? null : params.get(LINK_TYPE);
        return type == null ? -1 : Integer.parseInt(type.toString());
    }

    String resolveLinkUrl(Map<String, Object> params) {
        Object url = params == null ? null : params.get(LINK_URL);
        return url == null ? null : url.toString();
    }

    /**
     * The context is not used here; the URL goes straight to the loader's openUrl.
     */
    void openInternalLink(Context context, String url) {
        DynamicLinkLoader.getInstance().openUrl(url);
    }

    void launchLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The new-task flag lets the view intent start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * evaluateJavascript is posted to the main looper, so callers on any thread can use it, and
     * scripts run in the order they were posted.
     */
    void executeJavascript(final String script) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * The value is inserted as it stands, so callers must pass a JavaScript expression: a quoted
     * string, JSON or post data. For example, function cb with value "ok" gives cb("ok"), and with
     * credentials added it gives cb("ok","<quoted credentials>").
     */
    String buildCallback(String function, String value, boolean addUserCredentials) {
        StringBuilder script = new StringBuilder(function).append('(').append(value);
        if (addUserCredentials) script.append(',').append(JSONObject.quote(MCSUserModel.getSharedInstance(context).getUniqueSubscriberCredentials()));
        return script.append(')').toString();
    }

    String buildLocationCallback(String value) {
        return buildCallback(locationCallback, value, false);
    }

    String escapeForJs(String value) {
        return JSONObject.quote(value);
    }

    /**
     * Unlike escapeForJs, a null value here is turned into an empty JavaScript string first.
     */
    String encodeValue(String value) {
        return JSONObject.quote(value == null ? "" : value);
    }

    /**
     * Writes the data as UTF-8 to a file in the app's files directory, named by the action and
     * replacing any earlier content. The finally block closes the stream even when the write
     * fails, and the IOException still reaches the caller.
     */
    void saveLinkData(String action, String data) throws IOException {
        OutputStream out = new FileOutputStream(new File(context.getFilesDir(), action));
        try {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }

/**
 * Answers one API call made for the page. The action is both the JavaScript function that receives
 * the answer and the name of the file the post data is saved to.
 */
static class LinkResponseCallback implements ResponseCallback2 {

        private final DynamicLinkJavaScriptInterface jsInterface;
        private final String action;
        private final boolean addUserCredentials;

        LinkResponseCallback(final DynamicLinkJavaScriptInterface jsInterface, final String action, final boolean addUserCredentials) {
            super();
            this.jsInterface = jsInterface;
            this.action = action;
            this.addUserCredentials = addUserCredentials;
        }

        @Override
        public void onSuccess(final Map<String, Object> params, final Map<String, Object> requestParams) {
            Logger.log(new StringBuilder(XorStringDecoder.decodeString("", 59 * 51)).append(action).toString());

            // Both the post data and the link fields come from the request params.
            final String postData = OnDotAppUtils.toPostData(requestParams);

            Logger.log(new StringBuilder().append(XorStringDecoder.decodeString("", -26 - 39)).append(postData).toString());

            final int linkType = jsInterface.resolveLinkType(requestParams);
            final String linkUrl = jsInterface.resolveLinkUrl(requestParams);

            String jsCallbackMessage;
            // When a link URL is present, it is looked up as a catalog key under the app's default
            // group id. A template that is found is filled with a value taken from a nested map of
            // the request params. Without a URL, the message is empty.
            if (linkUrl != null) {
                final MessageCatalog messageCatalog = MessageCatalog.getInstance();
                final Context context = jsInterface.context;
                jsCallbackMessage = messageCatalog.getFormattedText(context, linkUrl, context.getString(R.string.app_default_group_id));
                if (jsCallbackMessage != null) {
                    final Map<String, Object> messagesMap = (Map<String, Object>) requestParams.get(XorStringDecoder.decodeString("", 3));
                    jsCallbackMessage = MessageCatalog.fillTemplate(jsCallbackMessage, messagesMap.get(XorStringDecoder.decodeString("", -78)));
                }
            } else {
                jsCallbackMessage = "";
            }

            // Type 1 is a navigation. URLs that match one of four strings, ignoring case, open
            // through the internal loader; any other URL goes to an external view intent. Either
            // way the target is the catalog text, not the raw URL, and the early return skips the
            // page callback and the file write.
            if (linkType == 1) {
                if (linkUrl != null && (XorStringDecoder.decodeString("", 6).equalsIgnoreCase(linkUrl) || XorStringDecoder.decodeString("", 40).equalsIgnoreCase(linkUrl)
                        || XorStringDecoder.decodeString("", 77).equalsIgnoreCase(linkUrl) || XorStringDecoder.decodeString("", 18).equalsIgnoreCase(linkUrl))) {
                    jsInterface.openInternalLink(jsInterface.context, jsCallbackMessage);
                } else {
                    jsInterface.launchLink(jsInterface.context, jsCallbackMessage);
                }
                return;
            }

            if (OnDotAppUtils.isSdkMode()) {
                // In SDK mode, types 0 and 4 reset CardAppTracker before the page hears the
                // answer. Nothing follows the shared case, so no break is needed.
                switch (linkType) {
                    case 0:
                    case 4:
                        CardAppTracker.getInstance().reset();
                }
            }

            Logger.log(XorStringDecoder.decodeString("", 3465));
            // The callback is only posted at this point, so the file write below may finish before
            // the page runs the script.
            jsInterface.executeJavascript(jsInterface.buildCallback(this.action, postData, this.addUserCredentials));

            try {
                jsInterface.saveLinkData(this.action, postData);
            } catch (final IOException e) {
                // A failed save is only logged; the page is not told about it.
                new ErrorLogger().logError(XorStringDecoder.decodeString("", 61 * 3), e.getMessage());
            }
        }

        @Override
        public void onMessage(final String value) {
            // The message reaches the page as a quoted string literal in the action's callback.
            jsInterface.executeJavascript(jsInterface.buildCallback(action, jsInterface.escapeForJs(value), addUserCredentials));
        }

        /**
         * Logs the action, status code and value. The page then gets only the value, with null
         * sent as an empty string.
         */
        @Override
        public void onError(final int statusCode, final String value) {
            final StringBuilder builder = new StringBuilder();
            builder.append(XorStringDecoder.decodeString("", -66 - -9));
            builder.append(action);
            builder.append(XorStringDecoder.decodeString("", -1 + 54));
            builder.append(statusCode);
            builder.append(XorStringDecoder.decodeString("", 49 * 35));
            builder.append(value);
            Logger.log(builder.toString());

            jsInterface.executeJavascript(jsInterface.buildCallback(action, jsInterface.encodeValue(value), addUserCredentials));
        }
    }

static class LocationCallback2 implements ActionExecutor.LocationCallback2 {

        private final DynamicLinkJavaScriptInterface jsInterface;

        LocationCallback2(final DynamicLinkJavaScriptInterface jsInterface) {
            this.jsInterface = jsInterface;
        }

        @Override
        public void onLocationFound(final Location location) {
            final StringBuilder stringBuffer = new StringBuilder();
            // Latitude and longitude are joined by a separator from StringDecryptor, and the whole
            // text is quoted as one string for the page's location callback.
            stringBuffer.append(location.getLatitude())
                    .append(StringDecryptor.decrypt(199, ""))
                    .append(location.getLongitude());

            jsInterface.executeJavascript(jsInterface.buildLocationCallback(jsInterface.escapeForJs(stringBuffer.toString())));
        }

        /**
         * Sends the page one fixed, encoded string in place of a location. If building or sending
         * it throws a type this catch matches, the page hears nothing.
         */
        @Override
        public void onLocationUnavailable() {
            try {
                final String encryptedKey = jsInterface.encodeValue(StringDecryptor.decrypt(6, ""));
                jsInterface.executeJavascript(jsInterface.buildLocationCallback(encryptedKey));
            } catch (Exception e) {
                // ignored
            }
        }
    }

/**
 * Compares the action with a series of strings, ignoring case, and the first match wins. An action
 * that matches none, or a null action, does nothing. The branch whose string is the receiver of
 * equalsIgnoreCase needs no null check, because it returns false for null.
 */
static class UrlActionRunnable implements Runnable {

        private final DynamicLinkJavaScriptInterface jsInterface;
        private final String action;
        private final String url;

        UrlActionRunnable(final DynamicLinkJavaScriptInterface jsInterface, final String action, final String url) {
            this.jsInterface = jsInterface;
            this.action = action;
            this.url = url;
        }

        @Override
        public void run() {
            final DynamicLinkLoader linkLoader = DynamicLinkLoader.getInstance();
            // Only the page-bound branch uses pageId; the plain link, URL-open and URL-view
            // branches pass just the context or the URL.
            if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 86 + 38))) {
                linkLoader.loadLink(jsInterface.context, url);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 19 * 45))) {
                linkLoader.loadLinkForPage(jsInterface.context, jsInterface.pageId, url);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 23 + 9))) {
                linkLoader.openUrl(url);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", -8 - 29))) {
                linkLoader.viewUrl(url);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 28 + 9))) {
                // These four branches open the URL as a page, each with its own fixed title and an
                // empty second text.
                linkLoader.loadPage(true, url, XorStringDecoder.decodeString("", 1591), "", null);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 13 - -6))) {
                linkLoader.loadPage(true, url, XorStringDecoder.decodeString("", 132), "", null);
            } else if (XorStringDecoder.decodeString("", -78).equalsIgnoreCase(action)) {
                linkLoader.loadPage(true, url, XorStringDecoder.decodeString("", 78), "", null);
            } else if (action != null && action.equalsIgnoreCase(XorStringDecoder.decodeString("", 22 + 48))) {
                linkLoader.loadPage(true, url, XorStringDecoder.decodeString("", 32), "", null);
            } else if (action != null && (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 17 + 52))
                    || action.equalsIgnoreCase(XorStringDecoder.decodeString("", 7 * 19))
                    || action.equalsIgnoreCase(XorStringDecoder.decodeString("", 969 / 218)))) {

                // These three actions share one loadPage call. A second set of comparisons picks
                // the title, and the title stays null when none of them matches.
                String title = null;
                if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 5))) {
                    title = XorStringDecoder.decodeString("", 41);
                } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", -13 - 54))) {
                    title = XorStringDecoder.decodeString("", 4);
                } else if (action.equalsIgnoreCase(XorStringDecoder.decodeString("", 23 * 21))) {
                    title = XorStringDecoder.decodeString("", 5);
                }
                linkLoader.loadPage(true, url, title, "", null);
            }
        }
    }

static class PageRequestListener implements DynamicLinkHandler.DynamicLinkListener {

        private final DynamicLinkJavaScriptInterface jsInterface;
        private final String callback;

        PageRequestListener(final DynamicLinkJavaScriptInterface jsInterface, final String callback) {
            this.jsInterface = jsInterface;
            this.callback = callback;
        }

        // Each report reaches the page as the callback's argument: a JSON array of the report's values.
        private void answer(final Object... values) {
            // For example, onFlag(true) reaches the page as cb([true]), and onResult("x") as
            // cb(["x"]).
            jsInterface.executeJavascript(jsInterface.buildCallback(callback, new JSONArray(Arrays.asList(values)).toString(), false));
        }

        @Override
        public void onAction(String screen, String title, String titleWhatsNew, String descriptionWhatsNew, HashMap<String, Object> whatsnewKeys, HashMap<String, Object> positiveButton, HashMap<String, Object> negativeButton) {
            answer(screen, title, titleWhatsNew, descriptionWhatsNew, whatsnewKeys, positiveButton, negativeButton);
        }

        @Override
        public void onResult(String text) {
            answer(text);
        }

        @Override
        public void onError(String text) {
            answer(text);
        }

        @Override
        public void onFilters(String[] filterKeys, String[] filterValues, String filtersPostCall, String filterGetCall, String monthYearFilterKeyValue) {
            answer(filterKeys, filterValues, filtersPostCall, filterGetCall, monthYearFilterKeyValue);
        }

        @Override
        public void onMessage(String status, String statusColor, String displayButtonText, boolean hideCloseButton, boolean hideLoadingButton) {
            answer(status, statusColor, displayButtonText, hideCloseButton, hideLoadingButton);
        }

        @Override
        public void onFlag(boolean state) {
            answer(state);
        }

        @Override
        public void onEvent(String screen, String key) {
            answer(screen, key);
        }

        @Override
        public void onJsonResult(String json) {
            answer(json);
        }
    }

/**
 * Inside the enclosing class, including its nested classes, the simple name Exception refers to
 * this type rather than java.lang.Exception.
 */
static class Exception extends RuntimeException {

        public Exception() {
        }
    }
}
