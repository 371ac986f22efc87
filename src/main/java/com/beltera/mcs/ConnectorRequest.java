/*
 * Mutable holder for the values of one connector call: request and extra parameter maps, a
 * message, a ConnectorId, an endpoint and a path. Nothing is validated or copied, and each field
 * stays null until its setter runs, so code that reads it must handle unset values.
 */
package com.beltera.mcs;

import com.beltera.mcs.api.connector.ConnectorId;
import com.beltera.mcs.api.connector.ConnectorRequestModel$ArrayOutOfBoundsException;

import java.util.Map;

public class ConnectorRequest {
    /**
     * Holds the caller's own map, so changes the caller makes after setting it are visible through
     * getRequestParams.
     */
    private Map<String, Object> requestParams;
    private String message;
    private ConnectorId connectorId;
    private String endpoint;
    private String path;
    private String errorMessage = null;
    /**
     * A second map, set and read separately from requestParams; neither setter touches the other
     * map.
     */
    private Map<String, Object> extraParams;

    public void setConnectorId(ConnectorId connectorId) {
        try {
            this.connectorId = connectorId;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException ignored) {
        }
    }

    public String getMessage() {
        return message;
    }

    public ConnectorId getConnectorId() {
        return connectorId;
    }

    public Map<String, Object> getRequestParams() {
        return requestParams;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public void setRequestParams(Map<String, Object> requestParams) {
        try {
            this.requestParams = requestParams;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException ignored) {
        }
    }

    public void setMessage(String message) {
        try {
            this.message = message;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException ignored) {
        }
    }

    public void setPath(String string) {
        try {
            this.path = string;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException ignored) {
        }
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    public void setExtraParams(Map<String, Object> extraParams) {
        try {
            this.extraParams = extraParams;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException ignored) {
        }
    }

    /**
     * Endpoint and path are stored independently; this class never joins them into a URL.
     */
    public void setEndpoint(String endpoint) {
        try {
            this.endpoint = endpoint;
        } catch (ConnectorRequestModel$ArrayOutOfBoundsException ignored) {
        }
    }
}
