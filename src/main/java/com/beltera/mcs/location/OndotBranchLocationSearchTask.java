package com.beltera.mcs.location;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.beltera.mcs.HttpClientHolder;
import com.beltera.mcs.LocationResultListener;
import com.beltera.mcs.PlacesResultListener;
import com.beltera.mcs.push.actions.ActionExecutor;
import com.beltera.mcs.utils.OnDotAppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Searches the card app's places service (under the card app's server address) for the branches and ATMs around a
 * point: the request's point on the map, else the device's location when the request asks for it, else the
 * request's zip code. The screen hears when the search starts; when it ends it gets the places found and then the
 * end of the search, with the device's location (read only when the screen may use it) and, when nothing could be
 * asked or the service didn't answer, why.
 */
public class OndotBranchLocationSearchTask extends AsyncTask<OndotBranchLocationTaskRequest, Void, PlacesList> {

    static final String PATH = "branchlocations";
    static final String NO_LOCATION = "noLocation";
    static final String SEARCH_FAILED = "searchFailed";

    private final Context context;
    private final LocationResultListener locationListener;
    private final PlacesResultListener placesListener;
    private final boolean locationAllowed;
    private Location location;
    private String resultMessage;

    public <T extends Context & LocationResultListener & PlacesResultListener> OndotBranchLocationSearchTask(T listener, boolean locationAllowed) {
        this.context = listener;
        this.locationListener = listener;
        this.placesListener = listener;
        this.locationAllowed = locationAllowed;
    }

    @Override
    protected void onPreExecute() {
        locationListener.onLoadingStarted();
    }

    @Override
    protected PlacesList doInBackground(OndotBranchLocationTaskRequest... requests) {
        OndotBranchLocationTaskRequest request = requests[0];
        PlacesList places = new PlacesList();
        if (locationAllowed) {
            new ActionExecutor(context, new ActionExecutor.LocationCallback2() {
                @Override
                public void onLocationFound(Location found) {
                    location = found;
                }

                @Override
                public void onLocationUnavailable() {
                }
            }).execute();
        }
        HttpUrl base = HttpUrl.parse(OnDotAppUtils.getBaseUrl(context));
        if (base == null) {
            resultMessage = SEARCH_FAILED;
            return places;
        }
        HttpUrl.Builder url = base.newBuilder().addPathSegment(PATH)
                .addQueryParameter("criteria", request.searchCriteria)
                .addQueryParameter("radius", String.valueOf(request.radius));
        if (request.target != null) {
            url.addQueryParameter("lat", String.valueOf(request.target.latitude))
                    .addQueryParameter("lng", String.valueOf(request.target.longitude));
        } else if (request.useCurrentLocation && location != null) {
            url.addQueryParameter("lat", String.valueOf(location.getLatitude()))
                    .addQueryParameter("lng", String.valueOf(location.getLongitude()));
        } else if (!TextUtils.isEmpty(request.zipcode)) {
            url.addQueryParameter("zip", request.zipcode);
        } else {
            resultMessage = NO_LOCATION;
            return places;
        }
        try (Response response = HttpClientHolder.getClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            JSONArray found = new JSONObject(response.body().string()).getJSONArray("places");
            for (int i = 0; i < found.length(); i++) {
                places.getPlaces().add(new Place(found.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            resultMessage = SEARCH_FAILED;
        }
        return places;
    }

    @Override
    protected void onPostExecute(PlacesList places) {
        placesListener.onPlacesFound(places, location);
        locationListener.onLocationFound(resultMessage, location);
    }
}
