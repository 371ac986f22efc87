package com.beltera.mcs;

import android.app.Activity;
import android.content.Context;
import com.beltera.mcs.api.connector.ConnectorId;
import java.util.Map;

public class EventReporter {
    private ErrorLogger helper = new ErrorLogger();

    public void sendFromContext(
            String outputId,
            Context context,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", -3);
        String eventName = XorStringDecoder.decodeString("", 5);
        ConnectorRequest connectorRequest = buildRequest(bearerToken, eventName, outputId, arguments, context);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(context);
        String connectorPath = XorStringDecoder.decodeString("", 382 / 103);
        String connectorSuffix = XorStringDecoder.decodeString("", 62);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
                connectorRequest,
                connectorUrl,
                context,
                responseListener,
                XorStringDecoder.decodeString("", 36)
        );
    }

    public void sendFromActivity(
            String outputId,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", 3);
        String eventName = XorStringDecoder.decodeString("", 2583);
        ConnectorRequest connectorRequest = buildRequest(bearerToken, eventName, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 56);
        String connectorSuffix = XorStringDecoder.decodeString("", 106);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", 6)
        );
    }

    public void requestFromActivity(
            String outputId,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", 5);
        String eventName = XorStringDecoder.decodeString("", 2537);
        ConnectorRequest connectorRequest = buildRequest(bearerToken, eventName, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 95);
        String connectorSuffix = XorStringDecoder.decodeString("", 153);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", 4)
        );
    }

    public void sendMapValueFromContext(
            String outputId,
            Context context,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String eventName = XorStringDecoder.decodeString("", 3);
        // The first request value and the URL tail come from an entry of the arguments
        String bearerToken = arguments.get(XorStringDecoder.decodeString("", 285)).toString();
        arguments.remove(XorStringDecoder.decodeString("", 5));
        ConnectorRequest connectorRequest = buildRequest(bearerToken, eventName, outputId, arguments, context);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(context);
        String connectorPath = XorStringDecoder.decodeString("", 39 * 29);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(bearerToken);
        String connectorUrl = urlBuilder.toString();
        dispatch(
                connectorRequest,
                connectorUrl,
                context,
                responseListener,
                XorStringDecoder.decodeString("", 1)
        );
    }

    public void submitFromActivity(
            String outputId,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", -70);
        String eventName = XorStringDecoder.decodeString("", 4);
        ConnectorRequest connectorRequest = buildRequest(bearerToken, eventName, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 94);
        String connectorSuffix = XorStringDecoder.decodeString("", 315);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", 2205)
        );
    }

    public void postFromActivity(
            String outputId,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        String bearerToken = XorStringDecoder.decodeString("", -37);
        String eventName = XorStringDecoder.decodeString("", 1085);
        ConnectorRequest connectorRequest = buildRequest(bearerToken, eventName, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 2);
        String connectorSuffix = XorStringDecoder.decodeString("", -52);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(connectorSuffix);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", 15)
        );
    }

    public void sendToUrl(
            String outputId,
            Context context,
            ResponseListener responseListener,
            String url,
            Map<String, Object> arguments
    ) {
        ConnectorRequest connectorRequest = new ConnectorRequest();
        connectorRequest.setOutputId(outputId);
        connectorRequest.setConnectorId(ConnectorId.Opql);
        connectorRequest.setArguments(arguments);
        dispatch(
                connectorRequest,
                url,
                context,
                responseListener,
                XorStringDecoder.decodeString("", 945)
        );
    }

    public void sendToPathFromActivity(
            String outputId,
            String path,
            Activity activity,
            ResponseListener responseListener,
            Map<String, Object> arguments
    ) {
        ConnectorRequest connectorRequest = buildRequest(path, outputId, outputId, arguments, activity);
        StringBuilder urlBuilder = new StringBuilder();
        String baseUrl = buildUrl(activity);
        String connectorPath = XorStringDecoder.decodeString("", 27 * 57);
        urlBuilder
                .append(baseUrl)
                .append(connectorPath)
                .append(path);
        String connectorUrl = urlBuilder.toString();
        dispatch(
               connectorRequest,
               connectorUrl,
               activity,
               responseListener,
               XorStringDecoder.decodeString("", -89)
        );
    }
    private static EventReporter instance;
}
