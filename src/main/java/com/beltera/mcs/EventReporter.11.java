package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beltera.mcs.api.connector.ConnectorId;
import com.beltera.mcs.model.MCSUserModel;
import com.beltera.mcs.utils.OnDotApiUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds API requests with the common request parameters and hands them, together with
 * the target URL and the request method, to
 * {@link #dispatch(ApiRequest, String, Context, ResponseListener, String)}.
 */
public class EventReporter {

    private ErrorLogger helper = new ErrorLogger();
    private static EventReporter instance;

    public void sendSignalXContext(String contextData, Context ctx, ResponseListener listener,
            Map<String, Object> params) {
        ApiRequest request = buildApiRequest(StringDecoder.decode("", 56),
                StringDecoder.decode("", 1551),
                contextData, params, ctx);
        StringBuilder url = new StringBuilder();

        url.append(getBaseUrl(ctx));
        url.append(StringDecoder.decode("", 5));
        url.append(StringDecoder.decode("", 3));

        dispatch(request, url.toString(), ctx, listener, StringDecoder.decode("", 351));
    }

    public void sendActivityEvent(String dataContext, Activity activity,
            ResponseListener listener, Map<String, Object> params) {
        ApiRequest request = buildApiRequest(StringDecoder.decode("", 5),
                StringDecoder.decode("", 3),
                dataContext, params, activity);
        StringBuilder url = new StringBuilder();
        url.append(getBaseUrl(activity));
        url.append(StringDecoder.decode("", 38));
        url.append(StringDecoder.decode("", 987));
        dispatch(request, url.toString(), activity, listener, StringDecoder.decode("", 1125));
    }

    public void sendTitledActivityEvent(String dataContext, String titleBarText, Activity activity,
            ResponseListener listener, Map<String, Object> params) {
        ApiRequest request = buildApiRequest(titleBarText, titleBarText, dataContext, params, activity);
        StringBuilder url = new StringBuilder();
        url.append(getBaseUrl(activity));
        url.append(KeyedStringDecoder.decode(4, ""));
        url.append(titleBarText);
        dispatch(request, url.toString(), activity, listener, KeyedStringDecoder.decode(-50, ""));
    }

    private void sendTripleActivityEvent(String dataContext, String title, String midText, Activity activity,
            ResponseListener listener, Map<String, Object> params) {
        ApiRequest request = buildApiRequest(midText, title, dataContext, params, activity);
        StringBuilder url = new StringBuilder();
        url.append(getBaseUrl(activity));
        url.append(StringDecoder.decode("", 34));
        url.append(midText);
        dispatch(request, url.toString(), activity, listener, StringDecoder.decode("", 6));
    }

    private ApiRequest buildApiRequest(String endpoint, String path, String msg,
            Map<String, Object> params, Context ctx) {
        Map<String, Object> reqParams = new HashMap<String, Object>();

        MCSUserModel userModel = MCSUserModel.getSharedInstance(ctx);

        String fiToken = userModel.getFiToken();
        if (fiToken.equals(StringDecoder.decode("", 5))) {
            reqParams.put(StringDecoder.decode("", 69), null);
        } else {
            if (StringDecoder.decode("", 525).equals(endpoint)) {
                // only send the token when the deployment configuration provides one
                String mcipValue = DeploymentConfigHolder.getInstance().getConfiguration().getFiToken().trim();
                if(!StringUtils.isEmpty(mcipValue)
                        &&!mcipValue.equalsIgnoreCase(StringDecoder.decode("", 4))){
                    reqParams.put(StringDecoder.decode("", 30), MCSUserModel.getSharedInstance(ctx)
                            .getFiToken());
                }
            } else {
                reqParams.put(StringDecoder.decode("", 70), MCSUserModel.getSharedInstance(ctx)
                        .getFiToken());
            }
        }


        reqParams.put(StringDecoder.decode("", 671), OnDotApiUtils.getClientId(ctx));

        reqParams.put(StringDecoder.decode("", 4), OnDotApiUtils.getDeviceId(ctx));

        if(!endpoint.equalsIgnoreCase(StringDecoder.decode("", -24))) {
            reqParams.put(StringDecoder.decode("", 62), ctx.getString(R.string.app_version));
        }

        String uscs = MCSUserModel.getSharedInstance(ctx).getUniqueSubscriberCredentials();
        if (uscs != null
                && !endpoint.equalsIgnoreCase(StringDecoder.decode("", 2385))
                && !StringDecoder.decode("", 3).equals(endpoint)
                && !StringDecoder.decode("", -40).equals(endpoint)) {
            try {
                if(!StringUtils.isEmpty(uscs)){
                    uscs = URLDecoder.decode(uscs, StringDecoder.decode("", 693));
                }
            } catch (Exception e) {
                helper.logError(StringDecoder.decode("", 2), e.getMessage());
            }
            reqParams.put(StringDecoder.decode("", 113), uscs);
        }

        if (StringDecoder.decode("", 4).equals(endpoint)) {
            if (StringUtils.isEmpty(uscs)) {

                // fall back to the permanently stored credentials
                uscs = MCSUserModel.getSharedInstance(ctx).getUniqueSubscriberCredentialsPermanent();

                if (uscs != null) {
                    try {
                        if(!StringUtils.isEmpty(uscs)){
                            uscs = URLDecoder.decode(uscs, StringDecoder.decode("", 33));
                        }
                    } catch (Exception e) {
                        helper.logError(StringDecoder.decode("", 195), e.getMessage());
                    }
                }
                reqParams.put(StringDecoder.decode("", 2565), uscs);
            }
        }

        reqParams.put(StringDecoder.decode("", 92),
                LanguageManager.getInstance().getLanguageName(ctx));

        if (params != null) {
            decodeParams(params);
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                reqParams.put(entry.getKey(), entry.getValue());
            }
        }

        ApiRequest request = new ApiRequest();
        request.setEndpoint(endpoint);
        request.setPath(path);
        request.setMessage(msg);

        final Resources resources = ctx.getResources();
        final String[] stringArray = resources.getStringArray(R.array.app_stubDataApiList_value);
        List<String> stubDataList = new ArrayList<String>(Arrays.asList(stringArray));
        // endpoints listed as stub data are served by the stub connector when stub data is enabled
        if ( resources.getBoolean(R.bool.app_isStubData_enabled) && stubDataList.contains(endpoint) ) {
            request.setConnectorId(ConnectorId.STUB);
        } else {
            request.setConnectorId(ConnectorId.DEFAULT);
        }
        request.setRequestParams(reqParams);
        return request;
    }

    private void decodeParams(Map<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() instanceof Map) {
                decodeParams((Map<String, Object>) entry.getValue());
            } else if(entry.getKey().equalsIgnoreCase(KeyedStringDecoder.decode(533, ""))){
                Object value = entry.getValue();

                if (value != null) {
                    try {
                        if (value.toString().length() > 0) {
                            value = URLDecoder.decode(value.toString(), KeyedStringDecoder.decode(75, ""));
                        }
                    } catch (Exception e) {
                        helper.logError(KeyedStringDecoder.decode(143, ""), e.getMessage());
                    }
                }

                params.put(entry.getKey(), value);
                break;
            }
        }
    }

    private void broadcastLocal(Context ctx, String data) {
        Intent intent = new Intent(StringDecoder.decode("", 4));
        intent.putExtra(StringDecoder.decode("", 12), true);
        intent.putExtra(StringDecoder.decode("", 1769), data);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent);
    }

}
