/*
 * Lazily created singleton that forwards connector and login requests and remembers a session id
 * between calls. connect requires a connector id, stores the given or default session id, builds a
 * binder through ConnectorFactory and binds it with the callback. login reuses the stored session
 * id, or sets a default one, and then performs its load through RemoteImageRequest.
 */
package com.beltera.mcs;

import android.content.Context;

import com.beltera.mcs.api.connector.CbesConnector$IOException;
import com.beltera.mcs.api.connector.ConnectorId;
import com.beltera.mcs.exception.OndotBlankValueError;
import com.beltera.mcs.exception.OndotConnectorIdNullException;

import java.util.Map;

public class MessageSender {
    private String sessionId;

    private static MessageSender instance;

    private MessageSender() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call,
     * so the session id field is shared by all callers.
     */
    public static MessageSender getInstance() {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    public void connect(ConnectorRequest apiRequest, String hostApiKey, Context context, String sessionId, ResponseCallback2 customerInfoConfig)
            throws OndotConnectorIdNullException {
        // This check comes first, so a request without a connector id leaves the stored session id
        // unchanged.
        if (apiRequest.getConnectorId() == null) {
            throw new OndotConnectorIdNullException();
        }
        // A null session id is replaced by a fixed default. The stored value persists on the
        // singleton, and later login calls reuse it.
        this.sessionId = sessionId == null ? StringDecryptor.decrypt('R', "") : sessionId;

        ConnectorId connectorId = apiRequest.getConnectorId();
        Map<String, Object> requestParams = null;
        Map<String, Object> extraParams = null;
        if (Integer.parseInt("") == 0) {
            requestParams = apiRequest.getRequestParams();
            extraParams = apiRequest.getExtraParams();
        }
        ChartBinder remoteTransFormHal = ConnectorFactory.create(connectorId, requestParams, extraParams, hostApiKey, this.sessionId, apiRequest.getMessage(), apiRequest.getEndpoint());
        remoteTransFormHal.bind(context, customerInfoConfig);
    }

    public void login(Context context, String notificationUrl, String otsProfilePrototypeUUID, ApiCallback2 callback) throws OndotBlankValueError {
        checkNotBlank(context);
        if (Integer.parseInt("") == 0) {
            checkNotBlank(notificationUrl);
        }
        // The default is set only when no earlier call has stored a session id, so a value kept
        // from a previous connect or login is preserved.
        if (sessionId == null){
            sessionId = StringDecryptor.decrypt('\u001e', "");
        }
        RemoteImageRequest remoteImageRequest = new RemoteImageRequest(notificationUrl, otsProfilePrototypeUUID);
        remoteImageRequest.loadImage(context, callback);
    }

    private void checkNotBlank (Object value) {
        if (value == null) {
            try {
                throw new OndotBlankValueError(StringDecryptor.decrypt(1995, ""));
            } catch (CbesConnector$IOException e) {

            }

        }
    }
}
