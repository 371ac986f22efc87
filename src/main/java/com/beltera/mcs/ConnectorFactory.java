/*
 * Picks a ChartBinder implementation for a ConnectorId and passes each one only the arguments it
 * takes. Headers go only to DefaultConnector, and the device id and data URL go only to
 * ServiceRequest and ActionExecutor. ACTION and ACTION_SECONDARY build the same ActionExecutor,
 * while DATABASE and any other id fall back to DefaultConnector.
 */
package com.beltera.mcs;

import com.beltera.mcs.api.connector.ConnectorId;

import java.util.Map;

class ConnectorFactory{

    public static ChartBinder create(ConnectorId connectorId, Map<String, Object> params, Map<String, Object> headers,
                                     String adeviceId, String dataUrl, String orgId, String taskId)
    {
        // A null connectorId throws NullPointerException here, since equals is called on it.
        if (connectorId.equals(ConnectorId.DATABASE)) {
            return new DefaultConnector(params, headers, orgId, taskId);
        }
        else if (connectorId.equals(ConnectorId.SERVICE))
        {
            return new ServiceRequest(params, dataUrl, adeviceId, orgId, taskId);
        }
        else if (connectorId.equals(ConnectorId.ACTION))
        {
            return new ActionExecutor(params, dataUrl, adeviceId, orgId, taskId);
        }
        else if (connectorId.equals(ConnectorId.ACTION_SECONDARY))
        {
            return new ActionExecutor(params, dataUrl, adeviceId, orgId, taskId);
        }
        else if (connectorId.equals(ConnectorId.DELAYED)) {
            return new DelayedRequestSender(params, orgId, taskId);
        }
        else {
            return new DefaultConnector(params, headers, orgId, taskId);
        }
    }
}
