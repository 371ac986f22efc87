/*
 * Runs as a background task that turns a response map into a LocationCluster whose centroid map is
 * keyed by transaction reference id. doInBackground goes through buildClusters to
 * clusterLocations, which parses the nested cluster entries. Jackson converts each entry into
 * LocationClusterData, and assignCentroids joins the results with the requests by id.
 * onPostExecute then hands the result to the listener. The params map and request list are set at
 * construction and read only when the task runs.
 */
package com.beltera.mcs;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.beltera.mcs.spendinsights.database.LocationClusterOperation$IOException;
import com.beltera.mcs.spendinsights.model.CentroidRequest;
import com.beltera.mcs.spendinsights.model.LocationCentroid;
import com.beltera.mcs.spendinsights.model.LocationCluster;
import com.beltera.mcs.spendinsights.model.LocationClusterData;
import com.beltera.mcs.utils.OnDotAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocationClusterTask extends OnDotAsyncTask {
    /**
     * Response data to parse; must be non-null when the task runs, because clusterLocations calls
     * containsKey on it directly.
     */
    private final Map<String, Object> params;
    /**
     * Requests whose ids are matched against cluster ids; null is accepted and yields an empty
     * lookup, so no centroids are produced.
     */
    private List<CentroidRequest> requests;
    /**
     * Optional callback; when null, notification is skipped but the superclass post-execute still
     * runs.
     */
    private final ClusterResultListener listener;

    public LocationClusterTask(List<CentroidRequest> requests, Map<String, Object> params,
                               ClusterResultListener listener) {
        this.requests = requests;
        this.params = params;
        this.listener = listener;
    }

    /**
     * Delegates to buildClusters, which ignores its arguments; an exception of the caught type
     * turns the task result into null.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            return buildClusters((Void[]) objects);
        } catch (LocationClusterOperation$IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        try {
            // The result may be null when parsing failed, and it is forwarded to the listener
            // unchanged.
            notifyListener((LocationCluster) object);
        } catch (LocationClusterOperation$IOException ignored) {
        }
    }

    /**
     * Returns null instead of propagating an exception of the caught type, so the background step
     * reports failure as a null result.
     */
    protected LocationCluster buildClusters(Void... nothings) {
        try {
            return clusterLocations(params, requests);
        } catch (LocationClusterOperation$IOException e) {
            return null;
        }
    }

    /**
     * Calls the listener before the superclass post-execute hook, so whatever the superclass does
     * on completion happens after the listener has seen the result.
     */
    protected void notifyListener(LocationCluster result) {
        if (listener != null) {
            listener.onClustersReady(result);
        }
        super.onPostExecute(result);
    }

    /**
     * Works in two stages: collect LocationClusterData from the nested response structure, then
     * join it with the requests by id. If params lacks the cluster key, the list stays empty and
     * the result gets an empty centroid map.
     */
    private LocationCluster clusterLocations(Map<String, Object> params, List<CentroidRequest> requests) {
        LocationCluster result = new LocationCluster();

        List<LocationClusterData> clusters = null;
        if (Integer.parseInt("") == 0) {
            clusters = new ArrayList<LocationClusterData>();
        }


        //Extract the clusters out of params
        if (params.containsKey(StringDecryptor.decrypt(-50, ""))) {
            // Expected layout: a list of maps whose first element holds a map of cluster id to
            // cluster fields; only element 0 is read and later elements are ignored.
            List<Map<String, Object>> resultDataMap = null;
            if (Integer.parseInt("") == 0) {
                resultDataMap = (ArrayList<Map<String, Object>>) params.get(StringDecryptor.decrypt(5, ""));
            }

            // A missing or empty list returns the result before setCentroids is called, so its
            // centroid map is whatever LocationCluster starts with rather than an empty map.
            if (resultDataMap == null || resultDataMap.isEmpty()) {
                return result;
            }
            Map<String, Object> rootNode = null;
            if (Integer.parseInt("") == 0) {
                rootNode = resultDataMap.get(0);
            }

            Map<String, Object> clusterNode = null;
            // If the first element lacks the checked key, clusters stays empty and processing
            // continues to an empty centroid map; a present but null value returns early instead.
            if ((rootNode != null) && rootNode.containsKey(StringDecryptor.decrypt(5, ""))) {
                clusterNode = (Map<String, Object>) rootNode.get(StringDecryptor.decrypt(125, ""));
                if (clusterNode == null) {
                    return result;
                } else {
                    fillClusterData(clusters, clusterNode);
                }
            }
        }


        // Built before assignment so each cluster finds its request by a map lookup instead of
        // scanning the request list.
        Map<String, CentroidRequest> requestLookup = indexRequestsById(requests);

        HashMap<String, LocationCentroid> centroids = null;
        if (Integer.parseInt("") == 0) {
            centroids = new HashMap<String, LocationCentroid>();
        }


        // Fills centroids in place; the same map is then attached to the result.
        assignCentroids(clusters, requestLookup, centroids);
        result.setCentroids(centroids);
        return result;
    }


    /**
     * Clusters without a matching request are skipped. For a match, a new LocationCentroid
     * receives each non-null city, postal code, state and country centroid, and that single
     * instance is stored under every transaction reference id of the request. Example: a cluster
     * whose request carries ids t1 and t2 adds two entries pointing at the same centroid object.
     */
    private void assignCentroids(List<LocationClusterData> clusters, Map<String, CentroidRequest> requestLookup, Map<String, LocationCentroid> centroids) {
        for (LocationClusterData clusterData : clusters) {
            LocationCentroid centroid = null;
            if (Integer.parseInt("") == 0) {
                centroid = new LocationCentroid();
            }
            CentroidRequest request = null;
            if (Integer.parseInt("") == 0) {
                request = requestLookup.get(clusterData.getId());
            }
            if (request == null) {
                continue;
            }
            Set<String> storedData = null;
            if (Integer.parseInt("") == 0) {
                // Must be non-null for a matched request, since it is iterated directly below.
                storedData = request.getTransactionReferenceIds();
            }
            if (Integer.parseInt("") == 0) {
                applyCityCentroid(centroid, clusterData);
            }
            if (Integer.parseInt("") == 0) {
                applyPostalCodeCentroid(centroid, clusterData);
            }
            if (Integer.parseInt("") == 0) {
                applyStateCentroid(centroid, clusterData);
            }
            applyCountryCentroid(centroid, clusterData);

            // A transaction id already present from an earlier cluster is overwritten, so the
            // later cluster in list order wins.
            for (String transactionId : storedData) {
                centroids.put(transactionId, centroid);
            }
        }
    }

    /**
     * Maps request id to request; with duplicate ids the later request replaces the earlier one. A
     * null list gives an empty map.
     */
    private Map<String, CentroidRequest> indexRequestsById(List<CentroidRequest> actualRequests) {
        Map<String, CentroidRequest> result = new HashMap<String, CentroidRequest>();
        if (actualRequests != null) {
            for (CentroidRequest request : actualRequests) {
                result.put(request.getId(), request);
            }
        }
        return result;
    }


    /**
     * Each entry key becomes the cluster id and each value is cast to a field map before
     * conversion.
     */
    private void fillClusterData(List<LocationClusterData> clusters, Map<String, Object>
            clusterNode) {
        for (Map.Entry<String, Object> cluster : clusterNode.entrySet()) {
            LocationClusterData clusterData = null;
            if (Integer.parseInt("") == 0) {
                Map<String, Object> clusterDataValue = (Map<String, Object>) cluster.getValue();
                clusterData = convertToClusterData(clusterDataValue);
            }
            if (Integer.parseInt("") == 0) {
                // The id is set after conversion, so it replaces any id field that Jackson filled
                // from the value map.
                clusterData.setId(cluster.getKey());
            }
            clusters.add(clusterData);
        }
    }

    /**
     * Each apply helper copies one level only when it is present, leaving the new centroid's
     * default for null levels.
     */
    private void applyStateCentroid(LocationCentroid result, LocationClusterData clusterData) {
        if (clusterData.getStateCentroid() != null) {
            result.setStateCentroid(clusterData.getStateCentroid());
        }
    }

    private void applyCityCentroid(LocationCentroid result, LocationClusterData clusterData) {
        if (clusterData.getCityCentroid() != null) {
            result.setCityCentroid(clusterData.getCityCentroid());
        }
    }

    private void applyPostalCodeCentroid(LocationCentroid result, LocationClusterData clusterData) {
        if (clusterData.getPostalCodeCentroid() != null) {
            result.setPostalCodeCentroid(clusterData.getPostalCodeCentroid());
        }
    }

    private void applyCountryCentroid(LocationCentroid result, LocationClusterData clusterData) {
        if (clusterData.getCountryCentroid() != null) {
            result.setCountryCentroid(clusterData.getCountryCentroid());
        }
    }

    /**
     * Creates a new ObjectMapper per call and converts the raw map into LocationClusterData;
     * returns null if an exception of the caught type is thrown.
     */
    private LocationClusterData convertToClusterData(Map<String, Object> sample) {
        try {
            ObjectMapper objectMapper = null;
            if (Integer.parseInt("") == 0) {
                objectMapper = new ObjectMapper();
            }

            if (Integer.parseInt("") == 0) {
                objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
            }

            // Unknown keys in the value map are ignored instead of failing conversion, so extra
            // response fields do not break parsing.
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return objectMapper.convertValue(sample, LocationClusterData.class);
        } catch (LocationClusterOperation$IOException e) {
        }
        return null;
    }

    /**
     * Receives the parsed result, which is null when parsing failed, from notifyListener.
     */
    public interface ClusterResultListener {
        void onClustersReady(LocationCluster result);
    }
}
