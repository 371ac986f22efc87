package com.beltera.mcs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.beltera.mcs.api.MCSApiHandler$IOException;
import com.beltera.mcs.api.connector.ConnectorId;
import com.beltera.mcs.utils.OnDotAppUtils;
import java.util.Map;

public class EventReporter {
    private static EventReporter instance;
    private ErrorLogger helper = new ErrorLogger();

    private void dispatchResponse(ResponseListener listener, Map<String, Object> response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }


    private ConnectorRequest buildRequest(String endpoint, Map<String, Object> requestParams, Map<String, Object> extraParams, String message) {
        ConnectorRequest request = new ConnectorRequest();
        request.setEndpoint(endpoint);
        request.setMessage(message);
        request.setConnectorId(ConnectorId.DEFAULT);
        request.setRequestParams(requestParams);
        request.setExtraParams(extraParams);
        return request;
    }

    public ApiCallback2 wrapListener(Context context, String idMessengerHandlerName, ApiCallback2 listener) {
        try {
            return new ApiCallback2() {
                @Override
                public void onResult(String idFunctionName, Object result) {
                    if (listener != null) {
                        listener.onResult(idFunctionName, result);
                    }
                    // Results for the matching handler are also forwarded as events
                    if (!TextUtils.isEmpty(idMessengerHandlerName)){
                        if (idMessengerHandlerName.equalsIgnoreCase(XorStringDecoder.decodeString("", -50 - (-34)))) {
                            ConnectorApi.getInstance().dispatchEvent(context, idFunctionName, result);
                        }
                    }
                }

                @Override
                public void onResult(String idFunctionName, String result) {
                    if (listener != null) {
                        listener.onResult(idFunctionName, result);
                    }
                }
            };
        } catch (MCSApiHandler$IOException e) {
            return null;
        }
    }

    private ResponseCallback2 wrapCallback(Context context, ResponseListener listener) {
        try {
            return new ResponseCallback2() {
                @Override
                public void onSuccess(Map<String, Object> response, Map<String, Object> callbackResult) {
                    try {
                        handleResponse(response, callbackResult, listener, context);
                    } catch (MCSApiHandler$IOException e) {
                    }
                }

                @Override
                public void onMessage(String message) {
                    if (listener != null) {
                        listener.onMessage(message);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (listener != null) {
                        listener.onError(errorCode, message);
                    }
                }
            };
        } catch (MCSApiHandler$IOException e) {
            return null;
        }
    }

    private String buildUrl(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(OnDotAppUtils.getServerHost(context));
        sb.append(AppConfig.getInstance().getBaseUrl());
        sb.append(context.getString(R.string.app_cbesAbsoluteUrl_value));
        sb.append(StringDecryptor.decrypt(30 - (-54), ""));
        sb.append("");
        sb.append(context.getString(R.string.app_cbesAPIVersion_value));
        sb.append("");
        return sb.toString();
    }

    private void sendLocalBroadcast(Context context, String message) {
        VolleyRequestManager.getInstance().cancelAll();
        Intent intent = new Intent(XorStringDecoder.decodeString("", 6));
        intent.putExtra(XorStringDecoder.decodeString("", 9), message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void sendDeprecatedApiNotice(int errorCode, Context context) {
        Intent alertIntent = new Intent(StringDecryptor.decrypt(24, ""));
        alertIntent.putExtra(StringDecryptor.decrypt(1617, ""), context.getString(R.string.msg_deprecated_api));
        alertIntent.putExtra(StringDecryptor.decrypt(-19, ""), context.getString(R.string.app_global_yes_text));
        alertIntent.putExtra(StringDecryptor.decrypt(5, ""), context.getString(R.string.app_global_later_text));
        alertIntent.setPackage(context.getPackageName());
        context.sendBroadcast(alertIntent, context.getPackageName() + StringDecryptor.decrypt(70, ""));
        helper.log(StringDecryptor.decrypt(126 - 112, ""), errorCode + "");
    }
}
